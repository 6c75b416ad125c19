/*
 * Splash screen. If a user is logged in, it first requests fresh user info and saves the result as
 * JSON in preferences; nothing waits for that request. Then delayIntent checks the stored
 * "isShowDialog" flag. If it is set, a 1500 ms timer leads to goNext, which opens the main screen
 * or the not-logged-in screen. If it is not set, the privacy agreement dialog is shown and no
 * timer starts. setupData and setupView are BaseActivity hooks.
 */
package com.ji.sell.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.base.BaseActivity;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.ui.dialog.FirstPrivateAgreementDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.tvDes1)
    TextView tvDes1;
    @BindView(R.id.tvDes2)
    TextView tvDes2;
    /**
     * Timer handle, kept only so onDestroy can cancel it.
     */
    private Disposable delay;

    /**
     * 跳转
     */
    private void goNext(Long aLong) throws Exception {
        // Login state is checked again when the timer fires, not when it was scheduled; the timer
        // value itself is ignored.
        if (UserSession.isLoggedIn(this)) {
            CommonUtils.startMainActivity(this);
        } else {
            CommonUtils.startNotLoginActivity(this);
        }
    }

    /**
     * 延迟跳转
     */
    @SuppressLint("CheckResult")
    private void delayIntent(long time) {
        boolean isShowDialog = PreferenceHelper.getInstance().getBoolean(WelcomeActivity.this,
                "isShowDialog");
        if (isShowDialog) {
            // The timer emits once on a background scheduler; observeOn moves goNext to the main
            // thread, which starting an activity needs.
            delay = Observable.timer(time, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> goNext(aLong));
        } else {
            // In this branch delay stays null, so onDestroy has nothing to dispose.
            FirstPrivateAgreementDialog dialog = new FirstPrivateAgreementDialog(this);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_welcome);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setupData() {
        if (UserSession.isLoggedIn(this)) {
            RequestLogin requestLogin = new RequestLogin();
            requestLogin.setLoginType(1);
            ApiManager.getInstance().getUserInfo(requestLogin)
                    .subscribe(new ApiObserver<LoginResult>(this, false, false, 0) {
                        @Override
                        public void onNext(LoginResult result) {
                            super.onNext(result);
                            // The key is read from a string resource, and the whole result is
                            // stored as JSON text under it.
                            PreferenceHelper.getInstance().putString(WelcomeActivity.this, UiUtils.
                                    getStringById(WelcomeActivity.this, R.string.native_user_obj), (JsonUtils
                                    .objectToJson(result)));
                        }
                    });
        }
        // Runs whether or not the user-info request above has finished.
        delayIntent(1500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends opens nothing.
        if (delay != null) {
            delay.dispose();
        }
    }

    @Override
    protected void setupView() {
        UiUtils.setDefaultFont(WelcomeActivity.this, tvDes1);
        UiUtils.setDefaultFont(WelcomeActivity.this, tvDes2);
    }
}

/*
 * Lets the user enter or change the account stored as zfbNo and submit it through
 * actionsCreator.updateZfbNo. setupData reads zfbNo and name from the arguments. An empty zfbNo
 * selects the add title and button text; otherwise the update texts are used and the field is
 * pre-filled. A non-empty name appears in bold inside the description. Tapping tv_sure sends the
 * field's text in requestShop, tagged with hashCode. On success, onStoreChange posts the new value
 * on EventBus and leaves the screen.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 身份验证 2
 * 设置支付宝账号
 */
public class AddZfbNoFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tvDes)
    TextView tvDes;


    /**
     * Both are created in the constructor, before any view exists; the same RequestShop is reused
     * for every submit.
     */
    private UserStore userStore;
    private RequestShop requestShop;

    /**
     * Read from the arguments; empty selects the add texts, and a value selects the update texts
     * and pre-fills etName.
     */
    private String zfbNo; //支付宝账号
    /**
     * Read from the arguments; when it is not empty, it is shown in bold inside tvDes.
     */
    private String name; //名称

    public AddZfbNoFragment() {
        userStore = UserStore.getInstance();
        requestShop = new RequestShop();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_add_zfbno);
        initView(userStore);
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void onStoreChange(final UserStore.ChangeEvent event) {
        // Ignores store actions that this fragment's hashCode did not start.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "update_zfb_no":
                switch (event.getAction().getResultStatus()) {
                    case Action.STATUS_SUCCESS:
                        // Posts the value just saved, under a type string from resources, so
                        // listeners can refresh before the screen closes.
                        EventBus.getDefault().post(new Event<>(getActivityStr(R.string.update_zfbno_refresh_ui),
                                getEditString(etName)));
                        // Only success navigates back; on failure the entered text stays.
                        MainNavigator.getInstance().handleBackPressed();
                        break;
                }
                break;
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        // An empty entry sends nothing.
        if (!TextUtils.isEmpty(getEditString(etName))) {
            requestShop.setZfbNo(getEditString(etName));
            actionsCreator.updateZfbNo(requestShop, mActivity, hashCode);
        }
    }

    @Override
    protected void setupData() {
        super.setupData();
        zfbNo = getArguments().getString("zfbNo");
        name = getArguments().getString("name");
        if (TextUtils.isEmpty(zfbNo)) {
            toolbar.setTitle(getActivityStr(R.string.add_zfb_account));
            tvSure.setText(getActivityStr(R.string.sure_add));
        } else {
            toolbar.setTitle(getActivityStr(R.string.update_zfb_account));
            tvSure.setText(getActivityStr(R.string.sure_update));
            etName.setText(zfbNo);
        }

        if (!TextUtils.isEmpty(name)) {
            String valueStr = UiUtils.formatString(mActivity, R.string.please_add_zfb, name);
            // Position of the first occurrence of name in the formatted text. This relies on the
            // text containing name, since -1 would make setSpan throw. For name "Li", the bold
            // span covers start to start + 2.
            int start = valueStr.indexOf(name);

            SpannableString ss = new SpannableString(valueStr);
            MyStyleSpan myStyleSpan = new MyStyleSpan(Typeface.BOLD);
            ss.setSpan(myStyleSpan, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDes.setText(ss);
            tvDes.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar); //替换ActionBar
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }


    /**
     * A StyleSpan that also turns on fake bold for both drawing and measuring, so the text is
     * thickened even when the font has no bold face. The other overrides only delegate to
     * StyleSpan.
     */
    public class MyStyleSpan extends StyleSpan {
        public MyStyleSpan(int style) {
            super(style);
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public int getSpanTypeId() {
            return super.getSpanTypeId();
        }

        @Override
        public int getStyle() {
            return super.getStyle();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Set before super so both the fake bold and the span's own style apply to the paint.
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // Measuring uses the same fake bold as drawing, so the measured width matches what is
            // drawn.
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }
}

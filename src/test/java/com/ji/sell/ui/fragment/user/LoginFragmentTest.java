package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.helper.UserSession;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.home.HomeFragment;

import org.junit.Test;

public class LoginFragmentTest extends AppTest {

    @Test
    public void sellerLogsInAndSeesHisProducts() {
        PreferenceHelper.getInstance().putBoolean2(app(), "isShowDialog", true);
        PreferenceHelper.getInstance().putBoolean2(app(), app().getString(R.string.guide_is_first), true);
        startApp();
        follow(NotLoginActivity.class);
        LoginFragment login = screen(LoginFragment.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(SELLER_PHONE);
        ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        click(activity.findViewById(R.id.ivCheck));
        click(activity.findViewById(R.id.tv_login));
        follow(MainActivity.class);
        assertTrue(UserSession.isLoggedIn(app()));
        HomeFragment home = screen(HomeFragment.class);
        waitFor("the seed's products", () -> texts(home.getView()).contains("待处理"));
        System.out.println(texts(home.getView()));
    }
}

/*
 * Runs the whole app through AppTest and follows PushManager through the lines it logs under
 * "Logger". It checks, in order: the registration line logged at start, the alias bound after a
 * logged-in start, and the alias removed after tapping tvRight on BasicInfoFragment. Then it feeds
 * custom and notification messages to the push agent and checks where a tap on a notification
 * leads: WelcomeActivity, or the custom payload being logged.
 */
package com.gavin.umeng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.activity.WelcomeActivity;
import com.ji.sell.ui.fragment.user.BasicInfoFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PushManagerTest extends AppTest {

    /**
     * True if any line logged under the tag "Logger" contains the text.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Logger").stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * A message with the given display type and after-open action, plus a fixed title and a custom
     * JSON payload that the checks look for in the log.
     */
    private static UMessage message(String displayType, String afterOpen) {
        UMessage msg = new UMessage();
        msg.display_type = displayType;
        msg.after_open = afterOpen;
        msg.title = "新订单";
        msg.custom = "{\"orderId\":3001}";
        return msg;
    }

    @Test
    public void registeredAtStartAliasFollowsTheSessionAndMessagesReachTheHandlers() throws Exception {
        // MyApplication registered before the test began.
        assertTrue(logged("push=====注册成功：deviceToken:"));
        startLoggedIn(SELLER_PHONE);
        assertTrue(logged("push=====绑定别名：true==s==jiSellType:sell_1001"));
        click(activity.findViewById(R.id.ll_tab_me));
        click(screen(BasicInfoFragment.class).getView().findViewById(R.id.tvRight));
        assertTrue(logged("push=====删除别名：true==s==jiSellType:sell_1001"));

        // The test's reset of the singletons dropped the agent the application's start set up:
        // register again, as MyApplication does.
        PushManager.getInstance().register(app());
        PushAgent agent = PushAgent.getInstance(app());
        agent.receive(message(UMessage.DISPLAY_TYPE_CUSTOM, null));
        assertTrue(logged("push====={\"orderId\":3001}"));
        agent.receive(message(UMessage.DISPLAY_TYPE_NOTIFICATION, UMessage.NOTIFICATION_GO_APP));
        assertTrue(logged("push=====dealWithNotificationMessage===新订单"));
        // Empties Robolectric's record of started activities, so the next started activity read
        // below comes from this tap.
        shadowOf(app()).clearNextStartedActivities();
        agent.tap(message(UMessage.DISPLAY_TYPE_NOTIFICATION, UMessage.NOTIFICATION_GO_APP));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Clears the log, so the payload line found next comes from this tap and not from the
        // earlier custom message.
        ShadowLog.clear();
        agent.tap(message(UMessage.DISPLAY_TYPE_NOTIFICATION, UMessage.NOTIFICATION_GO_CUSTOM));
        assertTrue(logged("push====={\"orderId\":3001}"));
    }
}

/*
 * Publishes a notice from the board feed. The R.id.clear menu item sends it. Sending checks the
 * title length and the content, and a back press with text entered asks before dropping it. A
 * valid notice returns to the feed and appears there.
 */
package com.ji.sell.ui.fragment.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PublishCommunityFragmentTest extends AppTest {

    @Test
    public void noticeIsCheckedGuardedOnLeavingAndThenSentToTheFeed() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_board));
        RecyclerView feed = screen(MyCommunityFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the notices", () -> texts(feed).contains("本周六店休通知"));
        click(rowWith(feed, "发布公告").findViewById(R.id.ll_parent));

        PublishCommunityFragment publish = screen(PublishCommunityFragment.class);
        EditText title = publish.getView().findViewById(R.id.et_title);
        EditText content = publish.getView().findViewById(R.id.et_content);
        title.setText("开张");
        content.setText("全场九折，欢迎光临");
        shadowOf(activity).clickMenuItem(R.id.clear);
        // The title has 2 characters, below the 3-character minimum, so sending is refused with
        // this toast.
        assertEquals("标题不能少于3个字", latestToast());
        title.setText("新店开张啦");
        content.setText("");
        shadowOf(activity).clickMenuItem(R.id.clear);
        // A 5-character title passes, so the empty content is now the reason for refusing.
        assertEquals("请输入内容", latestToast());

        content.setText("全场九折，欢迎光临");
        activity.onBackPressed();
        run(100);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定放弃本次编辑吗？", shadowOf(ask).getMessage().toString());
        // The negative button keeps editing, so the publish screen stays visible.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(publish.isVisible());

        shadowOf(activity).clickMenuItem(R.id.clear);
        screen(MyCommunityFragment.class);
        waitFor("the new notice in the feed", () -> texts(feed).contains("新店开张啦"));
    }
}

/*
 * A seller opens the publishing screen from their post list and waits for the convenience check's
 * answer, which shows the three amount choices. The title length and content are checked as on the
 * notice screen. The convenience type is picked, the post is sent, and its detail then carries the
 * convenience category.
 */
package com.ji.sell.ui.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.R;

import org.junit.Test;

public class PublishDynamicFragmentTest extends DynamicScreens {

    @Test
    public void convenienceSellerPublishesAConveniencePost() throws Exception {
        RecyclerView posts = openMyPosts();
        click(rowWith(posts, "发布动态").findViewById(R.id.ll_parent));
        PublishDynamicFragment publish = screen(PublishDynamicFragment.class);
        run(500); // the convenience check's answer
        assertTrue(texts(publish.getView()).contains("1元\n2元\n3元"));
        EditText title = publish.getView().findViewById(R.id.et_title);
        EditText content = publish.getView().findViewById(R.id.et_content);
        title.setText("代收");
        content.setText("本店可代收快递，免费保管三天");
        shadowOf(activity).clickMenuItem(R.id.clear);
        // The title has 2 characters, below the 3-character minimum, so sending is refused.
        assertEquals("标题不能少于3个字", latestToast());
        title.setText("免费代收快递");
        content.setText("");
        shadowOf(activity).clickMenuItem(R.id.clear);
        // A 6-character title passes, so the empty content is what stops the send.
        assertEquals("请输入内容", latestToast());

        content.setText("本店可代收快递，免费保管三天");
        View convenience = publish.getView().findViewById(R.id.iv_type_convenience);
        // a tap before the convenience check's answer greys the type out, so it is tapped until the answer has come
        waitFor("the convenience check's answer", () -> {
            click(convenience);
            return convenience.isEnabled();
        });
        assertTrue(convenience.isEnabled());
        shadowOf(activity).clickMenuItem(R.id.clear);
        // A successful send returns to the post list, where the new post appears.
        screen(MyDynamicFragment.class);
        waitFor("the new post in the list", () -> texts(posts).contains("免费代收快递"));
        click(rowWith(posts, "免费代收快递").findViewById(R.id.ll_parent));
        Toolbar bar = screen(BlackBoardDetailFragment.class).getView().findViewById(R.id.toolbar);
        // The detail's toolbar shows the convenience category, which shows that the picked type
        // was saved with the post.
        assertEquals("便民信息", bar.getTitle().toString());
    }
}

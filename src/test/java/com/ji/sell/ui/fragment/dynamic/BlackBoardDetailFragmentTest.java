package com.ji.sell.ui.fragment.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.R;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;

import org.junit.Test;

/**
 * Opens a blackboard post of the seller through DynamicScreens.openPost. The first test checks the
 * post's category title, header, comments and the running red-envelope bar. The second adds a
 * comment, raising the count from 2 to 3. It then deletes one of the seller's own comments,
 * bringing the count back to 2, and checks that the backend no longer holds it.
 */
public class BlackBoardDetailFragmentTest extends DynamicScreens {

    @Test
    public void postShowsItsCommentsAndTheRunningRedEnvelope() throws Exception {
        RecyclerView list = openPost("寻找走失的小白狗");
        View post = screen(BlackBoardDetailFragment.class).getView();
        // The toolbar shows the post's category, not a fixed title.
        assertEquals("失物招领", ((Toolbar) post.findViewById(R.id.toolbar)).getTitle().toString());
        String head = texts(list.getChildAt(0));
        assertTrue(head, head.contains("昨晚在幸福路走失一只白色小狗"));
        assertTrue(head, head.contains("互动(2)"));
        assertTrue(texts(rowWith(list, "在和平街看到过一只白色小狗")).contains("王买家"));
        // The red-envelope bar appears only for this post with a running envelope.
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_red_envelope).getVisibility());
        String bar = texts(post);
        assertTrue(bar, bar.contains("红包剩余1天23小时5"));
        assertTrue(bar, bar.contains("评论领5元红包"));
    }

    @Test
    public void sellerCommentsAndDeletesOwnComment() throws Exception {
        RecyclerView list = openPost("寻找走失的小白狗");
        click(screen(BlackBoardDetailFragment.class).getView().findViewById(R.id.ll_add_comment));
        AddCommentDialog add = shown(AddCommentDialog.class);
        ((EditText) add.findViewById(R.id.ed_comment)).setText("已有街坊送回，谢谢大家");
        click(add.findViewById(R.id.tv_send));
        waitFor("the new comment", () -> texts(list).contains("互动(3)") && texts(list).contains("已有街坊送回"));

        rowWith(list, "谢谢，我去看看").performLongClick();
        run(100);
        click(shown(DeleteCommentDialog.class).findViewById(R.id.btn_sure));
        // Scrolls back so the header row, which holds the count, is laid out again before the wait
        // reads it.
        list.scrollToPosition(0);
        waitFor("the comment gone", () -> texts(list).contains("互动(2)") && !texts(list).contains("谢谢，我去看看"));
        assertNull(backend.find("blackboardComments", 7102));
    }
}

/*
 * Opens a notice from the board tab and checks its detail page. openNotice logs in, opens the
 * notice and waits until the header shows two interactions. The second test adds a comment as the
 * notice's owner, raising the count to 3. It then deletes a buyer's comment, bringing the count
 * back to 2, and checks that the backend no longer holds it.
 */
package com.ji.sell.ui.fragment.community;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;

import org.junit.Test;

public class CommunityDetailFragmentTest extends AppTest {

    private RecyclerView openNotice() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_board));
        RecyclerView feed = screen(MyCommunityFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the notices", () -> texts(feed).contains("新到一批二手图书"));
        click(rowWith(feed, "新到一批二手图书").findViewById(R.id.ll_parent));
        RecyclerView list = screen(CommunityDetailFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the comments", () -> texts(list).contains("互动(2)"));
        return list;
    }

    @Test
    public void detailShowsTheNoticeAndItsComments() throws Exception {
        RecyclerView list = openNotice();
        // Child 0 is the header row, holding the notice's title, shop and text.
        String head = texts(list.getChildAt(0));
        assertTrue(head, head.contains("新到一批二手图书"));
        assertTrue(head, head.contains("张记便民店@东城区"));
        assertTrue(head, head.contains("欢迎街坊们来挑选，价格实惠。"));
        assertTrue(texts(rowWith(list, "有儿童绘本吗？")).contains("王买家"));
        assertTrue(texts(rowWith(list, "有的，欢迎来看")).contains("张记便民店@东城区"));
    }

    @Test
    public void ownerCommentsAndDeletesABuyersComment() throws Exception {
        RecyclerView list = openNotice();
        click(screen(CommunityDetailFragment.class).getView().findViewById(R.id.ll_add_comment));
        AddCommentDialog add = shown(AddCommentDialog.class);
        ((EditText) add.findViewById(R.id.ed_comment)).setText("绘本在二号书架");
        click(add.findViewById(R.id.tv_send));
        waitFor("the new comment", () -> texts(list).contains("互动(3)") && texts(list).contains("绘本在二号书架"));

        rowWith(list, "有儿童绘本吗？").performLongClick();
        run(100);
        click(shown(DeleteCommentDialog.class).findViewById(R.id.btn_sure));
        // The new comment may have pushed the header row off screen; scrolling to the top lets the
        // wait read its count again.
        list.scrollToPosition(0);
        waitFor("the comment gone", () -> texts(list).contains("互动(2)") && !texts(list).contains("有儿童绘本吗？"));
        // The deleted comment is gone from the server too, not only from the list.
        assertNull(backend.find("noticeComments", 6101));
    }
}

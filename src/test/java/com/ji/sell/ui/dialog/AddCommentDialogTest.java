/*
 * A seller opens a product from the home list, tries to post a blank comment, then posts a real
 * one and deletes it again. The interaction count in the detail header is read before and after
 * each step: 1 at the start, 2 after the post and 1 after the delete.
 */
package com.ji.sell.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.home.HomeFragment;
import com.ji.sell.ui.fragment.home.ProductDetailFragment;

import org.junit.Test;

public class AddCommentDialogTest extends AppTest {

    @Test
    public void sellerCommentsOnAProductAndDeletesTheComment() throws Exception {
        startLoggedIn(SELLER_PHONE);
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, "羽绒服").findViewById(R.id.ll_parent));
        View page = screen(ProductDetailFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The count in the header is the sign that the detail and its comments have loaded.
        waitFor("the detail", () -> texts(page).contains("互动(1)"));

        click(page.findViewById(R.id.tv_add_comment));
        AddCommentDialog add = shown(AddCommentDialog.class);
        ((EditText) add.findViewById(R.id.ed_comment)).setText("   ");
        click(add.findViewById(R.id.tv_send));
        // Three spaces count as empty, so sending keeps the dialog open.
        assertTrue("an empty comment is not sent", add.isShowing());
        ((EditText) add.findViewById(R.id.ed_comment)).setText(" 周末可以看货 ");
        click(add.findViewById(R.id.tv_send));
        assertFalse(add.isShowing());
        waitFor("the new comment", () -> texts(page).contains("互动(2)"));
        View row = rowWith(list, "周末可以看货");

        // A long press on the new comment's row opens the delete dialog after 100 ms of looper
        // time.
        row.performLongClick();
        run(100);
        click(shown(DeleteCommentDialog.class).findViewById(R.id.btn_sure));
        waitFor("the comment gone", () -> texts(page).contains("互动(1)"));
        // The seeded comment survives the delete, still showing its author's number.
        assertTrue(texts(rowWith(list, "尺码是L")).contains("13700000003"));
    }
}

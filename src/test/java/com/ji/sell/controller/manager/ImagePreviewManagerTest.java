/*
 * Goes from the home list into a product's detail screen and through its image zoom. Tapping a
 * detail image opens a pager whose toolbar title reads position/count, and moving the pager
 * updates that title. Tapping the zoomed image, or pressing back, hides the overlay and leaves the
 * detail screen in place.
 */
package com.ji.sell.controller.manager;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.home.HomeFragment;
import com.ji.sell.ui.fragment.home.ProductDetailFragment;

import org.junit.Test;

public class ImagePreviewManagerTest extends AppTest {

    @Test
    public void tappedImageZoomsIntoThePagerAndOut() throws Exception {
        startLoggedIn(SELLER_PHONE);
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        // Waits for more than one row before looking up the row that shows 羽绒服.
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, "羽绒服").findViewById(R.id.ll_parent));
        View page = screen(ProductDetailFragment.class).getView();
        // The detail texts contain 互动( only once the product data has been shown.
        waitFor("the detail", () -> texts(page).contains("互动("));
        View overlay = activity.findViewById(R.id.photo_view_parent);
        ViewPager pager = activity.findViewById(R.id.zoom_viewpager);
        Toolbar bar = activity.findViewById(R.id.mZoomToolbar);

        click(page.findViewById(R.id.post_detail_two));
        waitFor("the pager", () -> pager.getVisibility() == View.VISIBLE);
        // The second image was tapped, so the title reads 2/3 for this product's three images;
        // moving to item 2 makes it 3/3.
        assertEquals("2/3", bar.getTitle().toString());
        pager.setCurrentItem(2);
        run(300);
        assertEquals("3/3", bar.getTitle().toString());
        click(pager.getChildAt(2).findViewById(R.id.zoom_image));
        waitFor("the zoom-out", () -> overlay.getVisibility() == View.GONE);

        click(page.findViewById(R.id.post_detail_one));
        waitFor("the pager", () -> pager.getVisibility() == View.VISIBLE);
        assertEquals("1/3", bar.getTitle().toString());
        // Back must close the overlay first, and the detail fragment must still be the screen
        // shown.
        activity.onBackPressed();
        waitFor("the zoom-out", () -> overlay.getVisibility() == View.GONE);
        screen(ProductDetailFragment.class);
    }
}

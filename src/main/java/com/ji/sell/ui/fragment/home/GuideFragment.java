/*
 * Shows a two-page, full-screen intro pager. Each page is filled from the parallel image, title
 * and description arrays, and two indicator dots track the selected page. Only the last page shows
 * an enter button, and tapping it records that the guide was seen. The button then either opens
 * login or switches to the first main tab, depending on the "jumpSource" argument. The back key is
 * reported as handled, so the guide cannot be left that way.
 */
package com.ji.sell.ui.fragment.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.controller.manager.NotLoginNavigator;
import com.ji.sell.ui.adapter.GuideAdapter;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import java.util.ArrayList;

public class GuideFragment extends ParentLazyFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ivOval1)
    ImageView ivOval1;
    @BindView(R.id.ivOval2)
    ImageView ivOval2;

    /**
     * Holds one inflated page per image, in page order, and is handed to the adapter.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private GuideAdapter adapter;
    /**
     * images, title and des are read by the same index, so title and des need at least as many
     * entries as images; images.length sets the page count.
     */
    private int[] images = {R.mipmap.loading_l, R.mipmap.loading_s};
    private int[] title = {R.string.load_title_1, R.string.load_title_2};
    private int[] des = {R.string.load_content_1, R.string.load_content_2};
    /**
     * 0 leads to the login flow after the guide, any other value switches to the first main tab
     */
    private int jumpSource;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Set before setContentView so the full-screen flag is in place when the layout is
        // applied.
        isFullScreen = true;
        setContentView(R.layout.fragment_guide);
        initView(null);
    }

    @Override
    protected void setupData() {
        super.setupData();

        for (int i = 0; i < images.length; i++) {
            // Inflated with a null parent because the pager adapter attaches each page itself.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_guide, null);
            ImageView ivImage = view.findViewById(R.id.ivImage);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDes = view.findViewById(R.id.tvDes);
            TextView tvEnter = view.findViewById(R.id.tvEnter);
            UiUtils.setDefaultFont(mActivity, tvTitle);
            UiUtils.setDefaultFont(mActivity, tvDes);
            ivImage.setImageResource(images[i]);
            tvTitle.setText(UiUtils.getStringById(mActivity, title[i]));
            tvDes.setText(UiUtils.getStringById(mActivity, des[i]));
            // With two images, only index 1 shows the enter button; earlier pages hide it with
            // GONE, so their listener from the next line can never fire.
            if (i == (images.length - 1)) {
                tvEnter.setVisibility(View.VISIBLE);
            } else {
                tvEnter.setVisibility(View.GONE);
            }
            tvEnter.setOnClickListener( v -> enterApp(v));
            viewList.add(view);
        }

        adapter = new GuideAdapter(viewList);
        viewpager.setAdapter(adapter);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // A limit of 2 covers both pages, so neither is dropped and re-created while swiping.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                setBottomView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Without arguments, jumpSource keeps its default 0, which leads to the login flow; getInt
        // also returns 0 when the key is absent.
        if (getArguments() != null) {
            jumpSource = getArguments().getInt("jumpSource");
        }
    }

    /**
     * Maps the selected page to the two dots: page 0 highlights the first, page 1 the second, and
     * any other position leaves both highlighted dots as they are.
     */
    private void setBottomView(int position) {
        switch (position) {
            case 0:
                ivOval1.setImageResource(R.drawable.bg_banner_indicator_selected);
                ivOval2.setImageResource(R.drawable.bg_banner_indicator_default);
                break;
            case 1:
                ivOval1.setImageResource(R.drawable.bg_banner_indicator_default);
                ivOval2.setImageResource(R.drawable.bg_banner_indicator_selected);
                break;
            case 2:
                ivOval1.setImageResource(R.drawable.bg_banner_indicator_default);
                ivOval2.setImageResource(R.drawable.bg_banner_indicator_default);
                break;
        }

    }

    /**
     * The flag is stored under a key taken from a string resource, so that key must match wherever
     * the flag is read.
     */
    private void enterApp(View v) {
        PreferenceHelper.getInstance().putBoolean(mActivity, UiUtils.getStringById(mActivity, R.string.guide_is_first), true);
        if (jumpSource == 0) {
            // Pops to the root before showing login, so the guide does not stay underneath the
            // login screen.
            NotLoginNavigator.getInstance().popToRoot();
            NotLoginNavigator.getInstance().showLogin();
        } else {
            MainNavigator.getInstance().switchTab(0);
        }
    }

    /**
     * Returns true for every back press, so back is consumed while the guide is showing.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}

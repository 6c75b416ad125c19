/*
 * Pages a fixed list of views in a ViewPager. Each page's key object is the view itself, which is
 * why isViewFromObject compares by identity.
 */
package com.ji.sell.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页: one page per view of the list.
 */
public class GuideAdapter extends PagerAdapter {
    private List<View> viewList;

    public GuideAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // Read on each call, so the list must not change without a call to notifyDataSetChanged.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so addView throws if the view is still attached. Each
        // view must be removed in destroyItem before it is added again.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Feeds a ViewPager from a fixed list of ready-made views. Each page's view is added to the pager
 * when needed and removed when dropped, and the view itself is the page key, so an identity check
 * matches children to pages.
 */
package com.evveza.adreader.view.ViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 以View列表作为页面的ViewPager适配器
 */
public class ViewListAdapter extends PagerAdapter {

    /**
     * Stored without copying, so the caller's list is the page source and its size is the page
     * count.
     */
    private ArrayList<View> views;

    public ViewListAdapter(ArrayList<View> views) {

        this.views = views;

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    /**
     * Removes the same list view that instantiateItem added, while leaving it in the list so it
     * can be added again later.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

    }

    public View getView(int position) {
        return views.get(position);
    }

}

/*
 * Connects a MagicIndicator to a ViewPager through an IndicatorHelper. The pager's three
 * page-change callbacks are forwarded to the helper, which decides what the indicator sees. bind
 * makes a fresh binder and helper on each call; the registered listener holds the helper, so the
 * helper lives as long as the pager keeps that listener.
 */
package com.evveza.adreader.view.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorBinder {

    IndicatorHelper helper = new IndicatorHelper();
    ViewPager viewPager;

    public static void bind(MagicIndicator indicator, ViewPager viewPager) {
        IndicatorBinder binder = new IndicatorBinder();
        binder.attach(indicator, viewPager);
    }

    public void attach(MagicIndicator indicator, ViewPager viewPager) {
        this.viewPager = viewPager;
        // Places the indicator on the pager's current page before any callback arrives.
        helper.addIndicator(indicator, viewPager.getCurrentItem());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                helper.setScrollState(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                helper.onScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                helper.onPageSelected(position);
            }
        });
    }

}

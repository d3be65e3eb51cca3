package com.evveza.sea.ad.partner.base.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The horizontal feed-style splash ad: {@link SplashFeedVerticalView} with the ad's size and the
 * resource getters under the names the own-API and Pangle splash views use; {@link #bindViews()}
 * runs after the views are laid out.
 */
public abstract class SplashFeedHorizontalView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SplashFeedVerticalView<T> {

    public SplashFeedHorizontalView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void layoutViews() {
        super.layoutViews();
        bindViews();
    }

    public void bindViews() {
    }

    /** Size (px) the ad's media takes; 0 means as laid out. */
    public int getAdWidth() {
        return 0;
    }

    public int getAdHeight() {
        return 0;
    }

    protected String getButtonText() {
        return "";
    }

    public int getMainLayoutId() {
        return 0;
    }

    public int getVideoLayoutId() {
        return 0;
    }

    public int getRootLayoutId() {
        return getMainLayoutId();
    }

    public int getTypeId() {
        return getVideoLayoutId();
    }
}

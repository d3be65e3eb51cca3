package com.evveza.sea.ad.partner.base.views.splash;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The feed-style splash ad ({@link SplashFeedVerticalView}) under the name the TopOn splash views
 * extend: {@link #onBind()} and {@link #onLayoutDone()} run after the views are laid out.
 */
public abstract class FeedSplashView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SplashFeedVerticalView<T> {

    public FeedSplashView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void layoutViews() {
        super.layoutViews();
        onLayoutDone();
    }

    public void onBind() {
    }

    public void onLayoutDone() {
    }

    protected String getButtonText() {
        return "";
    }

    public int getMainLayoutId() {
        return 0;
    }

    public int getRootLayoutId() {
        return getMainLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public int getSecondaryLayoutId() {
        return 0;
    }

    public int getTypeId() {
        return 0;
    }
}

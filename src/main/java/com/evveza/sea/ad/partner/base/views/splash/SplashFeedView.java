package com.evveza.sea.ad.partner.base.views.splash;

import android.content.Context;
import android.view.View;

import com.evveza.sea.ad.base.response.base.BaseResponse;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The feed-style splash ad ({@link SplashFeedVerticalView}) under the name the AdMob splash views
 * extend, with the resource getters under their names: video layout, logo, icon and root layout.
 */
public abstract class SplashFeedView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SplashFeedVerticalView<T> {

    public SplashFeedView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void layoutViews() {
        super.layoutViews();
        bindMedia();
    }

    /** Finds the network's own views; nothing by default. */
    public void findViews() {
    }

    /** The view the network registers as the ad's root; none by default. */
    public View getAdRootView() {
        return null;
    }

    protected String getButtonText() {
        return "";
    }

    public void bindMedia() {
    }

    public void bindAdData(BaseResponse response) {
    }

    public int getVideoLayoutId() {
        return 0;
    }

    public int getLogoResId() {
        return 0;
    }

    public int getExtraLayoutId() {
        return 0;
    }

    public int getLayout() {
        return 0;
    }

    public int getTypeId() {
        return getVideoLayoutId();
    }

    public int getSecondaryLayoutId() {
        return getLogoResId();
    }

    public int getLayoutId() {
        return getExtraLayoutId();
    }

    public int getRootLayoutId() {
        return getLayout();
    }
}

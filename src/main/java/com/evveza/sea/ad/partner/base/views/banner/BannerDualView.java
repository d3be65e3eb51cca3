package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The dual banner ad as the own-API and AdMob dual banners extend it: {@link BannerBaseView} with
 * the hooks {@link #bindLogo()} and {@link #bindMediaContent()}, run after the views are bound.
 */
public abstract class BannerDualView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends BannerBaseView<T> {

    public BannerDualView(Context context, T renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        bindLogo();
        bindMediaContent();
    }

    public void bindLogo() {
    }

    public void bindMediaContent() {
    }

    /** Layout of the banner's content; 0 unless given. */
    public int getContentLayoutId() {
        return getBannerLayoutId();
    }

    public int getBannerLayoutId() {
        return 0;
    }
}

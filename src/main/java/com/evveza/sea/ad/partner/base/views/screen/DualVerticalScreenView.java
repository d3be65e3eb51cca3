package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;

import com.evveza.sea.ad.base.response.base.BaseResponse;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The dual-vertical screen ad card ({@link AbstractDualVerticalScreenView}) under the name the networks' views extend. The resource getters have other names in
 * some networks' views (video layout, logo, icon, root layout); each falls back on the other, and
 * the hooks {@link #onBind()} and {@link #bindMedia()} run after the card is bound.
 */
public abstract class DualVerticalScreenView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends AbstractDualVerticalScreenView<T> {

    public DualVerticalScreenView(Context context, T adData, SingleAdListener listener) {
        super(context, adData, listener);
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        bindMedia();
    }

    /** Layout of the ad's video area; 0 unless a network's view gives it. */
    public int getVideoLayoutId() {
        return 0;
    }

    /** Network logo drawable; 0 unless given. */
    public int getLogoResId() {
        return 0;
    }

    /** Fallback icon drawable; 0 unless given. */
    public int getExtraLayoutId() {
        return 0;
    }

    /** Root layout of the card; the networks' views give it under one of these names. */
    public int getRootLayoutId() {
        return getMainLayoutId();
    }

    public int getMainLayoutId() {
        return getLayout();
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

    /** Called (by SingleAdView) after the card is bound; a network's view binds its own parts here. */
    public void onBind() {
    }

    /** Called after the card is bound, to bind the ad's media. */
    public void bindMedia() {
    }

    /** The ad's data in the network's response form; nothing to do by default. */
    public void bindAdData(BaseResponse response) {
    }
}

package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The normal banner ad ({@link BannerNormalView}) under the name the banner views extend, with
 * the resource getters under their names (video layout, network logo, icon).
 */
public abstract class BannerNormalBaseView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends BannerNormalView<T> {

    public BannerNormalBaseView(Context context, T adData, SingleAdListener listener) {
        super(context, adData, listener);
    }

    public int getVideoLayoutId() {
        return 0;
    }

    public int getLogoRes() {
        return 0;
    }

    public int getIconRes() {
        return 0;
    }

    public int getTypeId() {
        return getVideoLayoutId();
    }

    public int getSecondaryLayoutId() {
        return getLogoRes();
    }
}

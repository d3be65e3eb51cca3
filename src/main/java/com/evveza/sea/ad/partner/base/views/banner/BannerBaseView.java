package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * The dual banner ad ({@link BannerAdView}) under the name the banner views extend, with the
 * resource getters under their names (video layout, network logo, icon, header and footer).
 */
public abstract class BannerBaseView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends BannerAdView<T> {

    public BannerBaseView(Context context, T renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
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

    public int getHeaderLayoutId() {
        return 0;
    }

    public int getFooterLayoutId() {
        return 0;
    }

    public int getTypeId() {
        return getVideoLayoutId();
    }

    public int getSecondaryLayoutId() {
        return getLogoRes();
    }
}

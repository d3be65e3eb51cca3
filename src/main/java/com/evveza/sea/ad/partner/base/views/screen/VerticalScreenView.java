package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * {@link DualVerticalScreenView} under the name the own-API screen view extends.
 */
public abstract class VerticalScreenView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends DualVerticalScreenView<T> {
    public VerticalScreenView(Context context, T adData, SingleAdListener listener) {
        super(context, adData, listener);
    }
}

package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * A Pangle feed ad alone on a reader page: the Pangle vertical screen card.
 */
public class PangleScreenSimpleView extends PangleScreenDualVerticalView {

    public PangleScreenSimpleView(Context context, RenderAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }
}

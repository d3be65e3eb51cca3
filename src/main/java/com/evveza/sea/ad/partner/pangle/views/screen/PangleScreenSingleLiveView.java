package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;

import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * A Pangle feed ad alone on a reader page in the live slot: feed ads carry no live room, so it shows as the Pangle vertical screen card.
 */
public class PangleScreenSingleLiveView extends PangleScreenDualVerticalView {

    public PangleScreenSingleLiveView(Context context, RenderAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }
}

package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;

import app.ad.render3.AdViewHolder2;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

/**
 * One own-API ad alone on a reader page: the vertical screen card.
 */
public class SingleScreenView extends DualVerticalScreenView {

    public SingleScreenView(Context context, AdViewHolder2 holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }
}

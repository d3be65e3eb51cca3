/*
 * Live screen view for a BiddingRenderAd, built on MixLiveScreenView, with a type id of 0. After
 * base initialisation it looks up a shake tip, and during binding it shows the tip and makes it
 * clickable when the request's config enables shaking.
 */
package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;
import android.widget.TextView;

import app.ad.render.BiddingRenderAd;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.MixLiveScreenView;

public class PangleScreenLiveView extends MixLiveScreenView<BiddingRenderAd> {
    /**
     * Set in initViews, so initViews must run before bindViews, or a non-zero shakeMode reaches a
     * null view.
     */
    TextView shakeTipView;

    public PangleScreenLiveView(Context context, BiddingRenderAd biddingRenderAd, SingleAdListener listener) {
        super(context, biddingRenderAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_com_tt_high;
    }

    @Override
    public int getTypeId() {
        return 0;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_screen_live;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.shakeTipView = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // show the shake tip only when shaking is enabled for this slot
        if (renderAd.getAdInfo().getRequest().adConfig.config.shakeMode != 0) {
            this.shakeTipView.setVisibility(0);
            // The tip joins the base class's clickViews list. With shakeMode 0 it keeps the
            // visibility set in the layout.
            this.clickViews.add(this.shakeTipView);
        }
    }
}

/*
 * Vertical dual live screen view for a BiddingRenderAd. It adds no behaviour to
 * AbstractLiveScreenView and only supplies two mipmap ids, the shared type layout and the root
 * layout ad_mix_screen_dual_live_vertical.
 */
package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;

import app.ad.render.BiddingRenderAd;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.AbstractLiveScreenView;

/**
 * Like PangleScreenLiveView, and unlike the RenderAd-based dual views, this view takes a
 * BiddingRenderAd.
 */
public class PangleScreenDualLiveVerticalView extends AbstractLiveScreenView<BiddingRenderAd> {

    public PangleScreenDualLiveVerticalView(Context context, BiddingRenderAd biddingRenderAd, SingleAdListener listener) {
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
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_screen_dual_live_vertical;
    }
}

/*
 * Dual-across screen view for a RenderAd that only supplies DualAcrossScreenView with resource
 * ids: two mipmap ids, a shared type layout and the root layout ad_mix_screen_dual_across.
 */
package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.DualAcrossScreenView;

public class PangleScreenDualAcrossView extends DualAcrossScreenView<RenderAd> {
    public PangleScreenDualAcrossView(Context context, RenderAd ad, SingleAdListener listener) {
        super(context, ad, listener);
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
        // This type layout matches the dual-vertical, dual-live-vertical, highlight and mix-across
        // views, while PangleScreenLiveView returns 0.
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_screen_dual_across;
    }
}

/*
 * Highlight screen view for a RenderAd that supplies HighLightScreenView with two mipmap ids, the
 * shared type layout and the root layout ad_mix_screen_high_light.
 */
package com.evveza.sea.ad.partner.pangle.views.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.HighLightScreenView;

public class PangleScreenHighLightView extends HighLightScreenView<RenderAd> {
    public PangleScreenHighLightView(Context context, RenderAd ad, SingleAdListener listener) {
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
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void initViews() {
        // Both setup overrides delegate unchanged, so no extra views are found or bound here,
        // unlike the shake tip in PangleScreenLiveView.
        super.initViews();
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }
}

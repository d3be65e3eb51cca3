/*
 * Supplies the resource ids and button text for a horizontal feed-style splash view over a
 * RenderAdResponse. The inherited SplashFeedHorizontalView does the rendering and calls these
 * getters.
 */
package com.evveza.sea.ad.partner.pangle.views.splash;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;

//csj 横版信息流开屏
public class PangleSplashHorizontalFeed
        extends com.evveza.sea.ad.partner.base.views.splash.SplashFeedHorizontalView<com.evveza.sea.ad.base.response.base.render.RenderAdResponse> {
    public PangleSplashHorizontalFeed(Context context,
                                      com.evveza.sea.ad.base.response.base.render.RenderAdResponse adData,
                                      SingleAdListener singleAdListener) {
        super(context, adData, singleAdListener);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_splash_feed_horizontal;
    }

    @Override
    public int getLayoutId() {
        // Returns an icon mipmap id, not a layout id, despite the method's name.
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getTypeId() {
        // Returns a layout resource id, the same one PangleSplashVerticalFeed uses.
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    protected String getButtonText() {
        // A fixed label that is not read from the ad data.
        return "pangle AD";
    }
}

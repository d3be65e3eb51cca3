/*
 * Vertical counterpart of the horizontal Pangle feed splash. It uses the same icon, logo and type
 * layout, but a vertical root layout and no button text override, and SplashFeedVerticalView does
 * the work.
 */
package com.evveza.sea.ad.partner.pangle.views.splash;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;

//csj 竖版信息流开屏
public class PangleSplashVerticalFeed extends SplashFeedVerticalView<com.evveza.sea.ad.base.response.base.render.RenderAdResponse> {
    public PangleSplashVerticalFeed(Context context,
                                    com.evveza.sea.ad.base.response.base.render.RenderAdResponse adData,
                                    SingleAdListener singleAdListener) {
        super(context, adData, singleAdListener);
    }

    @Override
    public int getRootLayoutId() {
        // This root layout is the only resource that differs from the horizontal variant's set.
        return R.layout.ad_mix_splash_feed_vertical;
    }

    @Override
    public int getLayoutId() {
        // Returns an icon mipmap id through a getter named for a layout.
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_com_tt;
    }
}

/*
 * Binds a live-style splash ad from a BiddingRenderAd to the root layout and two mipmap images
 * returned here. Construction and display are left to SplashLiveAdView.
 */
package com.evveza.sea.ad.partner.pangle.views.splash;

import android.content.Context;

import com.evveza.sea.ad.R;
import app.ad.render.BiddingRenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.SplashLiveAdView;

//csj 直播开屏
public class PangleSplashLive extends SplashLiveAdView<BiddingRenderAd> {
    public PangleSplashLive(Context context,
                            BiddingRenderAd biddingRenderAd,
                            SingleAdListener singleAdListener) {
        super(context, biddingRenderAd, singleAdListener);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.ad_mix_splash_feed_live;
    }

    @Override
    public int getLayoutId() {
        // Returns an icon mipmap id through a getter named for a layout.
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getSecondaryLayoutId() {
        // Returns a logo mipmap id, again through a layout-named getter.
        return R.mipmap.yyad_logo_com_tt;
    }
}

package com.evveza.sea.ad.partner.admobs.views.banner;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.base.views.banner.BannerDualView;

/**
 * Two-column AdMob native banner laid out with ad_admob_banner_dual.
 */
public class AdMobBannerDual extends BannerDualView<FeedMediaAd> {

    public AdMobBannerDual(Context context, FeedMediaAd feedAd, SingleAdListener listener) {
        super(context, feedAd, listener);
    }

    @Override
    public int getBannerLayoutId() {
        return R.layout.ad_admob_banner_dual;
    }

    @Override
    public void bindAdData(AdData data) {
        // adView must be a NativeAdView and videoView a MediaView, or these casts throw. Views
        // are registered before super binds the data.
        NativeAdView nativeAdView = (NativeAdView) adView;
        nativeAdView.setHeadlineView(titleText);
        nativeAdView.setBodyView(descText);
        nativeAdView.setMediaView((MediaView) videoView);
        super.bindAdData(data);
    }

    @Override
    public void bindMediaContent() {
        super.bindMediaContent();
        MediaContent mediaContent = bannerAd.getMediaContent();
        // Media is set only when the ad has media content. The cast assumes videoView is a
        // MediaView.
        if (mediaContent != null) {
            ((MediaView) videoView).setMediaContent(mediaContent);
        }
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}

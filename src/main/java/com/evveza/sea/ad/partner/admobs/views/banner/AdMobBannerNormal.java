/*
 * Binds an AdMob native ad (FeedMediaAd) into the normal banner layout. bindAdData registers the
 * headline, body, media, call-to-action and icon views with the NativeAdView before the base binds
 * the data. bindMediaContent then puts the ad's media content into the MediaView when there is
 * any, and hasVideoView bases video presence on that same media content.
 */
package com.evveza.sea.ad.partner.admobs.views.banner;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.base.views.banner.BannerNormalView;

public class AdMobBannerNormal extends BannerNormalView<FeedMediaAd> {

    public AdMobBannerNormal(Context context, FeedMediaAd feedAd, SingleAdListener listener) {
        super(context, feedAd, listener);
    }

    @Override
    public int getBannerLayoutId() {
        return R.layout.ad_admob_banner_normal;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    protected boolean hasVideoView(Context context) {
        // The context is ignored: a video view is wanted exactly when the ad has media content.
        MediaContent mediaContent = bannerAd.getMediaContent();
        return mediaContent != null;
    }

    @Override
    public void bindAdData(AdData data) {
        // adView must be a NativeAdView and videoView a MediaView, or these casts throw; the views
        // are registered before super binds the data.
        NativeAdView nativeAdView = (NativeAdView) adView;
        nativeAdView.setHeadlineView(title);
        nativeAdView.setBodyView(descText);
        nativeAdView.setMediaView((MediaView) videoView);
        nativeAdView.setCallToActionView(btnGroup);
        nativeAdView.setIconView(contentView);
        super.bindAdData(data);
    }

    @Override
    public void bindMediaContent() {
        super.bindMediaContent();
        MediaContent mediaContent = bannerAd.getMediaContent();
        // The instanceof check makes a non-MediaView videoView skip the media step silently
        // instead of throwing.
        if (mediaContent != null && videoView instanceof MediaView) {
            ((MediaView) videoView).setMediaContent(mediaContent);
        }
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

/*
 * Shows an AdMob native ad in the horizontal splash feed layout. findViews fetches the
 * NativeAdView root into nativeAdView. bindAdData uses that root to register the asset views, and
 * getAdRootView returns it, so findViews must run before either. A video ad is assumed whenever
 * the ad has media content. bindMedia gives that content to the media view only when the view is a
 * MediaView.
 */
package com.evveza.sea.ad.partner.admobs.views.splash;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedView;

public class AdmobSplashFeedHorizontalAltView extends SplashFeedView<FeedMediaAd> {

    @Override
    public int getExtraLayoutId() {
        // Returns 0, an id Android never assigns to a resource, so no extra layout is named.
        return 0;
    }

    @Override
    public int getLogoResId() {
        // Returns 0, so no logo resource id is supplied.
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    /**
     * Null until findViews runs; bindAdData before then throws NullPointerException.
     */
    NativeAdView nativeAdView;

    public AdmobSplashFeedHorizontalAltView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // Raising these views in their parent's z-order keeps the assets on top of their siblings.
        titleView.bringToFront();
        descView.bringToFront();
        videoView.bringToFront();
        detailGroup.bringToFront();
        logoView.bringToFront();

        nativeAdView.setHeadlineView(titleView);
        nativeAdView.setBodyView(descView);
        nativeAdView.setMediaView((MediaView) videoView);
        // The whole detailGroup is registered as the call-to-action view, and logoView below is
        // registered as the icon.
        nativeAdView.setCallToActionView(detailGroup);
        nativeAdView.setIconView(logoView);

        // Registration precedes the base binding, so that binding sees the wired NativeAdView.
        super.bindAdData(response);
    }

    @Override
    public View getAdRootView() {
        // Returns the field set in findViews, so it is null before findViews has run.
        return nativeAdView;
    }

    @Override
    protected boolean isVideoAd(Context context) {
        // True exactly when getMediaContent() is non-null; an ad without media content is treated
        // as a non-video ad.
        return ad.getMediaContent() != null;
    }

    @Override
    protected String getButtonText() {
        // A fixed label that does not depend on the ad.
        return "ad AD";
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_splash_feed_horizontal;
    }

    @Override
    public void findViews() {
        // The base lookups run first; then the root is fetched by id and must be a NativeAdView
        // for the cast.
        super.findViews();

        nativeAdView = (NativeAdView) findViewById(R.id.ad_admob_splash_feed_horizontal_root);
    }

    @Override
    public void bindMedia() {
        super.bindMedia();

        MediaContent content = ad.getMediaContent();
        // Media content is skipped when it is null or when videoView is some other view type.
        if (content != null && videoView instanceof MediaView) {
            ((MediaView) videoView).setMediaContent(content);
        }
    }
}

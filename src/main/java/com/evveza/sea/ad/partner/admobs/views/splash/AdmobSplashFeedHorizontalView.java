/*
 * Renders an AdMob native ad in the horizontal splash feed layout. The NativeAdView root is stored
 * in nativeAdView by findViews. bindAdData registers the title, description, media, detail and
 * logo views on that root, and getAdRootView returns it, so findViews must come first. Media
 * content decides both whether the ad counts as video and what bindMedia hands to the media view.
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

public class AdmobSplashFeedHorizontalView extends SplashFeedView<FeedMediaAd> {

    @Override
    public int getExtraLayoutId() {
        // 0 is never an Android resource id, so no extra layout is named.
        return 0;
    }

    @Override
    public int getLogoResId() {
        // 0 here means no logo resource id is given.
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    /**
     * Set only in findViews; until then it is null, and bindAdData would throw
     * NullPointerException.
     */
    NativeAdView nativeAdView;

    public AdmobSplashFeedHorizontalView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // bringToFront raises each asset view above its siblings in the parent's z-order.
        titleView.bringToFront();
        descView.bringToFront();
        videoView.bringToFront();
        detailGroup.bringToFront();
        logoView.bringToFront();

        nativeAdView.setHeadlineView(titleView);
        nativeAdView.setBodyView(descView);
        nativeAdView.setMediaView((MediaView) videoView);
        // detailGroup as a whole becomes the call-to-action view, and logoView is registered as
        // the icon.
        nativeAdView.setCallToActionView(detailGroup);
        nativeAdView.setIconView(logoView);

        // Registering first means the base binding runs against a fully wired NativeAdView.
        super.bindAdData(response);
    }

    @Override
    public View getAdRootView() {
        // Null until findViews has located the root.
        return nativeAdView;
    }

    @Override
    protected boolean isVideoAd(Context context) {
        // Treats the ad as video only when getMediaContent() returns non-null content.
        return ad.getMediaContent() != null;
    }

    @Override
    protected String getButtonText() {
        // A constant label, the same for every ad.
        return "ad AD";
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_splash_feed_horizontal;
    }

    @Override
    public void findViews() {
        super.findViews();

        // The root is looked up by id after the base lookups; the cast needs that view to be a
        // NativeAdView.
        nativeAdView = (NativeAdView) findViewById(R.id.ad_admob_splash_feed_horizontal_root);
    }

    @Override
    public void bindMedia() {
        super.bindMedia();

        MediaContent content = ad.getMediaContent();
        // Content is set only when it is non-null and videoView is a MediaView; otherwise this
        // step does nothing.
        if (content != null && videoView instanceof MediaView) {
            ((MediaView) videoView).setMediaContent(content);
        }
    }
}

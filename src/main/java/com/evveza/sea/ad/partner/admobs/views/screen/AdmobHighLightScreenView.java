/*
 * Binds an AdMob native ad into the highlight screen layout. The headline, body, media,
 * call-to-action and icon views are registered with the NativeAdView before the base binding.
 * Whether a video view is used depends only on the ad having media content. bindMedia passes that
 * content to the media view only when the view really is a MediaView.
 */
package com.evveza.sea.ad.partner.admobs.views.screen;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.base.views.screen.HighLightScreenView;

public class AdmobHighLightScreenView extends HighLightScreenView<FeedMediaAd> {

    public AdmobHighLightScreenView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // adView must be a NativeAdView, or the cast throws ClassCastException.
        NativeAdView view = (NativeAdView) adView;
        // bringToFront moves each view to the top of its parent's z-order, keeping the assets,
        // logo and close control visible above their siblings.
        adView.bringToFront();
        title.bringToFront();
        desc.bringToFront();
        videoView.bringToFront();
        button.bringToFront();
        icon.bringToFront();
        logo.bringToFront();
        closeLayout.bringToFront();
        // adTag may be null, so it is raised only when it exists.
        if (adTag != null) {
            adTag.bringToFront();
        }

        view.setHeadlineView(title);
        view.setBodyView(desc);
        view.setMediaView((MediaView) videoView);
        // The button view is registered as the call-to-action.
        view.setCallToActionView(button);
        view.setIconView(icon);

        // The base binding runs after registration, so it sees the NativeAdView fully wired.
        super.bindAdData(response);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_screen_high_light;
    }

    @Override
    public int getExtraLayoutId() {
        // Returns 0, which Android never assigns as a resource id, so no extra layout is named.
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void bindMedia() {
        super.bindMedia();

        MediaContent content = ad.getMediaContent();
        // Both conditions must hold: an ad without media content, or a videoView of another type,
        // skips setMediaContent.
        if (content != null && videoView instanceof MediaView) {
            ((MediaView) videoView).setMediaContent(content);
        }
    }

    @Override
    protected boolean hasVideoView(Context context) {
        // Reports a video view only when getMediaContent() is non-null; an ad without media
        // content yields false.
        return ad.getMediaContent() != null;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}

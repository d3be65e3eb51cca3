/*
 * Binds an AdMob native ad into the dual across screen layout. bindAdData registers the title,
 * description, media, detail and icon views with the layout's NativeAdView before the base binding
 * runs. bindMedia hands the ad's MediaContent to the media view once the base media binding has
 * finished.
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
import com.evveza.sea.ad.partner.base.views.screen.DualAcrossScreenView;

public class AdmobDualAcrossScreenView extends DualAcrossScreenView<FeedMediaAd> {

    public AdmobDualAcrossScreenView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // The root adView must be a NativeAdView, or this cast throws ClassCastException.
        NativeAdView view = (NativeAdView) adView;
        // bringToFront raises each view in its parent's z-order, so the registered assets and the
        // close control draw above their siblings.
        adView.bringToFront();
        title.bringToFront();
        desc.bringToFront();
        videoView.bringToFront();
        icon.bringToFront();
        detailText.bringToFront();
        closeLayout.bringToFront();

        view.setHeadlineView(title);
        view.setBodyView(desc);
        // videoView must be a MediaView for this cast to succeed.
        view.setMediaView((MediaView) videoView);
        view.setCallToActionView(detailText);
        view.setIconView(icon);

        // The base binding runs last, so every asset view is already registered on the
        // NativeAdView when it runs.
        super.bindAdData(response);
    }

    @Override
    public int getLayout() {
        // The ids returned by getLayout and getVideoLayoutId name the layouts used for this view
        // and its video area.
        return R.layout.ad_admob_screen_dual_across;
    }

    @Override
    public int getExtraLayoutId() {
        // Returns 0, an id Android never gives a resource, so no extra layout is named.
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void bindMedia() {
        super.bindMedia();

        // When the ad has no media content this step is skipped and the media view receives
        // nothing.
        MediaContent content = ad.getMediaContent();
        if (content != null) {
            ((MediaView ) videoView).setMediaContent(content);
        }
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}

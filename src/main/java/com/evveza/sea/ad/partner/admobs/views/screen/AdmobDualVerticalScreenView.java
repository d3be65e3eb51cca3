/*
 * Binds an AdMob native ad into the dual vertical screen layout. The headline, body, media and
 * icon views are registered with the NativeAdView before the base binding runs. No call-to-action
 * view is set here. bindMedia passes the ad's MediaContent to the media view after the base media
 * binding.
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
import com.evveza.sea.ad.partner.base.views.screen.DualVerticalScreenView;

public class AdmobDualVerticalScreenView extends DualVerticalScreenView<FeedMediaAd> {

    public AdmobDualVerticalScreenView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // adView has to be a NativeAdView, or the cast throws ClassCastException.
        NativeAdView view = (NativeAdView) adView;
        // Raising these views in their parent's z-order keeps the ad assets and the close control
        // on top of their siblings.
        adView.bringToFront();
        titleView.bringToFront();
        descView.bringToFront();
        videoView.bringToFront();
        iconView.bringToFront();
        closeLayout.bringToFront();

        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        // The cast requires videoView to be a MediaView.
        view.setMediaView((MediaView) videoView);
        view.setIconView(iconView);

        // Registration comes first, so the base binding sees all four asset views already
        // attached.
        super.bindAdData(response);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_screen_dual_vertical;
    }

    @Override
    public int getExtraLayoutId() {
        // 0 is never a valid Android resource id, so no extra layout is named.
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void bindMedia() {
        super.bindMedia();

        // A null MediaContent leaves the media view untouched.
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

/*
 * Binds an AdMob native ad into the mixture across screen layout. The title, description, media
 * and icon views are registered with the NativeAdView before the base binding runs. bindMedia then
 * gives the media view the ad's MediaContent when there is any.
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
import com.evveza.sea.ad.partner.base.views.screen.MixtureAcrossScreenView;

public class AdmobMixtureAcrossScreenView extends MixtureAcrossScreenView<FeedMediaAd> {

    public AdmobMixtureAcrossScreenView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        // The cast requires adView to be a NativeAdView; otherwise ClassCastException is thrown.
        NativeAdView view = (NativeAdView) adView;
        // Raising these views in their parent's z-order keeps the ad assets and the close control
        // above the other children.
        adView.bringToFront();
        titleText.bringToFront();
        descText.bringToFront();
        videoView.bringToFront();
        iconImage.bringToFront();
        closeLayout.bringToFront();

        view.setHeadlineView(titleText);
        view.setBodyView(descText);
        // videoView has to be a MediaView for this cast.
        view.setMediaView((MediaView) videoView);
        view.setIconView(iconImage);

        // Delegating last means the base binding runs with the four asset views already
        // registered.
        super.bindAdData(response);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_screen_mixture_across;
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

        MediaContent content = ad.getMediaContent();
        // If the ad carries no media content, nothing is set on the media view.
        if (content != null) {
            ((MediaView ) videoView).setMediaContent(content);
        }
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}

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

/**
 * One AdMob ad alone on a reader page: the AdMob vertical screen card, whose root is AdMob's
 * NativeAdView with the headline, body, media and icon views registered on it.
 */
public class AdmobSingleScreenView extends DualVerticalScreenView<FeedMediaAd> {

    public AdmobSingleScreenView(Context context, FeedMediaAd ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseResponse response) {
        NativeAdView view = (NativeAdView) adView;
        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        view.setMediaView((MediaView) videoView);
        view.setIconView(iconView);
        super.bindAdData(response);
    }

    @Override
    public int getLayout() {
        return R.layout.ad_admob_screen_dual_vertical;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void bindMedia() {
        super.bindMedia();
        MediaContent content = ad.getMediaContent();
        if (content != null && videoView instanceof MediaView) {
            ((MediaView) videoView).setMediaContent(content);
        }
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_common_admob;
    }
}

/*
 * Sign-in feed ad view for a Google Mobile Ads native ad: it gives the base view its style,
 * layout, logo and video layout, registers its body and media views on the NativeAdView, and
 * passes the ad's MediaContent to the MediaView.
 */
package app.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.admobs.feed.FeedMediaAd;
import com.evveza.sea.ad.partner.base.views.signin.SignInFeedAdView;

public class AdmobSignInView extends SignInFeedAdView<FeedMediaAd> {

    public AdmobSignInView(Context context, FeedMediaAd data, SingleAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_sign_in;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void bindAdData(BaseAd adBean) {
        ((NativeAdView) adView).setBodyView(descView);
        ((NativeAdView) adView).setMediaView((MediaView) videoView);
        // The body and media views are registered before the base binding runs; the casts need
        // adView to be a NativeAdView and videoView a MediaView.
        super.bindAdData(adBean);
    }

    @Override
    public void onBindMedia() {
        super.onBindMedia();
        MediaContent mediaContent = mediaAd.getMediaContent();
        // With no media content the MediaView is simply left without any.
        if (null != mediaContent) {
            ((MediaView) videoView).setMediaContent(mediaContent);
        }
    }
}

/*
 * Binds a native ad from a NativeAdHolder into the dual banner layout. After the base class binds
 * its views, the logo, title, description, main media, icon and click views are mapped into an
 * ATNativePrepareInfo. The native ad then renders into the root view and prepares it. Video
 * content uses a wrap-height layout.
 */
package com.evveza.sea.ad.partner.topon.views.banner;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerBaseView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

import annotation.LintSuppress;

public class TopOnBannerDualView extends BannerBaseView<NativeAdHolder> {

    public TopOnBannerDualView(Context context, NativeAdHolder adHolder, SingleAdListener adListener) {
        super(context, adHolder, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_banner_dual;
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void bindViews() {
        super.bindViews();
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoView);
        prepareInfo.setTitleView(titleText);
        prepareInfo.setDescView(descText);
        prepareInfo.setMainImageView(imageView2);
        // The main media becomes the video view when one exists, otherwise the second image view.
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(imageView2);
        }
        // The content view serves as the icon only when the layout provides one.
        if(contentView != null){
            prepareInfo.setIconView(contentView);
        }
        prepareInfo.setClickViewList(clickViews);

        // Nothing is rendered when the holder has no native ad. Rendering the container comes
        // before prepare, and rootView must be an ATNativeAdView for either cast to succeed.
        NativeAd ad = adHolder.getNativeAd();
        if (ad != null) {
            ad.renderAdContainer((ATNativeAdView) rootView, rootLayout);
            ad.prepare((ATNativeAdView) rootView, prepareInfo);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

}

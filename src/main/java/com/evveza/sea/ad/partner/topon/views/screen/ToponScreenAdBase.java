package com.evveza.sea.ad.partner.topon.views.screen;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.DualVerticalScreenView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

/**
 * One TopOn ad alone on a reader page: the TopOn vertical screen card, wrapped in TopOn's
 * ATNativeAdView, which renders the ad and takes its clicks.
 */
public class ToponScreenAdBase extends DualVerticalScreenView<NativeAdHolder> {

    public ToponScreenAdBase(Context context, NativeAdHolder holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }

    @Override
    protected ViewGroup createAdContainer(Context context) {
        return new ATNativeAdView(context);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_topon_screen_dual_vertical;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getSecondaryLayoutId() {
        return 0;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public void onBind() {
        super.onBind();
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoView);
        prepareInfo.setTitleView(titleView);
        prepareInfo.setDescView(descView);
        prepareInfo.setMainImageView(videoView != null ? videoView : imageView);
        if (iconView != null) {
            prepareInfo.setIconView(iconView);
        }
        prepareInfo.setClickViewList(clickViews);
        NativeAd nativeAd = holder.getNativeAd();
        if (nativeAd != null) {
            nativeAd.renderAdContainer((ATNativeAdView) adContainer, rootView);
            nativeAd.prepare((ATNativeAdView) adContainer, prepareInfo);
        }
    }
}

/*
 * Binds a TopOn native ad to the dual vertical screen layout inside an ATNativeAdView container.
 * After the base onBind, onBind puts the logo, title, description, main media, icon and click
 * views into an ATNativePrepareInfo. No call-to-action view is set. The ad is rendered into the
 * container around rootView and then prepared with that info.
 */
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

public class ToponDualVerticalScreenAd extends DualVerticalScreenView<NativeAdHolder> {
    /**
     * Replaced on each onBind, so roles from an earlier bind are never carried over.
     */
    ATNativePrepareInfo prepareInfo;
    public ToponDualVerticalScreenAd(Context context, NativeAdHolder holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }

    /** TopOn renders and binds the ad inside its own container, which wraps the layout. */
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
        // Returns 0, which is never a valid resource id, so only the main layout is supplied.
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
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoView);
        prepareInfo.setTitleView(titleView);
        prepareInfo.setDescView(descView);

        // The video view, when present, is passed as the main image.
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(imageView);
        }

        // The icon role is set only when the layout provided iconView.
        if (iconView != null) {
            prepareInfo.setIconView(iconView);
        }
        prepareInfo.setClickViewList(clickViews);

        NativeAd nativeAd = holder.getNativeAd();
        if (nativeAd != null) {
            // The ad is rendered into the container first and then prepared with the views
            // gathered above. This assumes adContainer is the ATNativeAdView made by
            // createAdContainer.
            nativeAd.renderAdContainer((ATNativeAdView) adContainer, rootView);
            nativeAd.prepare((ATNativeAdView) adContainer, prepareInfo);
        }
    }

}

/*
 * Binds a TopOn native ad to the dual across screen layout. The container is an ATNativeAdView,
 * and the main layout supplies the views. After the base onBind has found those views, onBind
 * collects them into an ATNativePrepareInfo. The ad is then rendered into the container around
 * root and prepared with that info.
 */
package com.evveza.sea.ad.partner.topon.views.screen;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.DualAcrossScreenView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

public class ToponDualAcrossScreenAd extends DualAcrossScreenView<NativeAdHolder> {
    /**
     * Rebuilt on every onBind, so each bind starts from an empty set of view roles.
     */
    ATNativePrepareInfo prepareInfo;
    public ToponDualAcrossScreenAd(Context context, NativeAdHolder data, SingleAdListener adListener) {
        super(context, data, adListener);
    }

    /** TopOn renders and binds the ad inside its own container, which wraps the layout. */
    @Override
    protected ViewGroup createAdContainer(Context context) {
        return new ATNativeAdView(context);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_topon_screen_dual_across;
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
        prepareInfo.setAdLogoView(logo);
        prepareInfo.setTitleView(title);
        prepareInfo.setDescView(desc);
        // detailText is registered as the call-to-action view.
        prepareInfo.setCtaView(detailText);

        // When the base found a video view, it takes the main image role instead of the static
        // image.
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(image);
        }

        if (adView != null) {
            prepareInfo.setIconView(adView);
        }

        // All click views from the base are registered here, with no filtering.
        prepareInfo.setClickViewList(clickViews);

        NativeAd nativeAd = holder.getNativeAd();
        if (nativeAd != null) {
            // The cast relies on adContainer holding the ATNativeAdView from createAdContainer. If
            // the native ad is null, the views stay unbound.
            nativeAd.renderAdContainer((ATNativeAdView) adContainer, root);
            nativeAd.prepare((ATNativeAdView) adContainer, prepareInfo);
        }
    }
}

// Stand-in for Google Mobile Ads' NativeAdView (com.google.android.gms:play-services-ads): a plain
// FrameLayout holding the asset views; the native ad given it reports its impression, and a tap on
// a registered asset view or on this view is the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * Binds the ad to this view; the ad hears it on the main thread (its impression), and a tap on
     * this view or an asset view registered before is its click.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd != null) {
            View.OnClickListener click = v -> {
                if (this.nativeAd != null) {
                    this.nativeAd.onClickedInView();
                }
            };
            for (View asset : new View[] {this, headlineView, bodyView, callToActionView, iconView, imageView, mediaView}) {
                if (asset != null) {
                    asset.setOnClickListener(click);
                }
            }
            new Handler(Looper.getMainLooper()).post(nativeAd::onPlacedInView);
        }
    }

    public void destroy() {
        nativeAd = null;
    }
}

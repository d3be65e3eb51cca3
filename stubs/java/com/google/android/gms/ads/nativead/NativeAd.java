// Stand-in for Google Mobile Ads' native NativeAd (com.google.android.gms:play-services-ads); the
// stand-in AdLoader fills every load with one whose texts are plain placeholders, and which reports
// its impression once a NativeAdView is given it, and its click when that view is tapped.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public abstract class NativeAd {

    /** Called when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void destroy();

    /** Stand-in hook: NativeAdView calls it when this ad is placed in it (a loaded ad reports its impression). */
    protected void onPlacedInView() {
    }

    /** Stand-in hook: NativeAdView calls it when this ad's view or a registered asset view is tapped (a click). */
    protected void onClickedInView() {
    }
}

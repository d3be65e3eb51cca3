/*
 * Wraps one loaded Google Mobile Ads NativeAd as a feed item for the rendering layer. It reads the
 * headline, body, call-to-action, icon and media content on demand, and returns empty or null for
 * fields it does not take from the SDK object. Most getters check for a null adObject and return
 * an empty string. AdMobFeedLoader creates the wrapper and drives clicks and exposures on it.
 * Binding hands the SDK ad to the NativeAdView container, and destroy releases the SDK ad before
 * the base class cleanup.
 */
package com.evveza.sea.ad.partner.admobs.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.AdInteraction;
import com.evveza.sea.ad.base.response.render.NativeObj;
import com.evveza.sea.ad.partner.admobs.AdMobUtils;

import bidding.ChannelSettings;

import java.util.List;

public class AdMobFeedAd extends NativeObj<NativeAd, View> implements FeedMediaAd {
    public static final String TAG = "AdMobFeedObj";

    public AdMobFeedAd(NativeAd nativeAd, AdRequest2 request) {
        super(nativeAd, request);
    }

    @Override
    public View createView(Context context) {
        return view != null ? view : null;
    }

    @Override
    public void registerView(View view) {
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void bindCallback(int feedBackType, int interactionType, String reasonWhy, ChannelSettings berSettin) {

    }

    @Override
    public String getIconUrl() {
        if (adObject == null) {
            return "";
        }
        // An ad without an icon, or an icon without a URI, gives an empty string, so callers get
        // no null from this getter.
        if (adObject.getIcon() == null || adObject.getIcon().getUri() == null) {
            return "";
        }

        Log.d("getIcon", "getIcon: " + adObject.getIcon().getUri().toString());
        return adObject.getIcon().getUri().toString();
    }

    @Override
    public String getDescription() {
        if (adObject == null) {
            return "";
        }
        // Only a missing ad object maps to an empty string; otherwise the SDK body text is
        // returned as the SDK gives it.
        return adObject.getBody();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public @Nullable
    String getButtonText() {
        // Only a missing ad object maps to an empty string; otherwise the call-to-action comes
        // back as the SDK gives it, which the @Nullable return allows.
        if (adObject == null) {
            return "";
        }

        Log.d("buttonStr", "buttonStr: " + adObject.getCallToAction());
        return adObject.getCallToAction();
    }

    @Override
    public @Nullable
    String getBrand() {
        return null;
    }

    @Override
    public @Nullable
    String getSource() {
        return null;
    }

    @Override
    public @Nullable
    String getTitle() {
        if (adObject == null) {
            return "";
        }
        return adObject.getHeadline();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void setAdMode(int nativeMode) {

    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public boolean isValid() {
        // The ad expires once its age since createTime reaches the shared AdMob window. With a
        // window of 3600000 ms, an ad created 3599999 ms ago is valid and one created 3600000 ms
        // ago is not; the banner compares its load time with <= instead.
        return System.currentTimeMillis() - createTime < AdMobUtils.getValidDuration();
    }

    @Override
    public void bindInteractionViews(View container, View icon, View clickView, List<View> actionViews, List<View> creativeViews, List<View> downloadInfoViews, com.evveza.sea.ad.base.response.base.AdCallback adInteraction) {
        // The base class binding runs first, so it also happens when no SDK ad is held.
        super.bindInteractionViews(container, icon, clickView, actionViews, creativeViews, downloadInfoViews, adInteraction);
        // The container must be a NativeAdView or the cast below throws; setting the ad on it
        // registers that view with the SDK.
        if (adObject == null) return;
        ((NativeAdView) container).setNativeAd(adObject);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public Bitmap createLogo(Context context) {
        return null;
    }

    @Override
    public View createIconView(Context context) {
        // An icon view is built only from an already loaded drawable; without one the result is
        // null, not an empty ImageView.
        if (adObject != null && adObject.getIcon() != null && adObject.getIcon().getDrawable() != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(adObject.getIcon().getDrawable());
            return imageView;
        }
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void destroy() {
        // The SDK ad is released only when one is held, and always before the base cleanup.
        if (adObject != null) {
            YYLog.logD(TAG, "触发销毁 ----- ");
            adObject.destroy();
        }
        super.destroy();
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public @Nullable
    YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isPortraitVideo() {
        if (adObject != null && adObject.getMediaContent() != null) {
            float aspectRatio = adObject.getMediaContent().getAspectRatio();
            // The ratio is width over height, so portrait means between 0 and 1. A 9:16 video
            // gives 0.5625 and returns true, while 0, a square 1.0 or a 16:9 landscape (about
            // 1.78) returns false.
            if (aspectRatio > 0 && aspectRatio < 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public MediaContent getMediaContent() {
        // Null when no ad is held; otherwise the SDK media content, the same object
        // isPortraitVideo reads.
        if (adObject == null) {
            return null;
        }
        return adObject.getMediaContent();
    }
}

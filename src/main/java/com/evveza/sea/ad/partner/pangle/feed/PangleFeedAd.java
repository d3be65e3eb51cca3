/*
 * Adapts a Pangle native ad (PAGNativeAd) to the app's native-ad contract, so the app's renderer
 * can read the title, description, icon URL, media view and ad-logo view from the SDK's native
 * data. When the SDK ad or its native data is missing, text getters return an empty string and
 * view getters return null. Bid results go back to the SDK through notifyWin and notifyLoss.
 * bindInteractionViews registers the rendered views so that SDK click and show events reach the
 * base class's onClick and onExpose. The ad stays valid for one hour, measured from createTime.
 */
package com.evveza.sea.ad.partner.pangle.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.AdInfo;
import com.evveza.sea.ad.base.response.render.AdDetails;
import com.evveza.sea.ad.base.response.render.NativeObj;
import com.evveza.sea.ad.partner.pangle.PangleTimes;

import java.util.List;

import bidding.ChannelSettings;

/**
 * Keeps the SDK ad in the inherited field ad, which every getter null-checks before use. The media
 * view built by createView is cached in the inherited field view.
 */
public class PangleFeedAd extends NativeObj<PAGNativeAd, View> implements AdDetails {

    public PangleFeedAd(PAGNativeAd pagNativeAd, AdRequest2 request2) {
        super(pagNativeAd, request2);
    }

    @Override
    public int getPrice() {
        // Always reports a price of 0, because no bid value is read from the SDK ad.
        return 0;
    }

    @Override
    public void notifyWin(int price) {
        if (ad != null){
            // Passes the winning price to the SDK as a double, so 150 becomes 150.0. Nothing is
            // reported when ad is null.
            ad.win((double) price);
        }
    }

    @Override
    public void notifyLoss(int price, int winPrice, String winPartnerId, ChannelSettings channelSettings) {
        if (ad != null){
            if (winPrice == 0){
                ad.loss((double)price,"102", null);
            }else if (winPrice == 2){
                ad.loss((double)price,"201", null);
            }
        }
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void onBidReady() {

    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public View createView(Context context) {
        // Returns the cached view on later calls, so the SDK media view is fetched once per
        // object.
        if (this.view != null){
            return this.view;
        }
        // If the ad or its native data is missing, view stays null and the next call tries again.
        if (ad != null && ad.getNativeAdData() != null){
            this.view = ad.getNativeAdData().getMediaView();
        }
        return view;
    }

    @Override
    public View createCloseView(Context activity) {
        return null;
    }

    @Override
    public String getIconUrl() {
        // Each link of the chain is checked, so a missing icon gives an empty string instead of an
        // exception.
        if (ad != null && ad.getNativeAdData() != null && ad.getNativeAdData().getIcon() != null){
            return ad.getNativeAdData().getIcon().getImageUrl();
        }
        return "";
    }

    @Override
    public String getLogoImageUrl() {
        if (ad != null && ad.getNativeAdData() != null){
            return ad.getNativeAdData().getButtonText();
        }
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getDisplayDescription() {
        if (ad != null && ad.getNativeAdData() != null){
            return ad.getNativeAdData().getDescription();
        }
        return "";
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public String getTitle() {
        if (ad != null && ad.getNativeAdData() != null){
            return ad.getNativeAdData().getTitle();
        }
        return "";
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public boolean isValid() {
        // This is the number of milliseconds since createTime. The ad is valid only while that is
        // under one hour: an ad created 59 minutes ago passes, and one created exactly 60 minutes
        // ago fails.
        long now = System.currentTimeMillis()-createTime;
        return now < PangleTimes.getOneHourMillis();
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onViewBound(View view) {
    }

    @Override
    public void onDetach() {

    }

    @Override
    public Bitmap createLogo(Context activity) {
        return null;
    }

    @Override
    public View getAdLogoView() {
        // Returns null when native data is absent, so callers must handle a missing logo view.
        if (ad != null && ad.getNativeAdData() != null){
            return ad.getNativeAdData().getAdLogoView();
        }
        return null;
    }

    @Override
    public void bindInteractionViews(View detail, View clickView, View closeView, List<View> clickViews, List<View> creativeViews, List<View> otherViews, com.evveza.sea.ad.base.response.base.AdCallback adInfo) {

        // The base binding runs first. The SDK registration is skipped when no ad is held.
        super.bindInteractionViews(detail, clickView, closeView, clickViews, creativeViews, otherViews, adInfo);


        if (ad == null){
            return;
        }

        // detail is cast to ViewGroup, so a detail view that is not a group throws
        // ClassCastException here. The SDK receives clickViews, creativeViews and a null fourth
        // argument. Its click and show callbacks are forwarded to onClick and onExpose, and
        // dismissal is ignored.
        ad.registerViewForInteraction((ViewGroup) detail, clickViews, creativeViews, null, new PAGNativeAdInteractionListener() {
            @Override
            public void onAdClicked() {
                PangleFeedAd.this.onClick();
            }

            @Override
            public void onAdShowed() {
                PangleFeedAd.this.onExpose();
            }

            @Override
            public void onAdDismissed() {

            }
        });

    }
}

/*
 * Serves local ads through BasePartner. Each load builds a BidConfig, wraps it with the request
 * config in a RequestContext, and passes both to ApiHttpEngine.loadLocalAds with the class of
 * items to produce. Splash loads ask for SplashAdResponse items with template 1. Native and
 * native-list loads ask for SimpleAdView items with template 2. Each load adapts the engine's list
 * callback to the caller's listener.
 */
package com.evveza.sea.api.partener.local;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ad.nativead.ApiCallback;
import app.request.RequestContext;
import app.ad.view.SimpleAdView;
import api.splash.SplashAdResponse;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.http.ApiHttpEngine;
import com.evveza.sea.api.partener.BasePartner;
import com.evveza.sea.api.partener.lad.response.LocalAdResponse;
import com.evveza.sea.api.response.BidConfig;
import com.evveza.sea.api.response.splash.SplashLoadListener;

import java.util.ArrayList;
import java.util.List;

public class LocalAdPartner extends BasePartner<RequestContext> {

    public LocalAdPartner(String partnerKey) {
        super(partnerKey);
    }

    /**
     * The BidConfig must be built before createAd, since the RequestContext is made from it. The
     * headers come from the same pair and are the empty map from BasePartner.
     */
    @Override
    public void loadSplash(Context context, AdRequestConfig adRequestConfig, int adWidth, @NonNull SplashLoadListener listener) {
        BidConfig config = createResponse(1).build();
        RequestContext requestContext = createAd(adRequestConfig, config);
        // The result class tells the engine to produce SplashAdResponse items. On failure, the
        // LocalAdResponse passed to onError is dropped and only its code and message reach the
        // listener.
        ApiHttpEngine.loadLocalAds(
                buildHeaders(adRequestConfig, config),
                requestContext,
                SplashAdResponse.class,
                requestContext.getRequestKey(),
                adRequestConfig, config,
                new ApiHttpEngine.ListCallback<SplashAdResponse, LocalAdResponse>() {
                    @Override
                    public void onSuccess(List<SplashAdResponse> list) {
                        // Copying into a new ArrayList means later changes to the engine's list do
                        // not reach the listener's copy.
                        listener.onLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(LocalAdResponse response, int errorCode, String errorMsg) {
                        listener.onError(errorCode, errorMsg);
                    }
                        });
    }

    /**
     * Same flow as loadSplash but with template 2 and SimpleAdView items. loadNative below makes
     * exactly the same call, so the two return the same kind of result.
     */
    @Override
    public void loadNativeList(Context context, AdRequestConfig partner, @NonNull ApiCallback callback) {
        BidConfig config = createResponse(2).build();
        RequestContext requestContext = createAd(partner, config);
        ApiHttpEngine.loadLocalAds(
                buildHeaders(partner, config),
                requestContext,
                SimpleAdView.class,
                requestContext.getRequestKey(),
                partner, config,
                new ApiHttpEngine.ListCallback<SimpleAdView, LocalAdResponse>() {
                    @Override
                    public void onSuccess(List<SimpleAdView> list) {
                        callback.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(LocalAdResponse response, int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                        });
    }

    @Override
    public void loadNative(Context context, AdRequestConfig partner, @NonNull ApiCallback callback) {
        BidConfig config = createResponse(2).build();
        RequestContext requestContext = createAd(partner, config);

        ApiHttpEngine.loadLocalAds(
                buildHeaders(partner, config),
                requestContext,
                SimpleAdView.class,
                requestContext.getRequestKey(),
                partner, config,
                new ApiHttpEngine.ListCallback<SimpleAdView, LocalAdResponse>() {
                    @Override
                    public void onSuccess(List<SimpleAdView> list) {
                        callback.onAdLoaded(new ArrayList<>(list));
                    }

                    @Override
                    public void onError(LocalAdResponse response, int errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                        });
    }

    /**
     * Both URL getters return null, so getRequestUrl gives null in either environment.
     */
    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public String getDebugUrl() {
        return null;
    }

    /**
     * With this false, isSuppressed returns false for every key, even after setSuppressedFor has
     * stored an expiry.
     */
    @Override
    public boolean isSuppressionEnabled() {
        return false;
    }

    /**
     * Called once per load, so each request gets its own RequestContext.
     */
    @Override
    public RequestContext createAd(AdRequestConfig partner, BidConfig config) {
        return new RequestContext(partner, config);
    }
}

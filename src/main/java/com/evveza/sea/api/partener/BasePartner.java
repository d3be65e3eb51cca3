/*
 * Gives ad partners their shared behaviour. The default load methods fail at once through the
 * caller's listener. A volume and two ratios feed the BidConfig builder, the request URL depends
 * on the environment, and a time-based suppression flag is kept in key-value storage. Subclasses
 * supply createAd, the placement and debug URLs, and whether suppression applies. createResponse
 * reads volume when it runs, so setVolume must come first for a new value to reach that request's
 * BidConfig.
 */
package com.evveza.sea.api.partener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.database.YYKv;
import com.evveza.sea.api.AppEnvironment;
import com.evveza.sea.api.control.AdPlayer;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.response.BidConfig;
import com.evveza.sea.api.response.splash.SplashLoadListener;

import app.request.base.BaseAdRequest;
import annotations4.NotNull;
import app.ad.nativead.ApiCallback;
import nativead.AdLoadListener;
import ad.percent.AdPercentStore;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePartner<T extends BaseAdRequest> implements AdPlayer {

    public String partnerKey;
    public float priceRatio = 1;
    public float discountRatio = 1;

    /**
     * Starts at 1, the same value AdPartnerManager.resetVolumes writes back.
     */
    public float volume = 1;

    public abstract String getPlacementId();

    public BasePartner(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    /**
     * Each default load answers synchronously with the same error code and message, so a caller
     * still gets a callback from a partner that does not override that format.
     */
    @Override
    public void loadSplash(Context context, AdRequestConfig partner, int adWidth, @NotNull SplashLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    /**
     * Keeps the field and the value stored in AdPercentStore under partnerKey in step. Setting the
     * public field directly would skip the stored copy.
     */
    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        AdPercentStore.setAdPercent(partnerKey, volume);
    }

    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void loadNativeList(Context context, AdRequestConfig partner, @NonNull ApiCallback callback) {
        callback.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadNative(Context context, AdRequestConfig partner, @NotNull ApiCallback callback) {
        callback.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadFeed(Context context, AdRequestConfig partner, @NotNull AdLoadListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    public abstract T createAd(AdRequestConfig partner, BidConfig config);
    /**
     * Seeds a builder from the current volume, both ratios and isMuted, with template as maxRank.
     * LocalAdPartner passes 1 for splash and 2 for native loads, then calls build itself.
     */
    public BidConfig.Builder createResponse(int template) {
        return new BidConfig.Builder()
                .percent(volume)
                .weight(getPriceRatio())
                .windPercent(getDiscountRatio())
                .maxRank(template)
                .bivalence(isMuted());
    }

    public float getPriceRatio() {
        return priceRatio;
    }

    /**
     * Uses getDebugUrl when AppEnvironment reports debug, and otherwise returns the placement id
     * as the URL. A subclass that returns null from both gets null either way.
     */
    public String getRequestUrl () {
        if (AppEnvironment.isDebug()) {
            return getDebugUrl();
        } else {
            return getPlacementId();
        }
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public Map<String, String> buildHeaders (AdRequestConfig partner, BidConfig config) {
        return new HashMap<>();
    }

    public abstract String getDebugUrl();
    public abstract boolean isSuppressionEnabled();

    /**
     * The result is false whenever suppression is disabled. An unset key reads as 0, which is
     * already past, so it is not suppressed. Example: setSuppressedFor(k, 60000) at time T stores
     * T+60000, and isSuppressed(k) stays true up to and including that millisecond.
     */
    public boolean isSuppressed(String key) {
        if (!isSuppressionEnabled()) {
            return false;
        }
        // Suppressed until the stored expiry timestamp has passed
        long expireTime = YYKv.getLongValueWithID("yyad_kv_id", key, 0L);
        return System.currentTimeMillis() <= expireTime;
    }

    /**
     * Overwrites any earlier expiry, so a shorter duration can end suppression sooner. A negative
     * duration stores a past time, which leaves the key unsuppressed.
     */
    public void setSuppressedFor(String key, long milliseconds) {
        YYKv.putLongValueWithID("yyad_kv_id", key, System.currentTimeMillis() + milliseconds);
    }
}

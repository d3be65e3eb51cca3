package com.evveza.sea.api;

import android.app.Application;
import android.content.Context;

import com.evveza.sea.api.partener.AdPartnerManager;
import app.ad.AdKvStore;
import lifecycle.ActivityLifecycleTracker;
import lint.SuppressLintCheck;

public class AdSdk {
    @SuppressLintCheck("StaticFieldLeak")
    static Context context;
    static ActivityLifecycleTracker lifecycleTracker;
    /** Settings given to init; plain defaults (nothing enabled) until then. */
    public static AdConfig config = new AdConfig();
    static boolean hasOverride = false;
    static boolean overrideValue = false;
    /** One manager for the api partners and the ad networks (the ad layer's AdPartnerManager extends this one). */
    static AdPartnerManager partnerManager = new com.evveza.sea.ad.partner.AdPartnerManager();

    private static final AdSdk INSTANCE = new AdSdk();

    /** The SDK as an object, for the partner capability questions below. */
    public static AdSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the partner reports the real (settled) price of a won bid. Only the app's own API
     * partners do: their server returns the price it charges.
     */
    public boolean supportsRealEcpm(String cpName) {
        return cpName != null && partnerManager.hasPartner(cpName);
    }

    /** Whether the partner's splash ads must stay out of the reading pool. No partner is excluded. */
    public boolean isSplashExcluded(String platform) {
        return false;
    }

    /** Whether the partner takes part in linked bidding (the app's own API partners). */
    public boolean isLinkedBidder(String platform) {
        return platform != null && partnerManager.hasPartner(platform);
    }

    public static AdPartnerManager getPartnerManager() {
        return partnerManager;
    }

    // An explicitly set override wins over the store state.
    public static boolean isSupported() {
        if (hasOverride) return overrideValue;
        return AdKvStore.isPddSwitchOn();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Registers a new lifecycle tracker on every call. getContext returns null until this has run.
     */
    public static void init(Context app, Application application, AdConfig config) {
        AdSdk.config = config;
        context = app;
        application.registerActivityLifecycleCallbacks(lifecycleTracker = new ActivityLifecycleTracker());
    }

    /**
     * Once this is called, isSupported never consults AdKvStore again, and nothing here clears the
     * override.
     */
    public static void setOverride(boolean set) {
        hasOverride = true;
        overrideValue = set;
    }
}

package com.evveza.sea.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evveza.common.http.base.ApiListener;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.lifecycle.AdActivityLifecycle;
import com.evveza.sea.ad.test.SampleActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.CpStepConfig;
import app.config.WordFilterConfig;

/**
 * Entry point of the ad layer. The app calls {@link #init(AdRequestConfig, AdImplementation)} once
 * with the request config and the callbacks that give the SDK the app's user, device and reading
 * state; the rest of the ad code reads that state through the static methods here. Before init
 * (or with ads switched off) every question answers as "no ads": ads are not enabled, the user
 * counts as blocked, and the context is the one held by the shared {@code api.AdSdk}.
 * The other facade names of the ad layer (AdManager, AdCore, AdGlobal, ...) extend this class.
 */
public class AdSdk extends com.evveza.sea.api.AdSdk {

    /** Switch read by the debug logs; shares the one flag of {@link com.evveza.sea.ad.DebugConfig}. */
    public static class DebugConfig extends com.evveza.sea.ad.DebugConfig {
    }

    /** Build flags of the ad layer. */
    public static final class BuildConfig {
        public static final boolean DEBUG = false;

        private BuildConfig() {
        }
    }

    /** The app side of the SDK: every callback reads live app state when called. */
    public interface AdImplementation {
        Context getContext();

        String getToken();

        String getDeviceId();

        String getUserId();

        void clearAdCache();

        String getDeviceImei(Context context);

        String getGender();

        boolean isActivityActive(Activity activity);

        void recordClick(String category, String action, String module, String value1, String value2, String value3);

        String getSessionToken();

        boolean isAdAllowed();

        String getDeviceIdentifier();

        String getDeviceCode();

        String getSignature(Context context);

        void setAdRetry(int retryIntervalSeconds);

        int getDailyListenSeconds();

        int getReadTime(Activity activity);

        boolean isInTimeWindow(int adSlotId, int adType);

        Application getApplication();

        void setVipExpireDate(Date expirationDate);

        String getSessionId();

        void refreshAds();

        String getAdUnitId();

        boolean isVipUser();

        void sendAdMessage(int eventType, Object payload);

        void loadAd(Context context, BaseAdManager<?> adManager);

        String getChannelId();

        String getAppVersionName();

        String getClientInfo();

        void setCurrentUser(String userId);

        String getVersionName();

        long getInstallTime();

        boolean isPrivacyAgreed();

        boolean isSplashOn();

        boolean isDebugMode();

        void requestAdList(int bookId, int adType, ApiListener listener);

        void logEvent(Activity activity, String key, String action, String host, Object... layout);

        boolean isNightMode();

        void attachActivity(Activity activity);

        boolean isVideoReady();

        boolean isAdBlocked();

        int getAdCount();

        boolean getAuthToken();

        int getAdType();

        boolean hasPrivacyConsent();

        boolean isAdSettingsReady();

        String getPlatform();

        String buildErrorReportJson(int errorCode, int elapsedMillis, int hasError, int errorCount, long timestampMillis);

        void recordShow(String category, int tabId, String value1, String value2, String value3, String value4, int value5);

        void openLink(Context context, String url, String category, String instructions);

        void reportCommerce(boolean success, String currency, double value, Integer value2);

        String signRequest(String requestId, String requestType, String deviceInfo, HashMap<String, String> additionalData);

        void trackEvent(String category, String action, int eventCode, String eventData, HashMap<String, String> metadata);

        void trackRawEvent(String category, String action, HashMap<String, Object> payload);
    }

    /** The config given to init; a disabled default until then. */
    public static AdRequestConfig requestConfig = new AdRequestConfig.Builder().setEnabled(false).build();
    /** Debug switches of the ad layer (the same flags as {@link DebugConfig}). */
    public static final com.evveza.sea.ad.DebugConfig debugConfig = com.evveza.sea.ad.DebugConfig.instance;
    /** Ad-layer settings (debug and log switches). Hides the api layer's config of another type. */
    public static final AdConfig config = AdConfig.INSTANCE;

    static AdImplementation implementation;
    static AdActivityLifecycle lifecycleObserver;
    static boolean observerRegistered;

    // Settings the server sends with the app's basic info (see AdEngine).
    static WordFilterConfig wordFilterConfig;
    static List<String> blockedWords = new ArrayList<>();
    static List<String> aaReportList = new ArrayList<>();
    static List<String> secondOrderList = new ArrayList<>();
    static int hotStartReqSwitch;
    static int dlPopupSwitch;
    static int touTiaoDlPopupSwitch;
    static CpStepConfig commerceConfig;

    /**
     * Keeps the config and the app callbacks and starts following the app's activities. Calling it
     * again replaces both; the activity observer is registered only once.
     */
    public static synchronized void init(AdRequestConfig adRequestConfig, AdImplementation impl) {
        requestConfig = adRequestConfig != null ? adRequestConfig : new AdRequestConfig.Builder().setEnabled(false).build();
        implementation = impl;
        com.evveza.sea.ad.DebugConfig.debugEnabled = requestConfig.debugEnabled;
        com.evveza.sea.ad.DebugConfig.enabled = requestConfig.debugEnabled;
        getLifecycleObserver();
    }

    /** The partner manager, as the ad layer's type: the api partners plus the ad networks. */
    public static com.evveza.sea.ad.partner.AdPartnerManager getPartnerManager() {
        return (com.evveza.sea.ad.partner.AdPartnerManager) com.evveza.sea.api.AdSdk.getPartnerManager();
    }

    public static AdImplementation getImplementation() {
        return implementation;
    }

    /** The app's context from the callbacks, or the api layer's context before init. */
    public static Context getContext() {
        Context c = implementation != null ? implementation.getContext() : null;
        return c != null ? c : com.evveza.sea.api.AdSdk.getContext();
    }

    public static Application getApplication() {
        if (implementation != null && implementation.getApplication() != null) {
            return implementation.getApplication();
        }
        Context c = getContext();
        return c != null && c.getApplicationContext() instanceof Application ? (Application) c.getApplicationContext() : null;
    }

    public static synchronized AdActivityLifecycle getLifecycleObserver() {
        if (lifecycleObserver == null) {
            lifecycleObserver = new AdActivityLifecycle();
        }
        if (!observerRegistered) {
            Application application = getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(lifecycleObserver);
                observerRegistered = true;
            }
        }
        return lifecycleObserver;
    }

    public static Activity getTopActivity() {
        return getLifecycleObserver().getTopActivity();
    }

    // ---- switches ----

    /** Ads run only once the app side is set up and the app does not block ads (config, GDPR). */
    public static boolean isAdEnabledFlag() {
        return implementation != null && !implementation.isAdBlocked();
    }

    public static boolean isAdBlocked() {
        return implementation == null || implementation.isAdBlocked();
    }

    /** True when no ad may be requested for rewards (ads off or blocked). */
    public static boolean isRewardEnabled() {
        return !isAdEnabledFlag();
    }

    public static boolean isRewardBlocked() {
        return implementation == null || implementation.getAuthToken();
    }

    public static boolean isVipUser() {
        return implementation != null && implementation.isVipUser();
    }

    public static boolean isSplashOn() {
        return implementation != null && implementation.isSplashOn();
    }

    public static boolean isNoAdMode() {
        return implementation != null && implementation.isDebugMode();
    }

    public static boolean isAdMode() {
        return implementation != null && implementation.isDebugMode();
    }

    public static boolean isLimitEnabled() {
        return implementation != null && implementation.hasPrivacyConsent();
    }

    public static boolean isAdAllowed() {
        return implementation != null && implementation.isAdAllowed();
    }

    public static boolean isNightMode() {
        return implementation != null && implementation.isNightMode();
    }

    public static boolean isAdReady() {
        return implementation != null && implementation.isAdSettingsReady();
    }

    public static boolean isLifecycleActive() {
        return isAdReady();
    }

    public static boolean isBackgroundAllowed() {
        return implementation != null && implementation.isVideoReady();
    }

    public static boolean isLoggedIn() {
        String userId = getUserId();
        return userId != null && !userId.isEmpty() && !"0".equals(userId);
    }

    public static boolean isRestrictedNow() {
        Activity top = getTopActivity();
        return implementation != null && top != null && implementation.isActivityActive(top);
    }

    public static boolean isInTimeWindow(int adSlotId, int adType) {
        return implementation != null && implementation.isInTimeWindow(adSlotId, adType);
    }

    public static boolean isNativeFilterEnabled() {
        return wordFilterConfig != null;
    }

    // ---- user and device ----

    public static String getUserId() {
        return implementation != null ? implementation.getUserId() : "";
    }

    public static String getCurrentUserId() {
        return getUserId();
    }

    public static String getDeviceId() {
        return implementation != null ? implementation.getDeviceId() : "";
    }

    public static String getDeviceIdentifier() {
        return implementation != null ? implementation.getDeviceIdentifier() : "";
    }

    public static String getDeviceSerial() {
        return implementation != null ? implementation.getDeviceCode() : "";
    }

    public static String getChannelId() {
        return implementation != null ? implementation.getChannelId() : "";
    }

    public static String getAppKey() {
        return implementation != null ? implementation.getPlatform() : "";
    }

    public static String getAppVersion() {
        return implementation != null ? implementation.getAppVersionName() : "";
    }

    public static long getInsTs() {
        return implementation != null ? implementation.getInstallTime() : 0L;
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "";
    }

    public static int getAdType() {
        return implementation != null ? implementation.getAdType() : 0;
    }

    /** Seconds read in the current reading screen (0 outside it). */
    public static int getReadTime() {
        return implementation != null ? implementation.getReadTime(getTopActivity()) : 0;
    }

    public static int getReadSeconds() {
        return getReadTime();
    }

    public static int getReadTime(Activity activity) {
        return implementation != null ? implementation.getReadTime(activity) : 0;
    }

    /** Seconds listened today. */
    public static int getListenSeconds() {
        return implementation != null ? implementation.getDailyListenSeconds() : 0;
    }

    public static void setVipExpireDate(Date date) {
        if (implementation != null) implementation.setVipExpireDate(date);
    }

    public static void refreshAds() {
        if (implementation != null) implementation.refreshAds();
    }

    public static void clearAdCache() {
        if (implementation != null) implementation.clearAdCache();
    }

    public static void onActivityHook(Activity activity) {
        if (implementation != null) implementation.attachActivity(activity);
    }

    /** Asks the app for the ad list of a reading task; without the app side the listener hears a failure. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void requestAdList(int bookId, int adType, ApiListener listener) {
        if (implementation != null) {
            implementation.requestAdList(bookId, adType, listener);
        } else if (listener != null) {
            listener.onFailure(-1, "ad sdk not initialised");
        }
    }

    public static void startSampleActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, SampleActivity.class));
        }
    }

    /** Key of one reward showing: book, chapter, position, type and the time it was shown. */
    public static String formatAdKey(int bookId, int chapterId, int position, int type, long showTime) {
        return String.format(Locale.US, "%d_%d_%d_%d_%d", bookId, chapterId, position, type, showTime);
    }

    // ---- server settings ----

    public static WordFilterConfig getAdSettingsValue() {
        return wordFilterConfig;
    }

    public static void setWordFilterConfig(WordFilterConfig config) {
        wordFilterConfig = config;
    }

    public static CpStepConfig getCommerceCallback() {
        return commerceConfig;
    }

    public static void setCommerceConfig(CpStepConfig config) {
        commerceConfig = config;
    }

    public static void setBlockedWordsCfg(List<String> words) {
        blockedWords = words != null ? new ArrayList<>(words) : new ArrayList<>();
    }

    public static List<String> getBlockedWordsCfg() {
        return blockedWords;
    }

    public static void setAaReportListCfg(List<String> list) {
        aaReportList = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public static List<String> getAaReportListCfg() {
        return aaReportList;
    }

    /** The server's hot-start request switch; the hot splash and its handler read it as AdState. */
    public static void setHotStartReqSwitch(int value) {
        hotStartReqSwitch = value;
        app.ad.AdState.setState(value);
    }

    public static void setScene(int value) {
        setHotStartReqSwitch(value);
    }

    public static int getHotStartReqSwitch() {
        return hotStartReqSwitch;
    }

    public static void setDlPopupConfig(int showDlPopup, int touTiaoShowDlPopup) {
        dlPopupSwitch = showDlPopup;
        touTiaoDlPopupSwitch = touTiaoShowDlPopup;
    }

    public static int getDlPopupSwitch() {
        return dlPopupSwitch;
    }

    public static int getTouTiaoDlPopupSwitch() {
        return touTiaoDlPopupSwitch;
    }

    public static void setSecondOrderList(List<String> list) {
        secondOrderList = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public static void reportImpressions(List<String> list) {
        setSecondOrderList(list);
    }

    public static List<String> getSecondOrderList() {
        return secondOrderList;
    }

    // ---- reporting ----

    public static void trackEvent(String category, String action, int eventCode, String eventData, HashMap<String, String> metadata) {
        if (implementation != null) {
            implementation.trackEvent(category, action, eventCode, eventData, metadata != null ? metadata : new HashMap<>());
        }
    }

    public static void trackMapEvent(String category, String action, HashMap<String, Object> payload) {
        if (implementation != null) {
            implementation.trackRawEvent(category, action, payload != null ? payload : new HashMap<>());
        }
    }

    public static void trackEvent(String category, String action, Map<?, ?> params) {
        trackMapEvent(category, action, toObjectMap(params));
    }

    public static void trackAdEvent(String category, String action, Map<?, ?> params) {
        trackEvent(category, action, params);
    }

    public static void trackEventMap(String category, String action, Map<?, ?> params) {
        trackEvent(category, action, params);
    }

    public static void trackPageEvent(String category, String action, Map<?, ?> params) {
        trackEvent(category, action, params);
    }

    public static void trackEventWithParams(String category, String action, Map<?, ?> params) {
        trackEvent(category, action, params);
    }

    public static void report(String category, String action, Map<?, ?> params) {
        trackEvent(category, action, params);
    }

    public static void trackSimpleEvent(String category, String action) {
        trackEvent(category, action, new HashMap<String, Object>());
    }

    public static void reportEvent(String category, String action, int eventCode, String eventData, HashMap<String, String> metadata) {
        trackEvent(category, action, eventCode, eventData, metadata);
    }

    public static void reportCommerceConfig(boolean success, String currency, double value, Integer value2) {
        if (implementation != null) implementation.reportCommerce(success, currency, value, value2);
    }

    private static HashMap<String, Object> toObjectMap(Map<?, ?> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> e : params.entrySet()) {
                map.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return map;
    }
}

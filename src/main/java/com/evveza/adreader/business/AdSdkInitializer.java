/*
 * Connects the app to the ad SDK. It builds a request config with ads disabled and passes an
 * anonymous AdImplementation. Most callbacks answer the SDK's questions from app state:
 * preferences, config and device caches, user info, reading state and the current ReadActivity.
 * The rest forward SDK events into app services, such as BI tracking, the bookshelf, dialogs,
 * account switching and link opening. Several callbacks only set static flags on WebViewJsBridge,
 * EvveZaApplication or ReaderConstants, which other code reads later.
 */
package com.evveza.adreader.business;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.buy.DialogManagerHolder;
import app.settings.LaunchState;
import app.store.AppConfigHolder;
import app.store.UserInfoHolder;
import app.user.UserInfo;

import com.gallatec.multi.MultiData;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.service.analytics.AnalyticsReporter;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.data.DailyListenTime;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.RaffleDialogManager;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.data.conf.DeviceSettingCache;
import com.evveza.sea.ad.AdRequestConfig;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.unlock.template.UnlockTemplate;

import java.util.Date;
import java.util.HashMap;

public class AdSdkInitializer {
    static int initState = -1;
    public static void init(Context context){
        // The context passed to init is captured by the anonymous implementation. getContext
        // returns it, and getDeviceId and getPlatform use it; the methods that take their own
        // context parameter shadow it.
        AdSdk.init(new AdRequestConfig.Builder().setEnabled(false).build(), new AdSdk.AdImplementation() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getToken() {
                // Token, user id and gender are read from stored preferences on every call, so the
                // SDK sees account changes without re-initialising.
                return AppPrefDao.getTokenName();
            }

            @Override
            public String getDeviceId() {
                return AppInfoUtil.getDeviceId(context);
            }

            @Override
            public String getUserId() {
                return AppPrefDao.getUserId();
            }

            @Override
            public void clearAdCache() {
                // Nothing is cleared here; the method only raises
                // WebViewJsBridge.needResumeOnAdClose for the web view code to act on.
                WebViewJsBridge.needResumeOnAdClose = true;
            }

            @Override
            public String getDeviceImei(Context context) {
                // Only a ReadActivity supplies this value, taken from its banner ad info; any
                // other context gets an empty string.
                if (context instanceof ReadActivity) {
                    return ((ReadActivity) context).getBannerAdInfo();
                }
                return "";
            }

            @Override
            public String getGender() {
                return AppPrefDao.getGenderName();
            }

            @Override
            public boolean isActivityActive(Activity activity) {
                // Returns true while the raffle dialog is showing. For a FragmentActivity it
                // returns true when RaffleDialogManager says no dialog can be shown; any other
                // activity gets false.
                if (EvveZaApplication.isRaffleDialogShown) {
                    return true;
                }
                if (activity instanceof FragmentActivity) {
                    return !RaffleDialogManager.getInstance().canShowDialog(((FragmentActivity) activity));
                } else {
                    return false;
                }
            }

            @Override
            public void recordClick(String category, String action, String module, String value1, String value2, String value3) {

            }

            @Override
            public String getSessionToken() {
                return EvveZaApplication.getInstance().getSessionToken();
            }

            @Override
            public boolean isAdAllowed() {
                // All three conditions must hold: config has not closed ads, no VIP is active and
                // no upgrade is pending. Any one of them failing turns ads off.
                return !AppConfigCache.getInstance().isAdClosed() && !AppPrefDao.isVipActive() && !EvveZaApplication.isNeedUpgrade;
            }

            @Override
            public String getDeviceIdentifier() {
                // Both device values come from the application-context DeviceInfoCache rather than
                // from the captured context.
                return DeviceInfoCache.getInstanceWithAppContext().getUdid2();
            }

            @Override
            public String getDeviceCode() {
                return DeviceInfoCache.getInstanceWithAppContext().getDeviceCode();
            }

            @Override
            public String getSignature(Context context) {
                if (context instanceof ReadActivity) {
                    // Same pattern as getDeviceImei: the screen ad info comes from a ReadActivity,
                    // and any other context yields an empty string.
                    return ((ReadActivity) context).getScreenAdInfo();
                }
                return "";
            }

            @Override
            public void setAdRetry(int retryIntervalSeconds) {
                // Only the first interval sticks: once READER_TOP_INSET is nonzero, later values
                // are ignored. The hot-splash flag is set on every call.
                if (ReaderConstants.READER_TOP_INSET == 0)
                    ReaderConstants.READER_TOP_INSET = retryIntervalSeconds;
                EvveZaApplication.mIsHotSplash = true;
            }

            @Override
            public int getDailyListenSeconds() {
                return DailyListenTime.getInstance().getDailyListenTime();
            }

            @Override
            public int getReadTime(Activity activity) {
                if (activity instanceof ReadActivity) {
                    // Reads the activity's mThisReadTime field directly; any other activity
                    // reports 0.
                    return ((ReadActivity) activity).mThisReadTime;
                }
                return 0;
            }

            @Override
            public boolean isInTimeWindow(int adSlotId, int adType) {
                // True when the ad for this slot and type has not been shown yet, or when
                // UnlockTemplate reports the chapter free for this ad type.
                return !UnlockTemplate.getInstance().isAdShown(adSlotId, adType) || UnlockTemplate.getInstance().isChapterFree(adType);
            }

            @Override
            public Application getApplication() {
                return EvveZaApplication.getInstance();
            }

            @Override
            public void setVipExpireDate(Date expirationDate) {
                AppPrefDao.saveVipEndDate(expirationDate);
            }

            @Override
            public String getSessionId() {
                UserInfo info = UserInfoHolder.INSTANCE.getUserInfo();
                // With no cached user, an empty string is returned instead of null.
                return info != null ? info.getWechatId() : "";
            }

            @Override
            public void refreshAds() {
                // Only raises WebViewJsBridge.adCloseRequested; the actual refresh is left to code
                // that reads the flag.
                WebViewJsBridge.adCloseRequested = true;
            }

            @Override
            public String getAdUnitId() {
                return EvveZaApplication.activeTags;
            }

            @Override
            public boolean isVipUser() {
                // Delegates to isAdDisabled below, so the answer follows that method.
                return isAdDisabled();
            }

            @Override
            public void sendAdMessage(int eventType, Object payload) {
                // Dispatches on event type. For 0x100 the payload is converted to CancelUser via
                // JSON and a top dialog is shown with its title, content and a host-prefixed path.
                // For 0x06 it is converted to UserInfo and passed to AppPrefDao.switchAccount with
                // 500. A failed conversion (null) or any other type does nothing.
                if (eventType == 0x100) {
                    CancelUser cancelUser = AppInfoUtil.toBeanViaJson(payload, CancelUser.class);
                    if (cancelUser != null)
                        DialogManagerHolder.getInstance().showCancelUserTop(cancelUser.getTitle(), cancelUser.getContent(),
                                "https://app-host.example" + cancelUser.getUrl());
                } else if (eventType == 0x06) {
                    UserInfo userInfo = AppInfoUtil.toBeanViaJson(payload, UserInfo.class);
                    if (userInfo != null)
                        AppPrefDao.switchAccount(userInfo, 500);
                }
            }

            @Override
            public void loadAd(Context context1, BaseAdManager<?> adManager) {
                // Only a ReadActivity gets the manager attached to its readBusiness; other
                // contexts ignore it.
                if (context1 instanceof ReadActivity) {
                    ((ReadActivity) context1).readBusiness.attachAdManager(adManager);
                }
            }

            @Override
            public String getChannelId() {
                return AppInfoUtil.getChannelId();
            }

            @Override
            public String getAppVersionName() {
                return AppInfoUtil.getAppVersionName();
            }

            @Override
            public String getClientInfo() {
                return AppInfoUtil.getClientInfo();
            }

            @Override
            public void setCurrentUser(String userId) {
                BiStoreEngine.getInstance().setCurrentUser(userId);
            }

            @Override
            public String getVersionName() {
                return DeviceInfoCache.getInstanceWithAppContext().getBasicInfo().getVersionName();
            }

            @Override
            public long getInstallTime() {
                return DeviceInfoCache.getInstanceWithAppContext().getBasicInfo().getInstallTime();
            }

            @Override
            public boolean isPrivacyAgreed() {
                return AppPrefDao.isUserPermissionGranted();
            }

            @Override
            public boolean isSplashOn() {
                // With no VIP info cached, this returns true. Otherwise isNormalReadVip decides,
                // given whether a VIP is active; isDebugMode below follows the same rule with
                // isNormalAdFreeVip.
                if (AppConfigCache.getInstance().getVipInfo()== null)
                    return true;
                return AppConfigCache.getInstance().getVipInfo().isNormalReadVip(AppPrefDao.isVipActive());
            }

            @Override
            public boolean isDebugMode() {
                if (AppConfigCache.getInstance().getVipInfo()== null)
                    return true;
                return AppConfigCache.getInstance().getVipInfo().isNormalAdFreeVip(AppPrefDao.isVipActive());
            }

            @Override
            public void requestAdList(int bookId, int adType, final ApiListener listener) {
                // Forwards the book id and ad type to ReadApi, passing 0 for the two middle
                // arguments; the listener receives the API result.
                ReadApi.instance().getTaskReadExtr(bookId, 0, 0, adType, listener);
            }

            @Override
            public void logEvent(Activity activity,String key, String action, String host, Object... layout) {
                // The arguments go straight to AppInfoUtil.openUrl for the given activity; nothing
                // is logged in this method.
                AppInfoUtil.openUrl(activity, key, action, host,layout);
            }

            @Override
            public boolean isNightMode() {
                ReadSettingInfo info = ReadStateManager.getInstance().getReadSettings();
                // Missing read settings count as day mode (false).
                return info!= null && info.isNight();
            }

            @Override
            public void attachActivity(Activity activity) {

            }

            @Override
            public boolean isVideoReady() {
                // Checks whether the package named by the string is installed on the device.
                return AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.tencent.mm");
            }

            @Override
            public boolean isAdBlocked() {
                boolean adClosed = AppConfigCache.getInstance().isAdClosed();
                MultiData data = MultiData.DATA;
                // Logs both inputs first; the return line then reads isAdClosed again instead of
                // reusing adClosed.
                YYLog.logD("wholeCloseAd", "AppConfigCache.getInstance().isAdClosed() = " + adClosed
                        + "  !MultiData.DATA.get(DeviceSettingCache.class).getGDPRCanRequestAd() = "
                        + !data.get(DeviceSettingCache.class).getGDPRCanRequestAd());
                // Ads are blocked when config has closed them or the GDPR device setting does not
                // allow ad requests; either one suffices.
                return AppConfigCache.getInstance().isAdClosed() || !data.get(DeviceSettingCache.class).getGDPRCanRequestAd();
            }

            @Override
            public int getAdCount() {
                // Returns the reading state's catalogPushState value as the count.
                return ReadStateManager.getInstance().catalogPushState;
            }

            @Override
            public boolean getAuthToken() {
                // True only when the exchange info and its exchange VIP part are both non-null.
                return ReadStateManager.getInstance().getExchangeChange()!= null && ReadStateManager.getInstance().getExchangeChange().getExchangeVip()!= null;
            }

            @Override
            public int getAdType() {
                return AppConfigHolder.instance.getAdTypeCode();
            }

            @Override
            public boolean hasPrivacyConsent() {
                // Returns whether a VIP is active, the same flag isAdAllowed checks.
                return AppPrefDao.isVipActive();
            }

            @Override
            public boolean isAdSettingsReady() {
                // When LaunchState.needPrivacyNext is set, both the user_agreement and
                // user_privacy_next preferences must be true; otherwise user_agreement alone
                // decides. A missing preference counts as false.
                if (LaunchState.needPrivacyNext) {
                    return AppInfoUtil.readBooleanPrefFromApp("user_agreement", false) && AppInfoUtil.readBooleanPrefFromApp("user_privacy_next", false);
                }
                return AppInfoUtil.readBooleanPrefFromApp("user_agreement", false);
            }

            @Override
            public String getPlatform() {
                return AppInfoUtil.getCachedPlatform(context);
            }

            @Override
            public String buildErrorReportJson(int errorCode, int elapsedMillis, int hasError, int errorCount, long timestampMillis) {
                return AppUtils.buildErrorReportJson(errorCode, elapsedMillis, hasError, errorCount, timestampMillis);
            }

            @Override
            public void recordShow(String category, int tabId, String value1, String value2, String value3, String value4, int value5) {
                BookInfo bookInfo = new BookInfo();
                bookInfo.setName(category);
                bookInfo.setSiteBookID(tabId);
                bookInfo.setImageUrl(value1);
                bookInfo.setCopyrightName(value2);
                bookInfo.setAuthor(value3);
                bookInfo.setSource(value4);
                // Saves the book to the shelf with value5 and three true flags, then reports cloud
                // progress using the context from getContext.
                BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, value5, true, true, true);
                AppInfoUtil.reportCloudyProgress(getContext(), bookInfo);
            }

            @Override
            public void openLink(Context context1, String url, String category, String instructions) {
                // The context must be an Activity, otherwise this cast throws ClassCastException.
                Activity activity = (Activity) context1;
                AppInfoUtil.openUrl(activity, url, category, "");
                // MainActivity always stays open; any other activity finishes after opening only
                // when the URL contains the tab link marker.
                if (context1 instanceof MainActivity) {
                    return;
                }
                if (url.contains("evveza://tab")) {
                    activity.finish();
                }
            }

            @Override
            public void reportCommerce(boolean success, String currency, double value, Integer value2) {
                AnalyticsReporter.reportCommerce(success, currency, value, value2);
            }

            @Override
            public String signRequest(String requestId, String requestType, String deviceInfo, HashMap<String,String> additionalData) {
                // Returns the BI engine's event URL built from these arguments.
                return BiStoreEngine.getInstance().buildEventUrl(requestId, requestType, deviceInfo, additionalData);
            }

            @Override
            public void trackEvent(String category, String action, int eventCode, String eventData, HashMap<String, String> metadata) {
                // Code, data and metadata are first turned into a query map by the BI engine;
                // trackRawEvent below passes its payload through unchanged.
                BiStoreEngine.getInstance().addBiData(category, action, BiStoreEngine.getInstance().buildQueryMap(eventCode, eventData, metadata));
            }

            @Override
            public void trackRawEvent(String category, String action, HashMap<String, Object> payload) {
                BiStoreEngine.getInstance().addBiData(category, action, payload);
            }
        });
    }

    /**
     * Returns false unconditionally, so isVipUser in the SDK implementation reports false.
     */
    public static boolean isAdDisabled() {
        return false;
    }
}

/*
 * Sends single conversion events to the Facebook Graph API events endpoint for a given pixel id
 * and token, and keeps the user identifiers that go with them. The identifiers (fbc, fbp, user
 * agent, email, login id) live in static fields backed by DefaultKV keys: the save methods write
 * both, loadUserData reads them all back, and sendFacebookEvent reloads the user agent, email and
 * login id when they are empty. reportIfNeeded and reportEvent are gates in front of sendEvent:
 * the first deduplicates per process, the second across launches through DeviceSettingsUtil. Each
 * request outcome goes to BiReporter and an optional ReportListener, and email and user id are
 * sent only as SHA-256 hashes.
 */
package com.evveza.adreader.deeplink;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.gallatec.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bi.CbkExtra;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.HashUtils;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiLogBean;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.SHA256Util;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.conf.DeviceSettingsUtil;

import store.ReaderConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceBookReportManager {

    /**
     * These names go into the request as event_name. Purchase and Lead also select the BI event
     * type in toEventType, and Purchase adds the order id to the event id.
     */
    public static final String EVENT_PURCHASE = "Purchase";
    public static final String EVENT_SESSION_START = "YYSessionStart";
    public static final String EVENT_LEAD = "Lead";

    /**
     * Process-wide caches of the DefaultKV values under key_fbc, key_fbp, key_ua, key_email and
     * key_loginId. They stay null until loadUserData or a save method runs, and fbc and fbp are
     * not reloaded on demand anywhere in this class.
     */
    private static String fbc;
    private static String fbp;
    private static String userAgent;
    private static String email;
    private static String loginId;

    /**
     * 根据后台返回的 needReport 判断是否上报，进程内只处理一次
     */
    public static void reportIfNeeded(boolean needReport, String pixelId, String pixelToken, String event_name) {
        Log.d("FaceBookReportManager", "needReport: " + needReport + " eventName:"+event_name+" pixelId:"+pixelId+" pixelToken:"+(TextUtils.isEmpty(pixelToken) ? "" : "***"));
        // The flag is set before the needReport and credential checks, so the first call in a
        // process decides the outcome: if that call is rejected, later calls are ignored too. The
        // event name is passed on unchanged, even if empty.
        if (reported) {
            return;
        }

        reported = true;
        if (!needReport) {
            YYLog.logE("FaceBookReportManager", "后端返回不需要上报。。。");
            return;
        }

        if (TextUtils.isEmpty(pixelId) || TextUtils.isEmpty(pixelToken)) {
            YYLog.logE("FaceBookReportManager", "pixelId或pixelToken为空。。。");
            return;
        }

        String eventName = event_name;
        YYLog.logE("FaceBookReportManager", "发起Facebook上报。。。eventName:" + eventName + " pixelId:" + pixelId);
        sendEvent(eventName, pixelId, pixelToken,  "");
    }

    /**
     * Guards reportIfNeeded only and lives in memory, so a new process can report once again.
     */
    private static boolean reported = false;

    /**
     * Persistent counterpart of reportIfNeeded. The once-only mark is kept by DeviceSettingsUtil
     * and checked after the needReport and credential checks, and an empty event name becomes
     * Lead.
     */
    public static void reportEvent(boolean needReport, String pixelId, String pixelToken, String event_name) {
        if (!needReport) {
            YYLog.logE("FaceBookReportManager", "后端返回不需要上报。。。");
            return;
        }

        if (TextUtils.isEmpty(pixelId) || TextUtils.isEmpty(pixelToken)) {
            YYLog.logE("FaceBookReportManager", "pixelId或pixelToken为空。。。");
            return;
        }

        // 检查是否已经上报过
        if (DeviceSettingsUtil.isReportedToFb()) {
            YYLog.logE("FaceBookReportManager", "已经上报过了。。。");
            return;
        }

        String eventName = event_name;
        if (TextUtils.isEmpty(eventName)) {
            eventName = FaceBookReportManager.EVENT_LEAD;
        }

        YYLog.logE("FaceBookReportManager", "发起Facebook上报。。。eventName:" + eventName + " pixelId:" + pixelId);

        // 标记已经上报过
        DeviceSettingsUtil.markReportedToFb();

        sendEvent(eventName, pixelId, pixelToken, "");
    }


    /**
     * Maps an event name to the BI event type: Purchase gives "recharge" and Lead gives "lead".
     * Anything else, including YYSessionStart or null, gives "act".
     */
    public static String toEventType(String event) {
        if (EVENT_PURCHASE.equals(event)) {
            return "recharge";
        } else if (EVENT_LEAD.equals(event)) {
            return "lead";
        }
        return "act";
    }

    /**
     * Returns the cached email, reloading it from key_email while it is empty; a missing value
     * comes back as the "" default.
     */
    public static String getEmail() {
        if (TextUtils.isEmpty(email)) {
            email = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_email", "");
        }
        return email;
    }

    /**
     * Builds "name.seconds.userId" from the current Unix time in seconds, adding ".orderId" for
     * Purchase. For example, Purchase at second 1000 for user 5 with order 9 gives
     * "Purchase.1000.5.9".
     */
    private static String buildEventId(String eventName) {
        if (EVENT_PURCHASE.equals(eventName)) {
            return eventName + "." + (int) (System.currentTimeMillis() / 1000) + "." + AppPrefDao.getUserId() + "." + ReaderConfig.instance.getOrderId();
        }
        return eventName + "." + (int) (System.currentTimeMillis() / 1000) + "." + AppPrefDao.getUserId();
    }

    public static String getFbc() {
        return fbc;
    }

    public static String getFbp() {
        return fbp;
    }

    public static String getLoginId() {
        if (TextUtils.isEmpty(loginId)) {
            loginId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_loginId", "");
        }
        return loginId;
    }

    /**
     * Reads all five cached identifiers from DefaultKV in one pass. It then gives the lowercased,
     * SHA-256 hashed email to the Facebook SDK's AppEventsLogger as user data, and any exception
     * is only printed.
     */
    public static void loadUserData() {
        try {
            fbc = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbc", "");
            fbp = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_fbp", "");
            userAgent = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_ua", "");
            email = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_email", "");
            loginId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_loginId", "");

            AppEventsLogger.setUserData(
                    HashUtils.sha256(email.toLowerCase()),
                    null,
                    null, null, null, null, null, null, null, null
            );
        } catch (Exception e) {
            YYLog.printStack(e);
        }
    }

    /**
     * Reports a callback-check BI event for the current user; logSessionEventAsync posts the same
     * call to the IO dispatcher so its caller does not wait on it.
     */
    private static void logSessionEvent(String eventType, String subType) {
        BiReporter.reportCheckCbk(Util.getApp(), AppPrefDao.getUserId(), eventType, subType);
    }

    public static void logSessionEventAsync(String eventType, String subType) {
        com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.IO, () -> {
            logSessionEvent(eventType, subType);
        });
    }

    /**
     * Same as sendFacebookEvent with no listener, so the outcome reaches only BiReporter.
     */
    public static void sendEvent(String eventName, String pixelId, String pixelToken,  String content) {
        sendFacebookEvent(eventName, pixelId, pixelToken,  content, null);
    }

    /**
     * Builds one event, puts a one-element list as JSON into the "data" parameter and posts it
     * asynchronously, with the pixel id and token in the URL. Missing credentials end the method
     * early with a BI report and onFailure(-1, ...), and no request is made.
     */
    public static void sendFacebookEvent(String eventName, String pixelId, String pixelToken,  String conetnt, ReportListener listener) {
        if (TextUtils.isEmpty(pixelId) || TextUtils.isEmpty(pixelToken)) {
            YYLog.logE("FaceBookReportManager", "pixelId或pixelToken为空。。。");
            BiReporter.reportRecharge(new CbkExtra("pixelId或pixelToken为空", "pixelId:" + pixelId + " token:" + pixelToken));
            if (listener != null) {
                listener.onFailure(-1, "pixelId或pixelToken为空");
            }
            return;
        }
        YYLog.logD("FaceBookReportManager", "EventName:" + eventName);
        HashMap<String, Object> params = new HashMap<>();
        List<FacebookEvent> events = new ArrayList<>();
        FacebookEvent event = new FacebookEvent();
        event.setEventName(eventName);
        event.setEventId(buildEventId(eventName));
        YYLog.logD("EventTag", "Event_id:" + buildEventId(eventName));
        YYLog.logD("FBReport", "EventName:" + eventName);

        // event_time is Unix seconds cast to int, read from the clock separately from the seconds
        // inside the event id.
        event.setEventTime((int) (System.currentTimeMillis() / 1000));
        event.setActionSource("website");
        event.setEventSourceUrl("https://landing.example");


        FacebookEvent.CustomData customData = new FacebookEvent.CustomData();

        // A non-empty content string becomes the value with currency USD. Otherwise the value
        // stays unset, while currency keeps its USD default from CustomData.
        if (!TextUtils.isEmpty(conetnt)) {
            customData.setCurrency("USD");
            customData.setValue(conetnt);
        }

        // content_ids always holds the user id followed by the channel id.
        List<String> contentIds = new ArrayList<>();

        contentIds.add(AppPrefDao.getUserId());
        contentIds.add(AppInfoUtil.getChannelId());

        customData.setContentIds(contentIds);
        event.setCustomData(customData);

        Map<String, Object> userData = new HashMap<>();
        userData.put("client_ip_address", YYNet.getIp());
        userData.put("client_user_agent", YYPhoneUtil.getUserAgent(Util.getApp(), ReaderConfig.instance.getUserAgent()));
        
        // 添加 fbc 参数
        if (!TextUtils.isEmpty(fbc)) {
            YYLog.logD("FBReport", "上报fbc: " + fbc);
            userData.put("fbc", fbc);
        } else {
            YYLog.logD("FBReport", "fbc为空: " + fbc);
        }
        
        // 添加 fbp 参数
        if (!TextUtils.isEmpty(fbp)) {
            YYLog.logD("FBReport", "上报fbp: " + fbp);
            userData.put("fbp", fbp);
        } else {
            YYLog.logD("FBReport", "fbp为空: " + fbp);
        }
        
        // 添加 ua 参数
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_ua", "");

        }
        if (!TextUtils.isEmpty(userAgent)) {
            YYLog.logD("FBReport", "上报ua: " + userAgent);
            userData.put("client_user_agent", userAgent);
        } else {
            YYLog.logD("FBReport", "ua为空: " + userAgent);
        }
        
        // 添加 email 参数（小写后进行 SHA-256 处理）
        if (TextUtils.isEmpty(email)) {
            email = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_email", "");
        }
        if (!TextUtils.isEmpty(email)) {
            Log.d("FBReport", "上报email: " + email);
            String hashedEmail = HashUtils.sha256(email.toLowerCase());
            if (!TextUtils.isEmpty(hashedEmail)) {
                Log.d("FBReport", "上报sha256后的email: " + hashedEmail);
                userData.put("em", hashedEmail);
            }
        } else {
            Log.d("FBReport", "email为空: " + email);
        }

        // 添加 loginId 参数
        if (TextUtils.isEmpty(loginId)) {
            loginId = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_loginId", "");
        }
        if (!TextUtils.isEmpty(loginId)) {
            Log.d("FBReport", "上报loginId: " + loginId);
            try {
                // fb_login_id 以 long 类型上报
                long loginIdLong = Long.parseLong(loginId);
                if (loginIdLong > 0) {
                    userData.put("fb_login_id", loginIdLong);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("FBReport", "loginId为空: " + loginId);
        }

        // 添加 external_id 参数（用户ID 的 SHA-256）
        String userId = AppPrefDao.getUserId();
        YYLog.logD("FBReport", "上报用户ID: " + userId);
        if (!TextUtils.isEmpty(userId)) {
            String hashedExternalId = SHA256Util.sha256(userId);
            if (!TextUtils.isEmpty(hashedExternalId)) {
                YYLog.logD("FBReport", "上报sha256后的用户ID: " + hashedExternalId);
                userData.put("external_id", hashedExternalId);
            }
        } else {
            YYLog.logD("FBReport", "userId为空: " + userId);
        }

        event.setUserData(userData);
        events.add(event);
        // Gson turns the one-element list into a JSON array string, which params holds as the
        // string value of data.
        params.put("data", Util.Gson.toJson(events));
        final String finalEventName = eventName;
        String reportUrl = String.format("https://graph.facebook.com/v23.0/%s/events?access_token=%s", pixelId, pixelToken);
        // The same URL and params are reused in every BI result report below.
        ApiLogBean apiLogBean = new ApiLogBean(reportUrl,params);
        try {
            // Both callbacks report to BiReporter, with the event type from toEventType and the
            // params as JSON, before notifying the listener. Success passes the response as JSON,
            // or "" when it is null.
            HttpEngine.getInstance().postFormASync(Util.getApp(), reportUrl, params, apiLogBean, new HttpEngine.ASyncResponseListener() {
                @Override
                public void onFailure(int code, String msg, Object o) {
                    BiReporter.reportCbkResult(new CbkExtra("上报失败", "code:" + code + " message:" + msg), FaceBookReportManager.toEventType(finalEventName), new Gson().toJson(params), "code:" + code + " message:" + msg, reportUrl);
                    if (listener != null) {
                        listener.onFailure(code, msg);
                    }
                }

                @Override
                public void onResponse(Object o, Object o1) {
                    BiReporter.reportCbkResult(new CbkExtra("上报成功", ""), FaceBookReportManager.toEventType(finalEventName), new Gson().toJson(params), new Gson().toJson(o), reportUrl);
                    if (listener != null) {
                        listener.onSuccess("上报成功", o != null ? new Gson().toJson(o) : "");
                    }
                }
            });
        } catch (Exception e) {
            BiReporter.reportRecharge(new CbkExtra("上报请求崩溃", ""));
            if (listener != null) {
                listener.onFailure(-1, "请求异常: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName()));
            }
        }
    }

    /**
     * Empty values are ignored, so a stored email is never cleared this way. A new one updates the
     * cache, key_email and the Facebook SDK user data with its lowercased SHA-256 hash.
     */
    public static void saveEmail(String value) {
        if (!TextUtils.isEmpty(value)) {
            Log.d("FBReport", "保存email: " + value);
            email = value;
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_email", value);

            AppEventsLogger.setUserData(
                    HashUtils.sha256(value.toLowerCase()),
                    null,
                    null, null, null, null, null, null, null, null
            );
        }
    }

    /**
     * Same pattern as saveEmail without the SDK call: empty input is ignored, otherwise the cache
     * and DefaultKV are both updated, so the next request uses the value without reloading.
     */
    public static void saveFbc(String value) {
        if (!TextUtils.isEmpty(value)) {
            fbc = value;
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_fbc", value);
        }
    }

    public static void saveFbp(String value) {
        if (!TextUtils.isEmpty(value)) {
            fbp = value;
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_fbp", value);
        }
    }

    public static void saveLoginId(String loginId) {
        if (!TextUtils.isEmpty(loginId)) {
            Log.d("FBReport", "保存loginId: " + loginId);
            FaceBookReportManager.loginId = loginId;
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_loginId", loginId);
        }
    }

    public static void saveUserAgent(String userAgent) {
        if (!TextUtils.isEmpty(userAgent)) {
            FaceBookReportManager.userAgent = userAgent;
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_ua", userAgent);
        }
    }

    /**
     * Result of sendFacebookEvent. onSuccess gets a fixed message and the JSON response, and
     * onFailure gets the HTTP layer's code or -1 for local errors.
     */
    public interface ReportListener {
        void onSuccess(String msg, String response);

        void onFailure(int code, String msg);
    }
}

package com.evveza.adreader.service.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bean.bi.CbkExtra;
import com.evveza.adreader.bean.deeplink.DeepLinkBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model6.NextPageContentBean;

/**
 * Sends BI reports to the BI hosts (ActionUrl.BI_URL_BASE / BI_NOTIFY_HOST): the stored event
 * batches of BiStoreEngine and the one-off reports of the screens (TTS, history, cloud shelf,
 * recommendations, deeplinks, callbacks). Every report is a signed form POST; none blocks.
 * Reports made while no user is known wait in a queue that reportActCbk sends.
 */
public final class BiReporter {
    private static final String PREF_PENDING = "bi_pending_reports";
    private static final List<Map<String, String>> pending = new ArrayList<>();

    private BiReporter() {
    }

    /** Result of a batch report: onSuccess gets the batch id. */
    public interface BiCallback {
        void onSuccess(String id);

        void onError();
    }

    private static Context app() {
        return EvveZaApplication.getContext();
    }

    private static void post(Context context, String endpoint, Map<String, String> params, ApiListener listener) {
        Context ctx = context != null ? context : app();
        String url = ActionUrl.signUrl(ctx, endpoint, params);
        ApiEngine.postFormASync(ctx, url, params, listener, null, true);
    }

    private static void post(Context context, String endpoint, Map<String, String> params) {
        post(context, endpoint, params, null);
    }

    private static ApiListener toListener(String id, BiCallback callback) {
        return new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    callback.onSuccess(id);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onError();
                }
            }
        };
    }

    private static Map<String, String> event(String e, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("e", e);
        params.put("uid", AppPrefDao.getUserId() == null ? "" : AppPrefDao.getUserId());
        params.put("time", AppInfoUtil.currentUnixTimeString());
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }

    /** A sync event; queued while no user is known. */
    private static void sendEvent(Context context, Map<String, String> params) {
        if (TextUtils.isEmpty(AppPrefDao.getUserId())) {
            synchronized (pending) {
                pending.add(params);
                AppInfoUtil.putStringPref(PREF_PENDING, Util.Gson.toJson(pending));
            }
            return;
        }
        post(context, ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
    }

    // ---- batches of BiStoreEngine ----

    /** Sends a stored batch file (its lines) to the notify host; the callback gets dataTimestamp. */
    public static void reportBusNotify(Context context, String fileName, String dataTimestamp, List<String> lines,
                                       BiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", dataTimestamp == null ? "" : dataTimestamp);
        params.put("file", fileName == null ? "" : fileName);
        params.put("data", Util.Gson.toJson(lines == null ? new ArrayList<String>() : lines));
        post(context, ActionUrl.URL_UPDATE_BI_INFO_DATA, params, toListener(dataTimestamp, callback));
    }

    /** Sends one batch at once; tag (may be "") names the request so it can be cancelled. */
    public static void reportBusSyncly(Context context, String tag, String id, String data, BiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id == null ? "" : id);
        params.put("data", data == null ? "" : data);
        String url = ActionUrl.signUrl(context != null ? context : app(), ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
        if (TextUtils.isEmpty(tag)) {
            ApiEngine.postFormASync(context != null ? context : app(), url, params, toListener(id, callback), null, true);
        } else {
            ApiEngine.postFormASyncWithTag(tag, url, params, toListener(id, callback), true);
        }
    }

    /** Sends one batch signed without the user and device ids (risk events before consent). */
    public static void reportBusRisk(Context context, String id, String data, BiCallback callback) {
        Context ctx = context != null ? context : app();
        Map<String, String> params = new HashMap<>();
        params.put("id", id == null ? "" : id);
        params.put("data", data == null ? "" : data);
        String url = ActionUrl.signRiskUrl(ctx, ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
        ApiEngine.postFormASync(ctx, url, params, toListener(id, callback), null, true);
    }

    // ---- queue of reports made before a user was known ----

    /** Loads the reports that were still waiting when the app last stopped. */
    @SuppressWarnings("unchecked")
    public static void initPendingQueue() {
        synchronized (pending) {
            pending.clear();
            String json = AppInfoUtil.getStringPref(PREF_PENDING, "");
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                List<Map<String, String>> saved = Util.Gson.fromJson(json,
                        new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
                        }.getType());
                if (saved != null) {
                    pending.addAll(saved);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends the waiting reports with the now known user; callback (may be null) per report. */
    public static void reportActCbk(BiCallback callback) {
        String uid = AppPrefDao.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        List<Map<String, String>> toSend;
        synchronized (pending) {
            toSend = new ArrayList<>(pending);
            pending.clear();
            AppInfoUtil.removePref(PREF_PENDING);
        }
        for (Map<String, String> params : toSend) {
            params.put("uid", uid);
            post(app(), ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params, toListener(params.get("e"), callback));
        }
    }

    // ---- app and account events ----

    public static void reportActivate(Context context, String event, String extra, String msg) {
        sendEvent(context, event("activate", "event", event, "extra", extra, "msg", msg));
    }

    public static void reportReactLogin(Context context, String eventId, String p1, String p2, String p3, String p4) {
        post(context, ActionUrl.URL_DEEP_LINK_REPORT,
                event(eventId, "p1", p1, "p2", p2, "p3", p3, "p4", p4));
    }

    public static void reportAddBuiltinBookFinish(Context context, boolean failed, String code) {
        sendEvent(context, event("builtin_book", "result", failed ? "fail" : "success", "msg", code));
    }

    public static void reportUserEvent(Context context, String uid, String eventId, String extra, String msg) {
        Map<String, String> params = event(eventId, "extra", extra, "msg", msg);
        params.put("uid", uid == null ? "" : uid);
        post(context, ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
    }

    public static void reportSupplyLogin(Context context, String uid, String a, String b, String c, int siteId) {
        Map<String, String> params = event("supply_login", "a", a, "b", b, "c", c, "siteId", siteId + "");
        params.put("uid", uid == null ? "" : uid);
        sendEvent(context, params);
    }

    // ---- reading ----

    public static void reportRead(Context context, String uid, int bookId, String bookName, int chapterId,
                                  boolean isTTS, int readSource, boolean extraFlag, String chapterList) {
        Map<String, String> params = event("read", "bookId", bookId + "", "bookName", bookName,
                "chapterId", chapterId + "", "isTTS", isTTS ? "1" : "0", "readSource", readSource + "",
                "extraFlag", extraFlag ? "1" : "0", "chapterList", chapterList);
        params.put("uid", uid == null ? "" : uid);
        post(context, ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
    }

    public static void reportValid(Context context, String uid, int bookId, int duration,
                                   List<ValidDurationDetailBean> chapterList) {
        Map<String, String> params = event("valid", "bookId", bookId + "", "duration", duration + "",
                "chapterList", Util.Gson.toJson(chapterList == null ? new ArrayList<>() : chapterList));
        params.put("uid", uid == null ? "" : uid);
        post(context, ActionUrl.URL_UPDATE_BI_INFO_DATA_SYNC, params);
    }

    /** 新用户任务统计: a page turn of a book (listener may be null). */
    public static void reportTurnPage(Context context, int bookId, String bookName, ApiListener listener) {
        Context ctx = context != null ? context : app();
        Map<String, String> params = event("turn_page", "bookId", bookId + "", "bookName", bookName);
        String url = ActionUrl.getUrl(ctx, 61, params);
        ApiEngine.postFormASync(ctx, url, params, listener, null, true);
    }

    /** 新用户任务统计: the new user reached the chapter count of the task. */
    public static void reportNewUser(Context context, int bookId, String bookName, ApiListener listener) {
        Context ctx = context != null ? context : app();
        Map<String, String> params = event("new_user", "bookId", bookId + "", "bookName", bookName);
        String url = ActionUrl.getUrl(ctx, 61, params);
        ApiEngine.postFormASync(ctx, url, params, listener, null, true);
    }

    /** 推送拉活内容: where the user stopped reading. */
    public static void reportLastReadBean(Context context, NextPageContentBean bean) {
        post(context, ActionUrl.URL_PUSH_PULL_CONTENT, event("last_read", "data", Util.Gson.toJson(bean)));
    }

    /** TTS朗读埋点: type of the element, action ("show", "click", "close") and its value. */
    public static void reportTts(Context context, int bookId, int bookType, int type, String action, String value,
                                 String source) {
        post(context, ActionUrl.URL_TTS_REPORT, event("tts", "bookId", bookId + "", "bookType", bookType + "",
                "type", type + "", "action", action, "value", value, "source", source));
    }

    /** 历史阅读事件: a button of the history list. */
    public static void reportHistoryButton(Context context, String button, String action, int bookId, String source) {
        post(context, ActionUrl.URL_READ_HISTORY_REPORT, event("history", "button", button, "action", action,
                "bookId", bookId + "", "source", source));
    }

    /** 云书架事件: a button of the cloud shelf. */
    public static void reportCloudyBookshelf(Context context, String button, String action, int bookId, String source) {
        post(context, ActionUrl.URL_CLOUDY_BOOKSHELF_REPORT, event("cloudy_shelf", "button", button, "action", action,
                "bookId", bookId + "", "source", source));
    }

    /** 书架推荐位点击: the slot, the page, the book and its position. */
    public static void reportRecommendTop(Context context, String slot, String page, int bookId, String position) {
        post(context, ActionUrl.URL_RECOMMEND_REPORT, event("recommend_top", "slot", slot, "page", page,
                "bookId", bookId + "", "position", position));
    }

    // ---- deeplinks ----

    /** 深度链唤醒埋点: the app was opened through a link. */
    public static void reportLeadScheme(Context context) {
        post(context, ActionUrl.URL_LEAD_SCHEME, event("lead_scheme",
                "channel", AppPrefDao.getDeeplinkOriginalChannel()));
    }

    /** Asks whether the attribution channel carries a new deeplink. */
    public static void checkDeepLinkNew(String channel, ApiListener listener) {
        post(app(), ActionUrl.URL_DEEP_LINK_REPORT, event("check_deeplink", "channel", channel), listener);
    }

    /** Reports a deeplink that renews (isRenew) or keeps the attribution. */
    public static void reportReNew(DeepLinkBean bean, boolean isRenew, ApiListener listener) {
        post(app(), ActionUrl.URL_LEAD_SCHEME, event("renew_deeplink", "isRenew", isRenew ? "1" : "0",
                "data", Util.Gson.toJson(bean)), listener);
    }

    // ---- callbacks and recharge log ----

    public static void reportRecharge(CbkExtra extra) {
        post(app(), ActionUrl.URL_INNER_ERROR_LOG, event("recharge",
                "msg", extra == null ? "" : extra.msg, "detail", extra == null ? "" : extra.detail));
    }

    public static void reportCbkResult(CbkExtra extra, String eventType, String params, String result, String url) {
        post(app(), ActionUrl.URL_INNER_ERROR_LOG, event("cbk_result",
                "msg", extra == null ? "" : extra.msg, "detail", extra == null ? "" : extra.detail,
                "eventType", eventType, "params", params, "result", result, "url", url));
    }

    public static void reportCheckCbk(Context context, String uid, String eventType, String subType) {
        Map<String, String> params = event("check_cbk", "eventType", eventType, "subType", subType);
        params.put("uid", uid == null ? "" : uid);
        post(context, ActionUrl.URL_INNER_ERROR_LOG, params);
    }
}

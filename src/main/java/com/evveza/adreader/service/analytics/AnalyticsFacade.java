/*
 * Static entry point that routes app analytics calls to BiReporter and, for chapter views, also to
 * BiStoreEngine. Several methods report only when AppPrefDao.getUserId() is non-empty. Three of
 * them also share a per-kind 2-second throttle, kept in static timestamp fields that are updated
 * without locking. init reloads the pending BI queue before trying to flush it, so the flush sees
 * the reloaded data.
 */
package com.evveza.adreader.service.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分析统计门面 — 统一入口管理分析事件
 */
public class AnalyticsFacade {

    // ===== 限流：防止短时间内重复打点 =====
    private static long lastLogEventMillis = 0;
    /**
     * Each throttle drops, rather than delays, any call that arrives within 2000 ms of the last
     * accepted call of the same kind. Only the timestamp of accepted calls is recorded.
     */
    private static final long LOG_EVENT_INTERVAL_MS = 2_000L;

    private static long lastLogChannelMillis = 0;
    private static final long LOG_CHANNEL_INTERVAL_MS = 2_000L;

    private static long lastLogDurationMillis = 0;
    private static final long LOG_DURATION_INTERVAL_MS = 2_000L;

    /**
     * 上报标准事件（点/行为类，无登录态要求）
     */
    public static void logEvent(Context ctx, String event, String extra, String msg) {
        // Forwarded unconditionally, with no login check and no throttle.
        BiReporter.reportActivate(ctx, event, extra, msg);
    }

    /**
     * 上报事件 + 维度（点/行为类，无登录态要求）
     */
    public static void logEventWithParams(Context ctx, String eventId, String param1, String param2,
                                          String param3, String param4) {
        BiReporter.reportReactLogin(ctx, eventId, param1, param2, param3, param4);
    }

    /**
     * 上报结果事件
     * @param failed true 失败，false 成功
     * @param code    错误码或状态
     */
    public static void reportResult(Context ctx, boolean failed, String code) {
        // The BiReporter call is the only reporting step here. The map that follows is filled but
        // not passed anywhere in this method.
        BiReporter.reportAddBuiltinBookFinish(ctx, failed, code);
        Map<String, Object> extra = new HashMap<>();
        extra.put("result", failed ? "fail" : "success");
        extra.put("msg", code);
    }

    // ===== 初始化 =====

    /**
     * 初始化 BI 待发送队列
     */
    public static void initAnalytics() {
        BiReporter.initPendingQueue();
    }

    /**
     * Reloads the pending BI queue and sends it at once when a user is known (after an account
     * switch).
     */
    public static void init() {
        // The queue must be reloaded first, so that the flush works on the current account's
        // pending data.
        initAnalytics();
        flushPendingIfLoggedIn();
    }

    /**
     * Reports the current account's three permission answers as one "permission" event; empty
     * strings mean not asked yet.
     */
    public static void setPermission(Context ctx, String first, String second, String third) {
        // The three answers are joined with commas, for example "yes,no," when the third has not
        // been asked yet. The current user id is sent as the message, even when it is empty.
        logEvent(ctx, "permission", first + "," + second + "," + third, AppPrefDao.getUserId());
    }

    /**
     * 已登录时立即尝试上报 pending 数据
     *
     * 有限流：防止短时间内多次触发导致重复上报
     */
    public static void flushPendingIfLoggedIn() {
        if (TextUtils.isEmpty(AppPrefDao.getUserId())) {
            return;
        }
        long now = System.currentTimeMillis();
        // With the last flush at 10,000 ms, a call at 11,500 ms is ignored because the gap is
        // 1,500 ms. A call at 12,000 ms goes through and becomes the new reference time.
        if (now - lastLogDurationMillis < LOG_DURATION_INTERVAL_MS) {
            return;
        }
        lastLogDurationMillis = now;
        // Passing null is how this facade asks BiReporter to send its pending activation callback
        // data.
        BiReporter.reportActCbk(null);
    }

    // ===== 限流上报 =====

    /**
     * 带限流的事件上报，未登录时不上报
     */
    public static void logEventThrottled(Context ctx, String eventId, String extra, String msg) {
        String uid = AppPrefDao.getUserId();
        // The login check comes before the throttle, so calls made while logged out do not move
        // the throttle's timestamp.
        if (TextUtils.isEmpty(uid)) return;
        long now = System.currentTimeMillis();
        if (now - lastLogEventMillis < LOG_EVENT_INTERVAL_MS) return;
        lastLogEventMillis = now;
        BiReporter.reportUserEvent(ctx, uid, eventId, extra, msg);
    }

    /**
     * 带限流的渠道事件上报
     * 内部会自动取登录用户 ID
     */
    public static void logSiteThrottled(int siteId) {
        String uid = AppPrefDao.getUserId();
        // The throttle applies only to a logged-in user. With an empty uid, every call is
        // reported, each with an empty uid.
        if (!TextUtils.isEmpty(uid)) {
            long now = System.currentTimeMillis();
            if (now - lastLogChannelMillis < LOG_CHANNEL_INTERVAL_MS) return;
            lastLogChannelMillis = now;
        }
        BiReporter.reportSupplyLogin(
                com.evveza.adreader.activity.EvveZaApplication.getContext(),
                uid, "", "", "", siteId);
    }

    // ===== 阅读/浏览/日志 =====

    /**
     * 上报书籍阅读事件
     * 同时写入 BiStoreEngine（统一存储层）和 BiReporter（上报）
     */
    public static void logChapterShow(Context ctx, int bookId, String bookName,
                                       int chapterId, boolean isTTS, int readSource, int buyWay,
                                       boolean extraFlag, String chapterList) {
        // 写入 BiStoreEngine
        java.util.HashMap<String, String> extra = new java.util.HashMap<>();
        // The chapter id and the buy-way value are stored as strings under "chapter" and "detail"
        // in the query map built for this book.
        extra.put("chapter", chapterId + "");
        extra.put("detail", buyWay + "");
        java.util.Map<String, Object> data = BiStoreEngine.getInstance()
                .buildQueryMap(bookId, "", extra);
        // The store write happens before the login check, so chapter views are recorded locally
        // even when no user is logged in.
        BiStoreEngine.getInstance().addBiData("12-25-1", "show", data);

        // 上报
        String uid = AppPrefDao.getUserId();
        if (TextUtils.isEmpty(uid)) return;
        BiReporter.reportRead(ctx, uid, bookId, bookName, chapterId, isTTS, readSource, extraFlag, chapterList);
    }

    /**
     * 上报阅读时长
     * @param bookId  bookId
     * @param duration 时长
     * @param chapterList 各段有效时长明细
     */
    public static void logDuration(Context ctx, int bookId, int duration,
                                    List<ValidDurationDetailBean> chapterList) {
        // Reading duration is reported only for a logged-in user and is not throttled.
        String uid = AppPrefDao.getUserId();
        if (TextUtils.isEmpty(uid)) return;
        BiReporter.reportValid(ctx, uid, bookId, duration, chapterList);
    }
}

/*
 * Produces JSON report strings for task, open-app, reading, extra and event records, stamped with
 * the current time in milliseconds and a signature over their main fields. The builders read the
 * context, device id, user id, app version and channel from SeaAdConfig at call time. The event
 * path is split in two: newEventRecord fills the fixed fields, then signEventBean stamps the time,
 * signs, stores the payload and serializes. The signed string follows TreeMap key order, so key
 * names and the choice of fields put into the map decide the signature, and fields left out of the
 * map travel unsigned.
 */
package com.evveza.sea.ad.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.adreader.util.J;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.SeaAdConfig;

import report.BaseReport;
import report.EventReport;
import report.ExtraReport;
import app.report.OrderReport;
import report.ReadingReport;
import report.TaskReport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each builder fills a report, signs a sorted key=value string, then stores the J.denByRK output
 * of deviceId, userId and sign as the payload. SeaAdConfig.getContext() must not return null, or
 * getPackageName throws NullPointerException.
 */
public class ReportSigner {

    /**
     * Fills a TaskReport with the given ids and event type. The disabled argument becomes the
     * report's subType, which is serialized but is not among the signed keys.
     */
    public static String buildTaskReport(int bookId, int chapterId, int taskId, int eventType, int disabled) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        TaskReport task = new TaskReport();
        task.setEventType(eventType);
        task.setAppId(context.getPackageName());
        task.setAppVersion(SeaAdConfig.getAppVersion());
        task.setChannelId(SeaAdConfig.getChannelId());
        task.setBookId(bookId);
        task.setChapterId(chapterId);
        task.setTaskId(taskId);
        task.setTs(String.valueOf(System.currentTimeMillis()));
        task.setSubType(disabled);

        // TreeMap sorts keys by String order, so the joined string reads appId, appVersion,
        // bookId, channelId, chapterId, deviceId, sv, taskId, ts, type, userId. channelId comes
        // before chapterId because n sorts before p. A null value, such as a missing userId, is
        // appended as the text null.
        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", task.getEventType() + "");
        sorted.put("appId", task.getAppId());
        sorted.put("appVersion", task.getAppVersion());
        sorted.put("channelId", task.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", task.getBookId() + "");
        sorted.put("chapterId", task.getChapterId() + "");
        sorted.put("taskId", task.getTaskId() + "");
        sorted.put("ts", task.getTs());
        // sv is a constant 0 that is put into each of these signed strings but is not stored on
        // the report.
        sorted.put("sv", "0");

        // Each pair is written with a leading &, and substring(1) drops the first one. The map is
        // never empty here because sv is always added, so substring cannot fail.
        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        // Gson writes this map in HashMap iteration order, so the key order in the payload JSON is
        // not tied to the order of the puts.
        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        // The payload is set before serialization so that it appears in the returned JSON next to
        // the report's own fields.
        task.setPayload(payload);

        return Util.Gson.toJson(task);
    }

    public static String placeholderReport(int arg0, int arg1, int arg2, String arg3) {
        return "";
    }

    /**
     * The event type is fixed at 3. Besides the common keys, this builder signs the four open-app
     * fields, read back through the OrderReport getters.
     */
    public static String buildOpenAppReport(String appId, String openAppId, String time, String openTs) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        OrderReport order = new OrderReport();
        order.setEventType(3);
        order.setAppId(context.getPackageName());
        order.setAppVersion(SeaAdConfig.getAppVersion());
        order.setChannelId(SeaAdConfig.getChannelId());
        order.setTs(String.valueOf(System.currentTimeMillis()));
        order.setOpenAppId(appId);
        order.setOpenTs(openAppId);
        order.setOpenSign(time);
        order.setOutOrderId(openTs);

        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", order.getEventType() + "");
        sorted.put("appId", order.getAppId());
        sorted.put("appVersion", order.getAppVersion());
        sorted.put("channelId", order.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("ts", order.getTs());
        sorted.put("openAppId", order.getOpenAppId());
        sorted.put("openTs", order.getOpenTs());
        sorted.put("openSign", order.getOpenSign());
        sorted.put("outOrderId", order.getOutOrderId());
        // The IP is read from YYNet at signing time. It is signed but never set on the report
        // here.
        sorted.put("ip", YYNet.getIp());
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        order.setPayload(payload);

        return Util.Gson.toJson(order);
    }

    /**
     * Builds an unsigned event with sourceType 100, and stores taskId as levelId; ts, ecpm and
     * payload stay unset until signEventBean runs. actionType is set to 1 only when isOpenApp is
     * false; otherwise it keeps the field's default. The declared return type is BaseReport, so a
     * caller must cast the result back to EventReport to pass it to signEventBean.
     */
    public static BaseReport newEventRecord(int eventType, int bookId, int chapterId, int taskId, boolean isOpenApp) {
        Context context = SeaAdConfig.getContext();
        EventReport event = new report.ReportEvent();
        event.sourceType = 100;
        event.eventType = eventType;
        event.bookId = bookId;
        event.chapterId = chapterId;
        event.levelId = taskId;
        event.appId = context.getPackageName();
        event.appVersion = SeaAdConfig.getAppVersion();
        event.channelId = SeaAdConfig.getChannelId();
        if (!isOpenApp) {
            event.actionType = 1;
        }
        return event;
    }

    /**
     * Mutates the given event: ecpm takes the source argument, and ts and payload are overwritten,
     * so signing the same event twice gives a new timestamp and signature. Only type, appId,
     * appVersion, channelId, deviceId, userId, bookId, chapterId, ts and sv are signed; levelId,
     * actionType, sourceType and ecpm are serialized unsigned.
     */
    public static String signEventBean(@NonNull EventReport event, int source) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();
        event.ecpm = source;
        // ts is taken now, not when newEventRecord ran, so the signed time is the signing time.
        event.ts = String.valueOf(System.currentTimeMillis());

        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", String.valueOf(event.eventType));
        sorted.put("appId", event.appId);
        sorted.put("appVersion", event.appVersion);
        sorted.put("channelId", event.channelId);
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", String.valueOf(event.bookId));
        sorted.put("chapterId", String.valueOf(event.chapterId));
        sorted.put("ts", event.ts);
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        event.payload = payload;

        return Util.Gson.toJson(event);
    }

    /**
     * Reading report with event type 10. Apart from that constant it matches buildReadReport,
     * which uses type 2, so for equal arguments the two signed strings differ only in the type and
     * ts pairs.
     */
    public static String buildBookReport(int bookId, int chapterId) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        ReadingReport reading = new ReadingReport();
        reading.setAppId(context.getPackageName());
        reading.setAppVersion(SeaAdConfig.getAppVersion());
        reading.setChannelId(SeaAdConfig.getChannelId());
        reading.setBookId(bookId);
        reading.setChapterId(chapterId);
        reading.setTs(String.valueOf(System.currentTimeMillis()));
        reading.setEventType(10);

        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", reading.getEventType() + "");
        sorted.put("appId", reading.getAppId());
        sorted.put("appVersion", reading.getAppVersion());
        sorted.put("channelId", reading.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", reading.getBookId() + "");
        sorted.put("chapterId", reading.getChapterId() + "");
        sorted.put("ts", reading.getTs());
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        reading.setPayload(payload);

        return Util.Gson.toJson(reading);
    }

    /**
     * subType and exTime join the signed keys. taskId and levelId are fixed at 0; taskId is signed
     * as 0, and levelId is not signed.
     */
    public static String buildExtraReport(int bookId, int chapterId, int eventType, int subType, long exTime) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        ExtraReport extra = new ExtraReport();
        extra.setEventType(eventType);
        extra.setSubType(subType);
        // exTime is stored as formatTime text in the device's zone, so the signed value contains a
        // space and changes with that zone.
        extra.setExTime(formatTime(exTime));
        extra.setAppId(context.getPackageName());
        extra.setAppVersion(SeaAdConfig.getAppVersion());
        extra.setChannelId(SeaAdConfig.getChannelId());
        extra.setBookId(bookId);
        extra.setChapterId(chapterId);
        extra.setTaskId(0);
        extra.setTs(String.valueOf(System.currentTimeMillis()));
        extra.setLevelId(0);

        // Sorted, the keys here run appId, appVersion, bookId, channelId, chapterId, deviceId,
        // exTime, subType, sv, taskId, ts, type, userId. subType comes before sv because u sorts
        // before v.
        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", extra.getEventType() + "");
        sorted.put("subType", extra.getSubType() + "");
        sorted.put("exTime", extra.getExTime() + "");
        sorted.put("appId", extra.getAppId());
        sorted.put("appVersion", extra.getAppVersion());
        sorted.put("channelId", extra.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", extra.getBookId() + "");
        sorted.put("chapterId", extra.getChapterId() + "");
        sorted.put("taskId", extra.getTaskId() + "");
        sorted.put("ts", extra.getTs());
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        extra.setPayload(payload);

        return Util.Gson.toJson(extra);
    }

    public static String buildReadReport(int bookId, int chapterId) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        ReadingReport reading = new ReadingReport();
        reading.setAppId(context.getPackageName());
        reading.setAppVersion(SeaAdConfig.getAppVersion());
        reading.setChannelId(SeaAdConfig.getChannelId());
        reading.setBookId(bookId);
        reading.setChapterId(chapterId);
        reading.setTs(String.valueOf(System.currentTimeMillis()));
        // Type 2 is the only fixed value that separates this report from the one buildBookReport
        // produces.
        reading.setEventType(2);

        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", reading.getEventType() + "");
        sorted.put("appId", reading.getAppId());
        sorted.put("appVersion", reading.getAppVersion());
        sorted.put("channelId", reading.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", reading.getBookId() + "");
        sorted.put("chapterId", reading.getChapterId() + "");
        sorted.put("ts", reading.getTs());
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        reading.setPayload(payload);

        return Util.Gson.toJson(reading);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default zone, the same
     * output as DateUtils.formatDateTime; for example, 0 in a UTC zone gives 1970-01-01 00:00:00.
     */
    public static String formatTime(long ts) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return fmt.format(new Date(ts));
    }

    /**
     * Sets the same fields, signed keys and payload as buildTaskReport, so for equal arguments the
     * two results differ only through the timestamp taken at call time.
     */
    public static String buildTaskReportV2(int bookId, int chapterId, int taskId, int eventType, int disabled) {
        Context context = SeaAdConfig.getContext();
        String deviceId = SeaAdConfig.getDeviceIdentifier();
        String userId = SeaAdConfig.getCurrentUserId();

        TaskReport task = new TaskReport();
        task.setEventType(eventType);
        task.setAppId(context.getPackageName());
        task.setAppVersion(SeaAdConfig.getAppVersion());
        task.setChannelId(SeaAdConfig.getChannelId());
        task.setBookId(bookId);
        task.setChapterId(chapterId);
        task.setTaskId(taskId);
        task.setTs(String.valueOf(System.currentTimeMillis()));
        task.setSubType(disabled);

        Map<String, String> sorted = new TreeMap<>();
        sorted.put("type", task.getEventType() + "");
        sorted.put("appId", task.getAppId());
        sorted.put("appVersion", task.getAppVersion());
        sorted.put("channelId", task.getChannelId());
        sorted.put("deviceId", deviceId);
        sorted.put("userId", userId);
        sorted.put("bookId", task.getBookId() + "");
        sorted.put("chapterId", task.getChapterId() + "");
        sorted.put("taskId", task.getTaskId() + "");
        sorted.put("ts", task.getTs());
        sorted.put("sv", "0");

        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            qs.append("&").append(e.getKey()).append("=").append(e.getValue());
        }
        String sign = J.md5ByRK(context, qs.substring(1));

        HashMap<String, String> payloadMap = new HashMap<>();
        payloadMap.put("deviceId", deviceId);
        payloadMap.put("userId", userId);
        payloadMap.put("sign", sign);
        String payload = J.denByRK(context, Util.Gson.toJson(payloadMap));
        task.setPayload(payload);

        return Util.Gson.toJson(task);
    }

    public static String placeholderReportV2(int arg0, int arg1, int arg2, String arg3, int arg4) {
        return "";
    }
}

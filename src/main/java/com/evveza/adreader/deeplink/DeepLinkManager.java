/*
 * Asks several referrer platforms in parallel how the app was reached, then reports one
 * attribution. start stores the listener, records the start time, sends a start event, launches
 * every platform with a shared callback and schedules a five-second timeout. Each platform report
 * is counted and also logged as a BI event. Once every registered platform has reported, or the
 * timeout fires first, the newest result is chosen. Its extras are merged into the shared
 * attribution config, the listener is told, and the platforms are released.
 */
package com.evveza.adreader.deeplink;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.deeplink.platform.ClipboardPlatform;
import com.evveza.adreader.deeplink.platform.FacebookPlatform;
import com.evveza.adreader.deeplink.platform.GooglePlatform;
import com.evveza.adreader.deeplink.platform.GoogleReferrerPlatform;
import com.evveza.adreader.deeplink.platform.ReferrerPlatform;
import com.evveza.adreader.deeplink.platform.SharedPreferencesHolder;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.YYLog;
import com.evveza.data.conf.AttributionConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepLinkManager {
    /**
     * Keyed by platform name; its size, four as filled by the constructor, is the number of
     * reports that ends the wait.
     */
    private final Map<String, ReferrerPlatform> platforms = new HashMap<>();
    /**
     * Holds only reports that carried a non-null attribution.
     */
    private final List<DeepLinkResult> results = new ArrayList<>();
    private volatile static DeepLinkManager instance;
    /**
     * Cleared after the first delivery, so the listener is called at most once per start.
     */
    private DeepLinkListener callback;
    private int callbackCount;
    private long startTime;
    /**
     * A single callback instance is shared by all platforms and routes every report to
     * handleReport.
     */
    private final ReportCallback platformCallback = (result, retryCount, source, utmMedium, utmOriginal)
            -> DeepLinkManager.this.handleReport(result, retryCount, source, utmMedium, utmOriginal);

    private DeepLinkManager() {
        platforms.put("Google", new GooglePlatform());
        platforms.put("Facebook", new FacebookPlatform());
        platforms.put("GoogleReferrer", new GoogleReferrerPlatform());
        platforms.put("Clipboard", new ClipboardPlatform());
    }

    /**
     * Both the timeout and the last platform report lead here, and the lock serializes them. If
     * the timeout delivers first, a later full count calls this again, finds callback null and
     * only logs before releasing the platforms again.
     */
    private synchronized void deliverResult() {
        if (timeoutJob != null) {
            timeoutJob.cancel();
        }
        DeepLinkResult bestResult = pickBestResult();
        if (bestResult != null && bestResult.extras != null) {
            Map<String, String> attributionMap = MultiData.DATA.get(AttributionConfig.class).getAttributionMap();
            // When no map is stored yet, an empty one is stored and read back, so the extras land
            // in the map the config holds.
            if (attributionMap == null) {
                MultiData.DATA.get(AttributionConfig.class).setAttributionMap(new HashMap<>());
                attributionMap = MultiData.DATA.get(AttributionConfig.class).getAttributionMap();
            }
            attributionMap.putAll(bestResult.extras);
        }
        if (callback != null) {
            callback.onParsed(bestResult == null ? null : bestResult.attribution);
            callback = null;
        } else {
            YYLog.logE("SplashTask", "已经成功发起回调,不再回调通知");
        }
        releasePlatforms();
    }

    private synchronized void collectResult(DeepLinkResult result, String source, String utmMedium) {
        if (result != null && result.attribution != null) {
            results.add(result);
        }

        // Failed reports count too. With four platforms, the fourth report triggers delivery even
        // if none succeeded, and the listener then gets null.
        callbackCount++;
        //平台统计
        if (callbackCount >= platforms.size()) {
            deliverResult();
        }
    }

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    private DeepLinkResult pickBestResult() {

        DeepLinkResult dlr = null;
        if (!results.isEmpty()) {
            // Sorted newest first: for timestamps 100 and 200, compareByTimestamp(100-result,
            // 200-result) returns 1, so the 200 result ends up at index 0.
            Collections.sort(results, DeepLinkManager::compareByTimestamp);
            dlr = results.get(0);
        }

        return dlr;
    }

    CoroutineJob timeoutJob;

    private void onTimeout() {
        YYLog.logE("SplashTask", "5秒时间已过，继续处理后续逻辑");
        deliverResult();
    }

    private static int compareByTimestamp(DeepLinkResult d1, DeepLinkResult d2) {
        return Long.compare(d2.timestamp, d1.timestamp);
    }

    private void handleReport(DeepLinkResult result, int retryCount, String source, String utmMedium, String utmOriginal) {
        collectResult(result, source, utmMedium);
        // The report is collected before it is logged, so a report arriving after delivery is
        // still sent as a BI event.
        reportLaunch(result == null ? null : result.attribution, retryCount, source, utmMedium, utmOriginal);
    }

    private void releasePlatforms() {
        callback = null;
        for (Map.Entry<String, ReferrerPlatform> entry : platforms.entrySet()) {
            entry.getValue().release();
        }
    }

    /**
     * 上报发起上报：深度链接请求时长
     */
    private void reportLaunch(AttributionData atd, int retryCount, String source, String utmMedium, String original) {
        // Time is measured from start or from the last resetStartTime call.
        long timeLong = System.currentTimeMillis() - startTime;
        YYLog.logE("SplashTask", "【" + source + "】发起上报：深度链接请求时长 ---- " + timeLong + " 重试次数：" + retryCount + " utmMedium : " + utmMedium + " original : " + original + " state : " + (atd == null ? "fail" : "succeed"));
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", atd == null ? "" : atd.getChannel());
        // A null original is recorded as an empty string; otherwise it is URL-encoded. source and
        // utmMedium are stored exactly as given.
        map.put("original", original == null ? "" : URLEncoder.encode(original));

        map.put("time", timeLong + "");
        map.put("retryCount", retryCount + "");

        map.put("source", source);
        map.put("utmMedium", utmMedium);
        map.put("state", atd == null ? "fail" : "succeed");

        BiStoreEngine.getInstance().addBiData("50-3-4", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, "50-3-4", map));

    }

    public void start(DeepLinkListener deepLinkListener) {
        // The listener and start time are set before any platform starts, so a report that arrives
        // immediately already sees them.
        this.callback = deepLinkListener;
        this.startTime = System.currentTimeMillis();
        BiStoreEngine.getInstance().addBiData("50-3-6", "show",
                new HashMap<>());
        for (Map.Entry<String, ReferrerPlatform> entry : platforms.entrySet()) {
            entry.getValue().start(platformCallback);
        }
        // 设置5秒超时定时器
        timeoutJob = CoroutineHandler.scheduleDelayed(Dispatcher.MAIN, this::onTimeout, 5 * 1000);
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * The same config object is handed to every registered platform.
     */
    public void applyConfig(SharedPreferencesHolder config) {
        for (Map.Entry<String, ReferrerPlatform> entry : platforms.entrySet()) {
            entry.getValue().setConfig(config);
        }
    }
}

/*
 * Reads a deeplink string stored under the key deeplink in SharedPreferences supplied through
 * setConfig, and turns it into attribution with DeeplinkParser.parseFromUri. start posts the first
 * read to the IO dispatcher, and if parsing yields nothing, scheduleRetry reads again twice, 1000
 * ms apart, then delivers null and drops the preferences. setConfig must run before start, because
 * each read returns early without reporting while preferences is null. rawUrl holds the last
 * string read and goes to the callback.
 */
package com.evveza.adreader.deeplink.platform;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkResult;
import com.evveza.adreader.deeplink.DeeplinkParser;
import com.evveza.adreader.deeplink.ReportCallback;
import com.evveza.common.YYLog;

public class GooglePlatform implements ReferrerPlatform {
   public static final String PLATFORM_NAME = "Google";

    private ReportCallback callback;
    /**
     * Supplied by setConfig and set to null once retries run out, so later reads on this instance
     * return early.
     */
    private SharedPreferences preferences;
    /**
     * Never reset, so a second start on the same instance has no retries left once the first chain
     * used both.
     */
    private int retryCount = 0;

    // Google轮询策略：1s 1s (2s)
    private final int[] retryDelays = {1000, 1000};

    /**
     * Last deeplink string read; it can become null on retries because their read uses null as the
     * default.
     */
    String rawUrl = "";

    /**
     * Both the platform and the source label passed to the callback are Google; the result wraps
     * data even when it is null.
     */
    private void deliver(AttributionData data, int retryCount) {
        YYLog.logD("SplashTask", "【Google】回调通知结果" + " --- retryCount:" + retryCount + " data : " + data);
        if (callback != null) {
            DeepLinkResult result = new DeepLinkResult();
            result.attribution = data;
            callback.onReportResult(result, retryCount,
                    PLATFORM_NAME,
                    PLATFORM_NAME,
                    rawUrl);
        }
    }

    /**
     * Returns null for a null or empty string or when Uri.parse throws, and parseFromUri then
     * receives that null.
     */
    private Uri parseUri(String deeplink) {
        Uri targetUri = null;
        if (!TextUtils.isEmpty(deeplink)) {
            YYLog.logE("SplashTask", "深链接原始数据：" + deeplink);
            try {
                targetUri = Uri.parse(deeplink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return targetUri;
    }

    /**
     * 从preferences中读取deeplink
     */
    private void readDeeplinkFromPrefs() {
        // Returning here ends the chain with no callback and no retry.
        if (preferences == null) {
            return;
        }
        // The first read defaults to an empty string when the key is absent.
        rawUrl = preferences.getString("deeplink", "");
        AttributionData attributionData = DeeplinkParser.parseFromUri(parseUri(rawUrl));
        if (attributionData != null) {
            YYLog.logE("SplashTask", "【Google】成功获取到获取深链接");
            deliver(attributionData, 0);
        } else {
            YYLog.logE("SplashTask", "【Google】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    /**
     * 安排下一次重试
     */
    private synchronized void scheduleRetry() {
        // Trace: the first failed read sets retryCount 1 and waits 1000 ms, and a second failure
        // sets 2 and waits another 1000 ms. A third failure finds 2 not below 2, clears
        // preferences and delivers null with retryCount 2, about 2 s after the first read.
        if (retryCount < retryDelays.length) {
            retryCount++;
            long delay = retryDelays[retryCount - 1];
            YYLog.logD("SplashTask", "【Google】" + delay + "ms后进行第" + retryCount + "次尝试");
            // 延时从preferences读取deeplink
            CoroutineHandler.postDelayed(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    YYLog.logD("SplashTask", "【Google】开始第" + retryCount + "次尝试");
                    // As in the first read, missing preferences end the chain silently, with no
                    // callback.
                    if (preferences == null) {
                        YYLog.logD("SplashTask", "【Google】preferences 为空，返回不处理");
                        return;
                    }
                    // Unlike the first read, an absent key yields null here; parseUri treats null
                    // and empty alike.
                    rawUrl = preferences.getString("deeplink", null);
                    AttributionData data = DeeplinkParser.parseFromUri(parseUri(rawUrl));
                    if (data != null) {
                        YYLog.logD("SplashTask", "【Google】" + retryCount + "次尝试成功获取到结果，回调成功");
                        deliver(data, retryCount);
                    } else {
                        YYLog.logD("SplashTask", "【Google】" + retryCount + "次尝试未获取到结果");
                        scheduleRetry();
                    }
                }
            }, delay);
        } else {
            // Cleared so any later read on this instance returns early.
            preferences = null;
            // 达到最大重试次数
            deliver(null, retryCount);
        }
    }

    @Override
    public void start(ReportCallback callback) {
        this.callback = callback;
        YYLog.logE("SplashTask", "【Google】开始获取Google深链接 ------- ");
        // 第一次尝试立即执行
        CoroutineHandler.post(Dispatcher.IO, () -> {
            readDeeplinkFromPrefs();
        });
    }

    @Override
    public AttributionData parseReferrer(String url) {
        return ReferrerAttributionParser.parseAttribution(this, url);
    }

    @Override
    public void setConfig(SharedPreferencesHolder holder) {
        // A null holder leaves the previous preferences in place.
        if (holder == null) {
            return;
        }
        preferences = holder.getPreferences();
    }

    @Override
    public void release() {
        YYLog.logE("SplashTask", "【Google】释放资源" );
        // Only the callback is cleared; a posted retry still reads preferences, but its result is
        // not reported.
        callback = null;
    }
}

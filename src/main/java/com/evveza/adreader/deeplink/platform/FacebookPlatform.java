/*
 * Finds install attribution through the Facebook SDK deferred app link. start calls
 * AppLinkData.fetchDeferredAppLinkData once, and its callback passes the target URI to
 * DeeplinkParser.parseFromUri. When that yields nothing, scheduleRetry fetches again after 500 ms
 * and then after another 1000 ms, each callback feeding back into scheduleRetry; once both retries
 * fail, null is delivered. rawUrl accumulates the URIs seen and goes to the callback with the
 * result, and retryCount is shared with the scheduled runnables.
 */
package com.evveza.adreader.deeplink.platform;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.deeplink.AttributionData;
import com.evveza.adreader.deeplink.DeepLinkResult;
import com.evveza.adreader.deeplink.DeeplinkParser;
import com.evveza.adreader.deeplink.ReportCallback;
import com.evveza.common.YYLog;

public class FacebookPlatform implements ReferrerPlatform {

    public static final String PLATFORM_NAME = "Facebook";

    /**
     * Set by start and cleared by release; deliver skips the report while it is null.
     */
    private ReportCallback callback;
    private int retryCount = 0;

    /**
     * Starts as the first target URI followed by &fbRef= and the ref, so a link with ref x gives
     * the URI then &fbRef=x. Retries append their target URIs directly after it.
     */
    String rawUrl = "";

    // Facebook轮询策略：0.5s 1s (1.5s)
    int[] retryDelays = {500, 1000};

    /**
     * The source label is organic when no attribution was found and fb otherwise; the result wraps
     * data even when it is null.
     */
    private void deliver(AttributionData data, int retryCount) {
        YYLog.logD("SplashTask", "【Facebook】回调通知结果" + " --- retryCount:" + retryCount + " data: " + data);
        if (callback != null) {
            DeepLinkResult result = new DeepLinkResult();
            result.attribution = data;
            callback.onReportResult(result, retryCount,
                    PLATFORM_NAME,
                    data == null ? "organic" : "fb",
                    rawUrl);
        }
    }

    private void handleAppLinkData(AppLinkData appLinkData) {
        Uri targetUri = appLinkData == null ? null : appLinkData.getTargetUri();
        // A null appLinkData or a null target URI leaves rawUrl empty at this point.
        rawUrl = targetUri == null? "" : targetUri.toString();
        if (appLinkData != null) {
            // The ref part is added only when the SDK returned link data.
            rawUrl += "&fbRef=" + appLinkData.getRef();
        }
        // parseFromUri receives null when there is no target URI, and a null attribution leads to
        // the retry path.
        AttributionData attributionData = DeeplinkParser.parseFromUri(targetUri);
        if (attributionData != null) {
            YYLog.logE("SplashTask", "【Facebook】成功获取到获取深链接 ");
            deliver(attributionData, 0);
        } else {
            YYLog.logE("SplashTask", "【Facebook】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    private synchronized void scheduleRetry() {
        // Trace: the first retry sets retryCount 1 and waits retryDelays[0] = 500 ms, and the
        // second sets 2 and waits 1000 ms. A third failure finds 2 not below 2 and delivers null
        // with retryCount 2.
        if (retryCount < retryDelays.length) {
            retryCount++;
            long delay = retryDelays[retryCount - 1];
            YYLog.logD("SplashTask", "【Facebook】" + delay + "ms后进行第" + retryCount + "次尝试");
            CoroutineHandler.postDelayed(Dispatcher.IO, new Runnable() {
                private void handleDeferredData(AppLinkData appLinkData) {
                    Uri targetUri = appLinkData == null ? null : appLinkData.getTargetUri();
                    // Appends instead of replacing, so rawUrl carries every non-null target URI
                    // seen across attempts.
                    rawUrl += targetUri == null? "" : targetUri.toString();
                    AttributionData attributionData = DeeplinkParser.parseFromUri(targetUri);
                    if (attributionData != null) {
                        YYLog.logD("SplashTask", "【Facebook】" + retryCount + "次尝试成功获取到结果，回调成功");
                        deliver(attributionData, retryCount);
                    } else {
                        YYLog.logD("SplashTask", "【Facebook】" + retryCount + "次尝试未获取到结果");
                        scheduleRetry();
                    }
                }
                @Override
                public void run() {
                    YYLog.logD("SplashTask", "【Facebook】开始第" + retryCount + "次尝试");
                    // The fetch answers asynchronously through the lambda, so the retry chain
                    // continues from that callback, not from this run method.
                    AppLinkData.fetchDeferredAppLinkData(
                            EvveZaApplication.getContext(),
                            appLinkData -> handleDeferredData(appLinkData)
                    );
                }
            }, delay);
        } else {
            // 达到最大重试次数
            deliver(null, retryCount);
        }
    }

    @Override
    public void start(ReportCallback callback) {
        this.callback = callback;
        YYLog.logE("SplashTask", "【Facebook】开始获取Facebook深链接 ------- ");
        // Nothing is scheduled here; retries start only after the SDK calls back with no usable
        // URI.
        AppLinkData.fetchDeferredAppLinkData(
                EvveZaApplication.getContext(),
                appLinkData -> handleAppLinkData(appLinkData)
        );
    }

    @Override
    public AttributionData parseReferrer(String url) {
        return ReferrerAttributionParser.parseAttribution(this, url);
    }

    @Override
    public void setConfig(SharedPreferencesHolder holder) {
    }

    @Override
    public void release() {
        YYLog.logE("SplashTask", "【Facebook】释放资源" );
        // Pending fetches and posted retries still run after this, but their results are dropped
        // because deliver checks for a null callback.
        callback = null;
    }
}

package ad.core;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.DebugConfig;
import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * Reporting helpers of the ad load callbacks: they log (in debug mode) that an ad was shown or
 * that a request failed. They never call back into the listener, so a listener may call them from
 * its own callbacks.
 */
public final class AdUtils {
    static final String TAG = "YYAdReport";

    private AdUtils() {
    }

    public static void reportShow(AdListener listener, AdInfo ad) {
        if (DebugConfig.debugEnabled && ad != null) {
            YYLog.logD(TAG, "ad shown cp: " + ad.getPlatformTag() + " slot: " + ad.getSlotName()
                    + " requestId: " + ad.getRequestId() + " listener: " + describe(listener));
        }
    }

    public static void reportError(AdListener listener, int code, String msg, AdRequest2 request) {
        if (DebugConfig.debugEnabled) {
            YYLog.logD(TAG, "ad request failed code: " + code + " msg: " + msg
                    + " requestToken: " + (request == null ? "" : request.requestToken)
                    + " listener: " + describe(listener));
        }
    }

    private static String describe(AdListener listener) {
        return listener == null ? "null" : listener.getClass().getName();
    }
}

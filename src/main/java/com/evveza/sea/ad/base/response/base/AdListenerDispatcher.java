package com.evveza.sea.ad.base.response.base;

import com.evveza.common.YYLog;

import ad.core.AdInfo;

/**
 * Shared handling of an ad's action (click) event that listeners pass on from onAdEvent. The ad
 * SDK itself opens the landing page or starts the download, so nothing more than a log line is
 * needed here; a missing listener or ad is ignored.
 */
public class AdListenerDispatcher {
    static final String TAG = "YYAdEvent";

    /** An action the listener passes on from onAdAction, naming the view it happened on. */
    public static void handleAction(Object listener, core.AdCoreView view) {
        if (listener == null || view == null) {
            return;
        }
        YYLog.logD(TAG, "action " + listener.getClass().getSimpleName() + " view="
                + view.getClass().getSimpleName());
    }

    public static void dispatch(AdCallback listener, AdInfo ad) {
        if (listener == null || ad == null) {
            return;
        }
        YYLog.logD(TAG, "click " + listener.getClass().getSimpleName() + " cp=" + ad.getCp()
                + " slot=" + ad.getSlotId());
    }
}

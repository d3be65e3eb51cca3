package com.evveza.sea.ad.base.response.base;

import ad.core.AdInfo;

/**
 * Default steps shared by shown-ad listeners.
 */
public class AdListenerHelper {

    /** The shown ad has finished (hidden): the listener may resume its own work. */
    public static void onAdComplete(AdCallback listener, AdInfo ad) {
        if (listener != null) {
            listener.onAdResume();
        }
    }
}

// Stand-in for TopOn's ATNative (com.anythink.nativead.api, TopOn/AnyThink SDK): every request answers "no fill".
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATNative {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The listener hears "no fill" on the main thread. */
    public void makeAdRequest() {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("4001", "Return Ad is empty.", "", ""));
            }
        });
    }

    /** Nothing is cached, so there is no ad to hand out. */
    public NativeAd getNativeAd() {
        return null;
    }
}

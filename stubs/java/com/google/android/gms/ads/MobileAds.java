// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms:play-services-ads): initialisation succeeds, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    /** Reports, on the main thread, that the SDK itself is ready; no mediation adapter is present. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        AdapterStatus sdkStatus = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "Stand-in SDK: ready, serves no ads.";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), sdkStatus);
        InitializationStatus status = () -> map;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    /** There is no ad inspector here: the listener hears at once that it could not open. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        if (listener == null) {
            return;
        }
        AdInspectorError error = new AdInspectorError(AdInspectorError.ERROR_CODE_FAILED_TO_LOAD,
                "Ad inspector is not available.", ERROR_DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdInspectorClosed(error));
    }
}

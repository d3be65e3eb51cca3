package com.evveza.adreader.util;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK once and logs the result of initialization.
 */
public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    /**
     * Initializes the Audience Network SDK if it is not initialized yet.
     * 
     * @param context context
     */
    public static void initialize(Context context) {
        // Repeat calls after initialization do nothing; the SDK debugger is enabled only when
        // AdConfig debug is set.
        if (!AudienceNetworkAds.isInitialized(context)) {
            // Turn on the SDK debugger when debugging is enabled.
            if (com.evveza.sea.ad.AdConfig.INSTANCE.debug) {
                AdSettings.turnOnSDKDebugger(context);
            }
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // Only logs; whether initialization failed is not passed on to anything else.
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}

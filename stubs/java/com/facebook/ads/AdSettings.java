// Stand-in for Meta Audience Network's AdSettings (com.facebook.android:audience-network-sdk).
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    private AdSettings() {
    }

    /** There is no SDK debugger here. */
    public static void turnOnSDKDebugger(Context context) {
    }
}

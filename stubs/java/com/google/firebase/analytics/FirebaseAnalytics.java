// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics): logging does nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /** No analytics backend: the event is dropped. */
    public void logEvent(String name, Bundle params) {
    }
}

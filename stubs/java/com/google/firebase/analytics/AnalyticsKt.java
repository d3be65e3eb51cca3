// Stand-in for Firebase Analytics' AnalyticsKt (com.google.firebase:firebase-analytics): the FirebaseAnalytics instance in use, and the lock that guards swapping it.
package com.google.firebase.analytics;

public final class AnalyticsKt {
    private static final Object LOCK = new Object();
    private static FirebaseAnalytics current;

    private AnalyticsKt() {
    }

    /** The lock callers hold while they swap the instance. */
    public static Object getLOCK() {
        return LOCK;
    }

    /** The instance in use, or null. */
    public static FirebaseAnalytics getANALYTICS() {
        synchronized (LOCK) {
            return current;
        }
    }

    /** Sets the instance in use (null clears it). */
    public static void setANALYTICS(FirebaseAnalytics analytics) {
        synchronized (LOCK) {
            current = analytics;
        }
    }
}

// Stand-in for a Firebase Analytics holder (com.google.firebase:firebase-analytics) that the code names by its shortened names fy0a_2.fy8c/fy0a/fybe: the FirebaseAnalytics instance in use, and the lock that guards swapping it.
package com.google.firebase.analytics;

public final class fy0a_2 {
    private static final Object LOCK = new Object();
    private static FirebaseAnalytics current;

    private fy0a_2() {
    }

    /** The lock callers hold while they swap the instance. */
    public static Object fy8c() {
        return LOCK;
    }

    /** The instance in use, or null. */
    public static FirebaseAnalytics fy0a() {
        synchronized (LOCK) {
            return current;
        }
    }

    /** Sets the instance in use (null clears it). */
    public static void fybe(FirebaseAnalytics analytics) {
        synchronized (LOCK) {
            current = analytics;
        }
    }
}

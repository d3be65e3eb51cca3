package com.evveza.data.conf;

/**
 * Another name of SignHelper (the user's sign record and the sign dialog counters).
 */
public final class UserConfig extends SignHelper {
    private UserConfig() {
    }

    /** Whether the user has signed today (the reader shows the sign fee icon until then). */
    public static boolean isAgeOk(String uid) {
        return isSignedToday(uid);
    }
}

package com.evveza.data.conf;

/**
 * Another name of SignHelper (the user's sign record and the sign dialog counters).
 */
public final class SignDlgStore extends SignHelper {
    private SignDlgStore() {
    }
}

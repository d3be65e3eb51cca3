package com.evveza.data.conf;

/**
 * Another name of SignHelper (the user's sign record and the sign dialog counters).
 */
public final class UserConfig extends SignHelper {
    private UserConfig() {
    }
}

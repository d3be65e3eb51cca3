package com.evveza.adreader.util;

/** Reads an optional flag; a missing flag is 0. */
public final class FlagUtil {

    private FlagUtil() {
    }

    public static int getFlagValue(Integer flag) {
        return flag == null ? 0 : flag;
    }
}

/*
 * Reports a fixed production build: isProduction always answers true, while isDebug and isMock
 * always answer false.
 */
package com.evveza.sea.api;

public class AdEnvironment {
    final static String ENVIRONMENT = "prod";

    public static boolean isDebug() {
        return false;
    }

    public static boolean isProduction() {
        return true;
    }

    public static boolean isMock() {
        return false;
    }
}

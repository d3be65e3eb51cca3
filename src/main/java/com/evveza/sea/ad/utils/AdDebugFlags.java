/*
 * Two mutable global boolean switches, both true unless some code changes them.
 */
package com.evveza.sea.ad.utils;

public class AdDebugFlags {
    public static boolean traceEnabled = true;
    public static boolean logEnabled = true;
}

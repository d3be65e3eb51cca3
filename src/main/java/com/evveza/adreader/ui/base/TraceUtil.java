/*
 * Static trace lookup for a TraceSource; the item passed in is never read.
 */
package com.evveza.adreader.ui.base;

public final class TraceUtil {

    public static String getTrace(TraceSource item) {
        return "";
    }
}

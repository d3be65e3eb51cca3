package com.evveza.adreader.util;

import java.util.Locale;

/** String.format with a fixed locale, so numbers in URLs never use local digits. */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

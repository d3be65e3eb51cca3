package com.evveza.sea.ad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers of the ad layer. */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** The current time in the given pattern (for example "yyyy-MM-dd"), in the device's time zone. */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}

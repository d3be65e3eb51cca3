package com.evveza.adreader.util;

/** dp to px with the application's display density. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }
}

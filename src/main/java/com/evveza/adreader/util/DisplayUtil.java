package com.evveza.adreader.util;

import android.content.Context;

/** dp to px conversions with the display density. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

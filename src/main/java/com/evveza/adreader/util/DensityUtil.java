package com.evveza.adreader.util;

import android.content.Context;

/** dp to px conversions with the application's display density. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}

package com.evveza.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Package name and version of the running app.
 */
public final class YYAppUtil {

    private YYAppUtil() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** versionName from the manifest, "" when unknown. */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionName and versionCode of the running app joined by a dot, e.g. "1.2.0.120"; just the
     * name when the code is 0.
     */
    public static String getAppFullVersionName() {
        Context app = Util.getApp();
        PackageInfo info = packageInfo(app);
        if (info == null) {
            return "";
        }
        long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        String name = info.versionName == null ? "" : info.versionName;
        return code == 0 ? name : name + "." + code;
    }
}

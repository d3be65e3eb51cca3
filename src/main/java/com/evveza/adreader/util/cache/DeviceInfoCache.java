package com.evveza.adreader.util.cache;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.data.conf.PhoneInfo;

/**
 * Screen and device values of the session for the reader and the ad layer; backed by
 * {@link SessionInfoCache}.
 */
public class DeviceInfoCache {

    private static final DeviceInfoCache INSTANCE = new DeviceInfoCache();

    public static DeviceInfoCache getInstance() {
        return INSTANCE;
    }

    public static DeviceInfoCache getInstanceWithAppContext() {
        return INSTANCE;
    }

    private DeviceInfoCache() {
    }

    private static SessionInfoCache session() {
        return SessionInfoCache.getInstanceWithAppContext();
    }

    public DisplayMetrics getDisplayMetrics() {
        return session().getDisplayMetrics();
    }

    /** densityDpi / 480, see SessionInfoCache#getDensity. */
    public float getDensity() {
        return session().getDensity();
    }

    public PhoneInfo getPhoneInfo() {
        return session().getPhoneInfo();
    }

    public String getUdid2() {
        return session().getUdid2();
    }

    public boolean isEnabled() {
        return session().isEnabled();
    }

    /** The install's stable id (utId of the device config), else the device id. */
    public String getDeviceCode() {
        PhoneInfo info = getPhoneInfo();
        if (info != null && !TextUtils.isEmpty(info.getUtId())) {
            return info.getUtId();
        }
        return AppInfoUtil.getDeviceId(com.evveza.common.util.Util.getApp());
    }

    public BasicInfo getBasicInfo() {
        return new BasicInfo(AppInfoUtil.getAppVersionName(), AppInfoUtil.getInstallTimeSecondsNoArg());
    }

    /** App version and install time (seconds). */
    public static class BasicInfo {
        private final String versionName;
        private final long installTime;

        BasicInfo(String versionName, long installTime) {
            this.versionName = versionName;
            this.installTime = installTime;
        }

        public String getVersionName() {
            return versionName;
        }

        public long getInstallTime() {
            return installTime;
        }
    }
}

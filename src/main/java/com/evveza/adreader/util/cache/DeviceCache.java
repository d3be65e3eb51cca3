package com.evveza.adreader.util.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.PhoneInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * The device side of the session cache ({@link SessionInfoCache}): screen metrics, the device ids
 * as one {@link DeviceInfo} snapshot, and the install time kept in the device config.
 */
public class DeviceCache {

    private static volatile DeviceCache instance;

    public static DeviceCache getInstance() {
        if (instance == null) {
            synchronized (DeviceCache.class) {
                if (instance == null) {
                    instance = new DeviceCache();
                }
            }
        }
        return instance;
    }

    public static DeviceCache getInstanceWithAppContext() {
        return getInstance();
    }

    private DeviceCache() {
    }

    private static SessionInfoCache session() {
        return SessionInfoCache.getInstanceWithAppContext();
    }

    public DisplayMetrics getDisplayMetrics() {
        return session().getDisplayMetrics();
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(session().getPhoneInfo());
    }

    /** Stores the install time (seconds) in the device config. */
    public void saveInstallTime(long installTimeSeconds) {
        PhoneInfo info = session().getPhoneInfo();
        if (info != null) {
            info.setInstallTime(installTimeSeconds);
        }
    }

    /** The IMEI kept in the device config (the app does not read it from the system). */
    public static String getIMEI(Context context) {
        PhoneInfo info = SessionInfoCache.getInstance(context).getPhoneInfo();
        return info == null || info.getImei() == null ? "" : info.getImei();
    }

    /** The device config's MAC, else the wlan0 hardware address; "" when neither is known. */
    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        try {
            PhoneInfo info = session().getPhoneInfo();
            if (info != null && !TextUtils.isEmpty(info.getMac())) {
                return info.getMac();
            }
        } catch (Exception ignored) {
        }
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The ids the request signer and the ad layer send. */
    public static class DeviceInfo {
        private final String oaid;
        private final String androidId;
        private final String imei;
        private final String mac;
        private final int versionCode;

        DeviceInfo(PhoneInfo info) {
            this.oaid = info == null || info.getOaId() == null ? "" : info.getOaId();
            String id = info == null ? null : info.getAndroidId();
            this.androidId = TextUtils.isEmpty(id) ? AppInfoUtil.getAndroidId() : id;
            this.imei = info == null || info.getImei() == null ? "" : info.getImei();
            this.mac = info == null || info.getMac() == null ? "" : info.getMac();
            this.versionCode = AppInfoUtil.getVersionCode(Util.getApp());
        }

        public String getOaid() {
            return oaid;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getImei() {
            return imei;
        }

        public String getMac() {
            return mac;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}

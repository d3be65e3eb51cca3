/*
 * Supplies device and network details for ad requests, most of them cached in static fields after
 * the first lookup. getBootId and getLanguage instead read fresh values on every call.
 */
package com.evveza.sea.api.utils;

import android.text.TextUtils;

import com.evveza.adreader.util.NativeCrypto;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.api.AdSdk;

// Values supplied by the configured device provider take precedence; otherwise they are read from the device.
public class DeviceInfo {

    /**
     * A null field means not yet looked up. Once a getter stores a non-null value, even an empty
     * one, later calls return it without asking the provider again.
     */
    static String androidId;
    static String imei;
    static String ip;
    static String operator;
    static String macAddress;
    static String fallbackId;

    static String userAgent;
    static String bootId;
    static String dataDirAtime;

    public static String getAndroidId() {
        if (androidId != null) {
            return androidId;
        }
        androidId = AdSdk.config.deviceProvider.getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            androidId = Util.Device.getAndroidID();
        }
        return androidId;
    }

    /**
     * Bypasses both provider and cache on every call; getBootIdCached is the cached,
     * provider-first variant.
     */
    public static String getBootId() {
        return Util.Device.getBootId();
    }

    public static String getBootIdCached() {
        if (bootId != null) {
            return bootId;
        }
        bootId = AdSdk.config.deviceProvider.getBootId();
        if (TextUtils.isEmpty(bootId)) {
            bootId = Util.Device.getBootId();
        }
        return bootId;
    }

    public static String getImei() {
        if (imei != null) {
            return imei;
        }
        imei = AdSdk.config.deviceProvider.getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceCache.getIMEI(AdSdk.getContext());
        }
        return imei;
    }

    public static String getIp() {
        if (ip != null) {
            return ip;
        }
        ip = AdSdk.config.deviceProvider.getIp();
        if (TextUtils.isEmpty(ip)) {
            ip = YYNet.getIp();
            // A null from the network helper is stored as "" so the lookup is not retried, and
            // isDeviceInfoMissing still treats it as missing.
            if (ip == null) {
                ip = "";
            }
        }
        return ip;
    }

    public static String getOperator() {
        if (operator != null) {
            return operator;
        }
        operator = AdSdk.config.deviceProvider.getOperator();
        // Operator has no device-side fallback; an empty or null provider value is normalized to
        // "" and cached.
        if (TextUtils.isEmpty(operator)) {
            operator = "";
        }
        return operator;
    }

    /**
     * Not cached, so it follows the current locale on every call.
     */
    public static String getLanguage() {
        return Util.App.getCurrentLocale().getLanguage();
    }

    public static String getMacAddress() {
        if (macAddress != null) {
            return macAddress;
        }
        macAddress = AdSdk.config.deviceProvider.getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = DeviceCache.getMacAddress();
        }
        return macAddress;
    }

    public static String getFallbackId() {
        if (fallbackId != null) {
            return fallbackId;
        }
        fallbackId = AdSdk.config.deviceProvider.getFallbackId();
        if (TextUtils.isEmpty(fallbackId)) {
            fallbackId = AdManager.getDeviceIdentifier();
        }
        return fallbackId;
    }

    public static String getUserAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        userAgent = AdSdk.config.deviceProvider.getUserAgent();
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = YYPhoneUtil.getUserAgent(AdSdk.getContext(), AdManager.getAdType());
        }
        return userAgent;
    }

    public static String getDataDirAtime() {
        if (dataDirAtime != null) {
            return dataDirAtime;
        }
        dataDirAtime = AdSdk.config.deviceProvider.getDataDirAtime();
        if (TextUtils.isEmpty(dataDirAtime)) {
            dataDirAtime = NativeCrypto.getDataDirAtime(AdManager.getContext());
        }
        return dataDirAtime;
    }
}

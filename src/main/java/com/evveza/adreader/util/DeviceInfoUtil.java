/*
 * Reads locale, carrier and time-zone values for the device as strings, returning an empty string
 * when the source object is missing. On API 24 and above the locale comes from the system-wide
 * Resources configuration, which is not changed by an app-level locale override; older versions
 * use Locale.getDefault. Carrier values come from TelephonyManager.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtil {

    /**
     * 获取设备的语言偏好countryCode
     */
    public static String getCountryCode() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } else {
            locale = Locale.getDefault();
        }
        if (locale != null) {
            // Uppercased with Locale.US so the result does not depend on the device's own case
            // rules.
            return locale.getCountry().toUpperCase(Locale.US);
        }
        return "";
    }

    /**
     * 获取设备的语言偏好languageCode
     */
    public static String getLanguageCode() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleListCompat localeList = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            // An empty system locale list falls back to the JVM default locale.
            if (!localeList.isEmpty()) {
                locale = localeList.get(0);
            } else {
                locale = Locale.getDefault();
            }
        } else {
            locale = Locale.getDefault();
        }
        if (locale != null) {
            return locale.getLanguage();
        }
        return "";
    }

    /**
     * 网络运营商国家代码
     */
    public static String getNetworkCountryIso(Context context) {
        // getSystemService can return null, in which case "" is returned instead of a carrier
        // value.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkCountryIso();
        }
        return "";
    }

    /**
     * 网络运营商 {@link TelephonyManager#getNetworkOperator()}
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkOperator();
        }
        return "";
    }

    /**
     * 运营商名称
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkOperatorName();
        }
        return "";
    }

    /**
     * Country of the SIM card, which can differ from getNetworkCountryIso's country of the network
     * currently in use.
     */
    public static String getSimCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getSimCountryIso();
        }
        return "";
    }

    /**
     * 时区ID
     */
    public static String getTimeZoneId() {
        try {
            // Any exception while reading the default zone gives "".
            return TimeZone.getDefault().getID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

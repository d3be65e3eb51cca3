package com.evveza.adreader.util.cache;

import android.content.Context;

import com.evveza.common.util.YYPermissionUtil;

/**
 * Gathers the device config once consent is given (PhoneInfoStartUp): loads or builds it through
 * {@link SessionInfoCache} and fills the IMEI when the phone-state permission is held.
 */
public class PhoneInfoCache {

    private static volatile PhoneInfoCache instance;
    private volatile boolean initialized;

    public static PhoneInfoCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PhoneInfoCache.class) {
                if (instance == null) {
                    instance = new PhoneInfoCache();
                }
            }
        }
        return instance;
    }

    private PhoneInfoCache() {
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        SessionInfoCache cache = SessionInfoCache.getInstance(context);
        cache.loadPhoneInfo(context);
        if (YYPermissionUtil.isHaveReadPhoneState(context)) {
            cache.collectImei();
        }
        initialized = true;
    }
}

/*
 * Gets an advertising id off the calling thread and hands it to a callback. getAdvertisingId posts
 * fetchAdvertisingId to Dispatcher.IO, so the callback runs on that dispatcher. That method tries
 * three sources in order: the AAID cached in DeviceInfoCache, then AdvertisingIdClient, then
 * TeenagerUtil.md5 of the Android ID.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;
import com.evveza.data.conf.PhoneInfo;

public class AdvertisingIdHelper {

    public static void getAdvertisingId(Context context, IdCallback callback) {
        CoroutineHandler.post(Dispatcher.IO, () -> fetchAdvertisingId(context, callback));
    }

    public interface IdCallback {
        void onResult(String adId);
    }

    private static void fetchAdvertisingId(Context context, IdCallback callback) {
        String resultId;

        // 1. 尝试从缓存获取 AAID
        PhoneInfo phoneInfo = DeviceInfoCache.getInstanceWithAppContext().getPhoneInfo();
        // A missing PhoneInfo or an empty cached AAID leaves resultId empty, so the next step
        // queries the platform.
        resultId = (phoneInfo != null && !TextUtils.isEmpty(phoneInfo.getAaId())) ? phoneInfo.getAaId() : "";

        // 2. 缓存为空时，获取原始 AAID
        if (TextUtils.isEmpty(resultId)) {
            try {
                // getAdvertisingIdInfo must not run on the main thread, hence the IO dispatch; any
                // failure is only printed and leaves resultId empty.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                resultId = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 3. AAID 无效时，降级使用 Android ID
        if (TextUtils.isEmpty(resultId) || "00000000-0000-0000-0000-000000000000".equals(resultId)) {
            resultId = TeenagerUtil.md5(Util.Device.getAndroidID());
        }

        YYLog.logE("YYAdvertising", "resultId = " + resultId);

        // A null callback is allowed; the id is then only logged.
        if (callback != null) {
            callback.onResult(resultId);
        }
    }

}

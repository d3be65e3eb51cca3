package com.evveza.purchase;

import android.content.Context;
import android.os.Build;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;

import java.util.HashMap;

import app.store.AppConfigHolder;

/**
 * Device, app and account values that pay requests are signed with, and the sink of the pay
 * module's BI events (read through app.stats.DeviceInfo and EventLogger). The account values come
 * from the host the app injects with PayManager.setHost when it is set, else from the app's own
 * preferences.
 */
public final class PurchaseSdk {

    public interface Host {
        String getAppKey();

        String getChannel();

        String getDeviceId();

        String getAppVersion();

        int getAppVersionCode();

        String getSessionToken();

        String getAppId();

        String getOsVersion();

        String getToken();

        String getPayVersion();

        String getUserId();

        String getPlatform();

        String getNetworkType();

        String getPackageName();

        String getClientType();

        /** Remembers the pay in progress (charge type, order, pay channel, product) for reports. */
        void setCurrentPay(int chargeType, String orderId, String payChannelName, String productId);

        void logEvent(String eventId, String trace);

        void reportEvent(String e, String a, int index, String trace, HashMap<String, String> params);
    }

    public static Host host = new AppHost();

    private PurchaseSdk() {
    }

    static final class AppHost implements Host {
        private int payChargeType;
        private String payOrder = "";
        private String payChannel = "";
        private String payProduct = "";

        private static Context context() {
            return EvveZaApplication.getContext();
        }

        @Override
        public String getAppKey() {
            return AppConfigHolder.instance.getAppKey();
        }

        @Override
        public String getChannel() {
            return AppInfoUtil.getChannelId();
        }

        @Override
        public String getDeviceId() {
            return PayManager.host != null ? PayManager.host.getDeviceId() : AppInfoUtil.getDeviceId(context());
        }

        @Override
        public String getAppVersion() {
            return AppInfoUtil.getAppVersionName();
        }

        @Override
        public int getAppVersionCode() {
            return AppConfigHolder.instance.getVersionCode();
        }

        @Override
        public String getSessionToken() {
            return PayManager.host != null ? PayManager.host.getSessionToken() : "";
        }

        @Override
        public String getAppId() {
            return getPackageName();
        }

        @Override
        public String getOsVersion() {
            return Build.VERSION.RELEASE;
        }

        @Override
        public String getToken() {
            return PayManager.host != null ? PayManager.host.getToken() : AppPrefDao.getTokenName();
        }

        @Override
        public String getPayVersion() {
            return PayManager.getPayVersion();
        }

        @Override
        public String getUserId() {
            return PayManager.host != null ? PayManager.host.getUserId() : AppPrefDao.getUserId();
        }

        @Override
        public String getPlatform() {
            return PayManager.host != null ? PayManager.host.getPlatform() : "android";
        }

        @Override
        public String getNetworkType() {
            return String.valueOf(AppInfoUtil.getNetworkType(context()));
        }

        @Override
        public String getPackageName() {
            Context context = context();
            return context == null ? "" : context.getPackageName();
        }

        @Override
        public String getClientType() {
            return "android";
        }

        @Override
        public synchronized void setCurrentPay(int chargeType, String orderId, String payChannelName, String productId) {
            payChargeType = chargeType;
            payOrder = orderId == null ? "" : orderId;
            payChannel = payChannelName == null ? "" : payChannelName;
            payProduct = productId == null ? "" : productId;
        }

        @Override
        public void logEvent(String eventId, String trace) {
            BiStoreEngine.getInstance().addBiData(eventId, "click",
                    BiStoreEngine.getInstance().buildTrackingMap(0, trace == null ? "" : trace, ""));
        }

        @Override
        public void reportEvent(String e, String a, int index, String trace, HashMap<String, String> params) {
            HashMap<String, String> map = params == null ? new HashMap<>() : new HashMap<>(params);
            synchronized (this) {
                if (!payOrder.isEmpty()) {
                    map.put("orderId", payOrder);
                    map.put("payChannel", payChannel);
                    map.put("productId", payProduct);
                    map.put("chargeType", String.valueOf(payChargeType));
                }
            }
            BiStoreEngine.getInstance().addBiData(e, a,
                    BiStoreEngine.getInstance().buildQueryMap(index, trace == null ? "" : trace, map));
        }
    }
}

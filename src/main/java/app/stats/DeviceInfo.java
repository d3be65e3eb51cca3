/*
 * Static facade over PurchaseSdk.host: every method forwards to the host method of the same name
 * and keeps nothing, so each call returns the host's current value. PurchaseSdk.host must be
 * assigned before any call, because with a null host every method throws NullPointerException.
 * getAppVersionCode returns an int and the other getters return strings.
 */
package app.stats;

import com.evveza.purchase.PurchaseSdk;

public class DeviceInfo {

    public static String getAppKey() {
        return PurchaseSdk.host.getAppKey();
    }

    public static String getChannel() {
        return PurchaseSdk.host.getChannel();
    }

    public static String getDeviceId() {
        return PurchaseSdk.host.getDeviceId();
    }

    public static String getAppVersion() {
        return PurchaseSdk.host.getAppVersion();
    }

    public static int getAppVersionCode() {
        return PurchaseSdk.host.getAppVersionCode();
    }

    public static String getSessionToken() {
        return PurchaseSdk.host.getSessionToken();
    }

    public static String getAppId() {
        return PurchaseSdk.host.getAppId();
    }

    public static String getOsVersion() {
        return PurchaseSdk.host.getOsVersion();
    }

    public static String getToken() {
        return PurchaseSdk.host.getToken();
    }

    public static String getPayVersion() {
        return PurchaseSdk.host.getPayVersion();
    }

    public static String getUserId() {
        return PurchaseSdk.host.getUserId();
    }

    public static String getPlatform() {
        return PurchaseSdk.host.getPlatform();
    }

    public static String getNetworkType() {
        return PurchaseSdk.host.getNetworkType();
    }

    public static String getPackageName() {
        return PurchaseSdk.host.getPackageName();
    }

    public static String getClientType() {
        return PurchaseSdk.host.getClientType();
    }

    /**
     * Forwards the pay in progress to the host; this class keeps no copy.
     */
    public static void setCurrentPay(int chargeType, String orderId, String payChannelName, String productId) {
        PurchaseSdk.host.setCurrentPay(chargeType, orderId, payChannelName, productId);
    }
}

package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;
import java.util.Map;

/**
 * Both pay data maps use String keys and values. Each getter shares its key with the matching
 * setter.
 */
@ClassTag(name = "VipConf", lazy = true)
public interface VipConf {

    @GetterTag(name = "googlePaySucData")
    Map<String, String> getGooglePaySucData();


    @MethodTag(name = "googlePaySucData")
    void setGooglePaySucData(Map<String, String> googlePaySucData);

    @GetterTag(name = "googlePayData")
    Map<String, String> getGooglePayData();


    @MethodTag(name = "googlePayData")
    void setGooglePayData(Map<String, String> googlePayData);


    @GetterTag(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();

    @MethodTag(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String vipExpireMsgKey);

    /** Orders saved before payment, keyed by product id (googlePayData). */
    default Map<String, String> getPendingOrders() {
        return getGooglePayData();
    }

    /** Paid orders waiting to be consumed, keyed by order id (googlePaySucData). */
    default Map<String, String> getConsumedOrders() {
        return getGooglePaySucData();
    }

    /** The pending orders (getPendingOrders). */
    default Map<String, String> getOrCreateMap() {
        return getGooglePayData();
    }

    /** The paid orders (getConsumedOrders). */
    default Map<String, String> getMap() {
        return getGooglePaySucData();
    }

}

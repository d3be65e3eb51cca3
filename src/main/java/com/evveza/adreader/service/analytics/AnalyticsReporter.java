package com.evveza.adreader.service.analytics;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Commerce (ad revenue / purchase) results sent as BI events.
 */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    /** One commerce result: whether it succeeded, its currency, value and second value. */
    public static void reportCommerce(boolean success, String currency, double value, Integer value2) {
        Map<String, Object> data = new HashMap<>();
        data.put("result", success ? "success" : "fail");
        data.put("currency", currency == null ? "" : currency);
        data.put("value", value);
        data.put("value2", value2 == null ? 0 : value2);
        BiStoreEngine.getInstance().addBiData("50-6-1", "show", data);
    }
}

/*
 * Declares three stored strings, exposedCount, receivedCoinCount and lastExposedReadTime, each
 * with a setter and getter tied by tag name. The counts and the time are strings, so any
 * arithmetic on them needs parsing first.
 */
package com.evveza.data.conf;

@storage.ClassTag(lazy = true, name = "ad_float_coin")
public interface FloatCoinCache {
    @storage.GetterTag(name = "lastExposedReadTime")
    String getLastExposedReadTime();

    @app.storage.MethodTag(name = "exposedCount")
    void setExposedCount(String exposedCount);

    @storage.GetterTag(name = "exposedCount")
    String getExposedCount();

    @storage.GetterTag(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @app.storage.MethodTag(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    @app.storage.MethodTag(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);
}

package com.evveza.data.conf;

/**
 * All three values are declared as String, counts included. Each getter and setter pair shares one
 * name.
 */
@l4.fyad_2(lazy = true, name = "ad_float_coin")
public interface FloatCoinCache {
    @l4.fy0a_2(name = "lastExposedReadTime")
    String getLastExposedReadTime();

    @l4.fy8c_2(name = "exposedCount")
    void setExposedCount(String exposedCount);

    @l4.fy0a_2(name = "exposedCount")
    String getExposedCount();

    @l4.fy0a_2(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @l4.fy8c_2(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    @l4.fy8c_2(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);

    /** Today's rewarded count ("date_count"), kept apart from the exposure count: receivedCoinCount. */
    default String getSavedExposedCount() {
        return getReceivedCoinCount();
    }

    default void saveExposedCount(String exposedCount) {
        setReceivedCoinCount(exposedCount);
    }
}

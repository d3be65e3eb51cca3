/*
 * Declares six stored device settings, each a setter and getter tied by one tag name: four
 * booleans, a list of debug place ids and an integer network id. The two default methods give
 * is-prefixed names to the has-prefixed getters and simply forward to them.
 */
package com.evveza.data.conf;

import java.util.List;

@storage.ClassTag(lazy = true, name = "device_settings")
public interface DeviceSettings {
    @app.storage.MethodTag(name = "debugPlaceIds")
    void setDebugPlaceIds(List<String> placeIds);

    @app.storage.MethodTag(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean hasGet);

    @app.storage.MethodTag(name = "debugOn")
    void setDebugOn(boolean debugOn);

    @storage.GetterTag(name = "gdprCanRequestAd")
    boolean isGdprCanRequestAd();

    @storage.GetterTag(name = "hasReportToFb")
    boolean hasReportToFb();

    @app.storage.MethodTag(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean canRequestAd);

    @storage.GetterTag(name = "hasGetDefaultOpenBook")
    boolean hasGetDefaultOpenBook();

    @storage.GetterTag(name = "topOnDebugNetworkId")
    int getTopOnDebugNetworkId();

    @storage.GetterTag(name = "debugOn")
    boolean isDebugOn();

    @app.storage.MethodTag(name = "topOnDebugNetworkId")
    void setTopOnDebugNetworkId(int networkId);

    @app.storage.MethodTag(name = "hasReportToFb")
    void setHasReportToFb(boolean hasReport);

    @storage.GetterTag(name = "debugPlaceIds")
    List<String> getDebugPlaceIds();

    /**
     * Carries no tag and holds no state, so it always returns exactly what hasReportToFb returns.
     */
    default boolean isHasReportToFb() {
        return hasReportToFb();
    }

    default boolean isHasGetDefaultOpenBook() {
        return hasGetDefaultOpenBook();
    }
}

package com.evveza.data.conf;

import java.util.List;

/**
 * The getters declare no default attributes, unlike AppWidgetConf. Each getter and setter pair is
 * linked only by its name string, so renaming one side splits the value across two keys.
 */
@l4.fyad_2(lazy = true, name = "device_settings")
public interface DeviceSettings {
    @l4.fy8c_2(name = "debugPlaceIds")
    void setDebugPlaceIds(List<String> placeIds);

    @l4.fy8c_2(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean hasGet);

    @l4.fy8c_2(name = "debugOn")
    void setDebugOn(boolean debugOn);

    @l4.fy0a_2(name = "gdprCanRequestAd")
    boolean isGdprCanRequestAd();

    @l4.fy0a_2(name = "hasReportToFb")
    boolean hasReportToFb();

    @l4.fy8c_2(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean canRequestAd);

    @l4.fy0a_2(name = "hasGetDefaultOpenBook")
    boolean hasGetDefaultOpenBook();

    @l4.fy0a_2(name = "topOnDebugNetworkId")
    int getTopOnDebugNetworkId();

    @l4.fy0a_2(name = "debugOn")
    boolean isDebugOn();

    @l4.fy8c_2(name = "topOnDebugNetworkId")
    void setTopOnDebugNetworkId(int networkId);

    @l4.fy8c_2(name = "hasReportToFb")
    void setHasReportToFb(boolean hasReport);

    @l4.fy0a_2(name = "debugPlaceIds")
    List<String> getDebugPlaceIds();

    default boolean isHasReportToFb() {
        return hasReportToFb();
    }

    default boolean isHasGetDefaultOpenBook() {
        return hasGetDefaultOpenBook();
    }
}

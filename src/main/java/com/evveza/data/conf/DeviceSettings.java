package com.evveza.data.conf;

import java.util.List;

/**
 * The getters declare no default attributes, unlike AppWidgetConf. Each getter and setter pair is
 * linked only by its name string, so renaming one side splits the value across two keys.
 */
@storage.ClassTag(lazy = true, name = "device_settings")
public interface DeviceSettings {
    @l4.SetterTag(name = "debugPlaceIds")
    void setDebugPlaceIds(List<String> placeIds);

    @l4.SetterTag(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean hasGet);

    @l4.SetterTag(name = "debugOn")
    void setDebugOn(boolean debugOn);

    @storage.GetterTag(name = "gdprCanRequestAd")
    boolean isGdprCanRequestAd();

    @storage.GetterTag(name = "hasReportToFb")
    boolean hasReportToFb();

    @l4.SetterTag(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean canRequestAd);

    @storage.GetterTag(name = "hasGetDefaultOpenBook")
    boolean hasGetDefaultOpenBook();

    @storage.GetterTag(name = "topOnDebugNetworkId")
    int getTopOnDebugNetworkId();

    @storage.GetterTag(name = "debugOn")
    boolean isDebugOn();

    @l4.SetterTag(name = "topOnDebugNetworkId")
    void setTopOnDebugNetworkId(int networkId);

    @l4.SetterTag(name = "hasReportToFb")
    void setHasReportToFb(boolean hasReport);

    @storage.GetterTag(name = "debugPlaceIds")
    List<String> getDebugPlaceIds();

    default boolean isHasReportToFb() {
        return hasReportToFb();
    }

    default boolean isHasGetDefaultOpenBook() {
        return hasGetDefaultOpenBook();
    }
}

package com.evveza.data.conf;

/**
 * Another name of DeviceSettings, kept in the same table.
 */
@storage.ClassTag(lazy = true, name = "device_settings")
public interface DeviceSettingCache extends DeviceSettings {

    /** Whether the GDPR consent allows ad requests (gdprCanRequestAd). */
    default boolean getGDPRCanRequestAd() {
        return isGdprCanRequestAd();
    }
}

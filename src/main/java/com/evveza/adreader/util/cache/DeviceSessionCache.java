package com.evveza.adreader.util.cache;

/**
 * Channel, udid and device ids of this session, as the request signer (ActionUrl) reads them;
 * backed by {@link SessionInfoCache}.
 */
public class DeviceSessionCache {

    private static final DeviceSessionCache INSTANCE = new DeviceSessionCache();

    public static DeviceSessionCache getInstanceWithAppContext() {
        return INSTANCE;
    }

    private DeviceSessionCache() {
    }

    public String getChannelId() {
        return SessionInfoCache.getInstanceWithAppContext().getChannelId();
    }

    public String getUdid2() {
        return SessionInfoCache.getInstanceWithAppContext().getUdid2();
    }

    public DeviceCache.DeviceInfo getDeviceInfo() {
        return DeviceCache.getInstance().getDeviceInfo();
    }
}

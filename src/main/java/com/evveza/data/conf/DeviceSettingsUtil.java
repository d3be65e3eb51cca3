/*
 * Static shortcuts that look up the DeviceSettings instance from Configs.INSTANCE on each call and
 * read or write two of its values, the reported flag and topOnDebugNetworkId. The alias methods
 * below forward to these.
 */
package com.evveza.data.conf;

public final class DeviceSettingsUtil {
    public static int getTopOnDebugNetworkId() {
        return com.gallatec.multi.Configs.INSTANCE.get(DeviceSettings.class).getTopOnDebugNetworkId();
    }

    /**
     * Only ever writes true; nothing here clears the flag.
     */
    public static void setReportedToFb() {
        com.gallatec.multi.Configs.INSTANCE.get(DeviceSettings.class).setHasReportToFb(true);
    }

    public static boolean hasReportedToFb() {
        return com.gallatec.multi.Configs.INSTANCE.get(DeviceSettings.class).hasReportToFb();
    }

    public static void setTopOnDebugNetworkId(int networkId) {
        com.gallatec.multi.Configs.INSTANCE.get(DeviceSettings.class).setTopOnDebugNetworkId(networkId);
    }

    // Other names callers use for the methods above.

    public static boolean isReportedToFb() {
        return hasReportedToFb();
    }

    public static void markReportedToFb() {
        setReportedToFb();
    }

    public static void setSelectedNetworkId(int networkId) {
        setTopOnDebugNetworkId(networkId);
    }
}

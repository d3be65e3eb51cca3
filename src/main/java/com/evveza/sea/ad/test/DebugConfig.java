/*
 * Keeps ad debug switches in one static place. Four flags live only in static fields, start false
 * at each process start and are not persisted. The debug-on flag and the list of debug placement
 * ids are read and written through the DeviceSettings object from MultiConfigHub. AdDebugFragment
 * consults the stored list to pre-check placements.
 */
package com.evveza.sea.ad.test;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.data.conf.DeviceSettings;

import java.util.ArrayList;
import java.util.List;

public class DebugConfig {

    private static boolean adTestMode = false;

    private static boolean debugLogEnabled = false;

    private static boolean fullScreenEnabled = false;

    private static boolean testFlag = false;


    /**
     * Read, append, then write back, with no duplicate check, so adding an id twice stores it
     * twice.
     */
    public static void addToStoredList(String placementId) {
        List<String> strings = MultiConfigHub.INSTANCE.get(DeviceSettings.class).getDebugPlaceIds();
        if (strings == null) {
            strings = new ArrayList<>();
        }

        strings.add(placementId);

        MultiConfigHub.INSTANCE.get(DeviceSettings.class).setDebugPlaceIds(strings);
    }

    public static boolean isInStoredList(String placementId) {
        List<String> strings = MultiConfigHub.INSTANCE.get(DeviceSettings.class).getDebugPlaceIds();
        if (strings == null) {
            return false;
        }

        return strings.contains(placementId);
    }

    /**
     * Returns true whatever the arguments.
     */
    public static boolean isSupported(String dsp, String adFormat, String placementId) {

        return true;
    }

    public static boolean isDebugEnabled() {
        return MultiConfigHub.INSTANCE.get(DeviceSettings.class).isDebugOn();
    }

    public static boolean isTestFlag() {
        return testFlag;
    }

    public static boolean getDebugLogEnabled() {
        return debugLogEnabled;
    }

    public static boolean getAdTestMode() {
        return adTestMode;
    }

    public static boolean getFullScreenEnabled() {
        return fullScreenEnabled;
    }

    /**
     * List.remove drops only the first match, so an id added twice is still listed after one
     * removal; a null list is written back as null.
     */
    public static void removeFromStoredList(String placementId) {
        List<String> strings = MultiConfigHub.INSTANCE.get(DeviceSettings.class).getDebugPlaceIds();
        if (strings != null) {
            strings.remove(placementId);
        }

        MultiConfigHub.INSTANCE.get(DeviceSettings.class).setDebugPlaceIds(strings);
    }

    /**
     * Sets the persisted flag that isDebugEnabled reads.
     */
    public static void setConfigFlag(boolean b) {
        MultiConfigHub.INSTANCE.get(DeviceSettings.class).setDebugOn(b);
    }

    public static void setAdTestMode(boolean enabled) {
        adTestMode = enabled;
    }

    public static void setTestFlag(boolean testFlag) {
        DebugConfig.testFlag = testFlag;
    }

    public static void setFullScreenEnabled(boolean enabled) {
        fullScreenEnabled = enabled;
    }

    public static void setDebugLogEnabled(boolean enabled) {
        debugLogEnabled = enabled;
    }
}

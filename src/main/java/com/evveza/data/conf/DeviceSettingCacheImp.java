/*
 * Holds per-device flags, an int and a list of strings in table "device_settings", one store key
 * per field. Each scalar setter updates its field and writes that key to the shared store
 * immediately. The list setter issues no store write itself; saveMulti writes the whole list.
 * loadMulti must run before the list is used, because it is what creates the list.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiArrayList;

import java.util.List;

public final class DeviceSettingCacheImp implements IMultiData, DeviceSettings {

    public boolean hasReportToFb = false;

    @Override
    public boolean isHasReportToFb() {
        return hasReportToFb;
    }

    /**
     * Returns the same field as isHasReportToFb; both names read one value.
     */
    @Override
    public boolean hasReportToFb() {
        return hasReportToFb;
    }

    @Override
    public void setHasReportToFb(boolean hasReportToFb) {
        this.hasReportToFb = hasReportToFb;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "hasReportToFb", hasReportToFb);
    }


    /**
     * Null until loadMulti replaces it with a MultiArrayList bound to this table and key;
     * getDebugPlaceIds returns null before that.
     */
    public List<String> debugPlaceIds = null;

    @Override
    public List<String> getDebugPlaceIds() {
        return debugPlaceIds;
    }

    @Override
    public void setDebugPlaceIds(List<String> placeIds) {
        List<String> old = this.debugPlaceIds;
        // Passing the live list back in must return early, since clearing it first would leave
        // addAll copying from an empty list.
        if (placeIds == old) {
            return;
        }

        // A null argument becomes a new MultiArrayList bound to the same table and key, which is
        // then copied into the existing list.
        if(placeIds==null){
            placeIds = new MultiArrayList<>("device_settings", "debugPlaceIds");
        }

        // Contents are copied into the existing list instead of replacing the reference, so
        // references callers got from getDebugPlaceIds keep seeing the current entries.
        old.clear();
        old.addAll(placeIds);
    }


    public boolean debugOn = false;

    @Override
    public boolean isDebugOn() {
        return debugOn;
    }

    @Override
    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "debugOn", debugOn);
    }


    public boolean hasGetDefaultOpenBook = false;

    @Override
    public boolean isHasGetDefaultOpenBook() {
        return hasGetDefaultOpenBook;
    }

    /**
     * Same field as isHasGetDefaultOpenBook, exposed under a second name.
     */
    @Override
    public boolean hasGetDefaultOpenBook() {
        return hasGetDefaultOpenBook;
    }

    @Override
    public void setHasGetDefaultOpenBook(boolean hasGetDefaultOpenBook) {
        this.hasGetDefaultOpenBook = hasGetDefaultOpenBook;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "hasGetDefaultOpenBook", hasGetDefaultOpenBook);
    }

    public boolean gdprCanRequestAd = false;

    @Override
    public boolean isGdprCanRequestAd() {
        return gdprCanRequestAd;
    }

    @Override
    public void setGdprCanRequestAd(boolean gdprCanRequestAd) {
        this.gdprCanRequestAd = gdprCanRequestAd;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "gdprCanRequestAd", gdprCanRequestAd);
    }


    public int topOnDebugNetworkId = 0;

    @Override
    public int getTopOnDebugNetworkId() {
        return topOnDebugNetworkId;
    }

    @Override
    public void setTopOnDebugNetworkId(int topOnDebugNetworkId) {
        this.topOnDebugNetworkId = topOnDebugNetworkId;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "topOnDebugNetworkId", topOnDebugNetworkId);
    }

    @Override
    public void loadMulti(boolean force) {
        hasReportToFb = com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "hasReportToFb", hasReportToFb);


        debugPlaceIds = new MultiArrayList<>("device_settings", "debugPlaceIds");
        // The empty braces make an anonymous subclass whose generic superclass records String as
        // the element type, which a plain instance would lose to erasure; it is passed as the
        // third argument of read.
        debugPlaceIds.addAll(com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "debugPlaceIds",
                new MultiArrayList<String>("device_settings", "debugPlaceIds") {}));


        debugOn = com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "debugOn", debugOn);


        hasGetDefaultOpenBook = com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "hasGetDefaultOpenBook", hasGetDefaultOpenBook);


        gdprCanRequestAd = com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "gdprCanRequestAd", gdprCanRequestAd);


        topOnDebugNetworkId = com.gallatec.multi.Multi.INSTANCE.getStore().read("device_settings", "topOnDebugNetworkId", topOnDebugNetworkId);

    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "hasReportToFb", hasReportToFb);


        // Writes the list object as a whole under one key, unlike the one-key-per-flag writes
        // around it.
        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "debugPlaceIds", debugPlaceIds);


        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "debugOn", debugOn);


        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "hasGetDefaultOpenBook", hasGetDefaultOpenBook);


        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "gdprCanRequestAd", gdprCanRequestAd);


        com.gallatec.multi.Multi.INSTANCE.getStore().write("device_settings", "topOnDebugNetworkId", topOnDebugNetworkId);
    }

    @Override
    public String tableName() {
        return "device_settings";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

}

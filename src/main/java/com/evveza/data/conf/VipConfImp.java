/*
 * Keeps the VipConf values in public fields: a message key string and two string maps of pay data.
 * setVipExpireMsgKey writes its key at once, while the two map setters refill the cached maps with
 * no write call of their own. loadMulti builds fresh maps and fills all three fields from the
 * store, and saveMulti writes all three back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class VipConfImp
        implements IMultiData, VipConf {
    public String vipExpireMsgKey = "";
    /**
     * Both maps stay null until loadMulti runs, so the map setters need loadMulti to have been
     * called first.
     */
    public Map<String, String> googlePayData = null;
    public Map<String, String> googlePaySucData = null;

    @Override
    public String getVipExpireMsgKey() {
        return vipExpireMsgKey;
    }

    @Override
    public void setGooglePayData(Map<String, String> data) {
        // Needed because clearing the cached map and then copying from that same object would
        // leave it empty.
        if (data == this.googlePayData) {
            return;
        }
        // a null argument empties the cached map
        final Map<String, String> conf;
        if (data == null) {
            conf = new MultiHashMap<>(tableName(), "googlePayData");
        } else {
            conf = data;
        }
        // Refills the existing map object, so references taken earlier from getGooglePayData see
        // the new entries.
        this.googlePayData.clear();
        this.googlePayData.putAll(conf);
    }

    @Override
    public Map<String, String> getGooglePaySucData() {
        return googlePaySucData;
    }

    @Override
    public void setGooglePaySucData(Map<String, String> data) {
        if (data == this.googlePaySucData) {
            return;
        }
        final Map<String, String> conf;
        if (data == null) {
            conf = new MultiHashMap<>(tableName(), "googlePaySucData");
        } else {
            conf = data;
        }
        // The same refill as in setGooglePayData, for the googlePaySucData key.
        this.googlePaySucData.clear();
        this.googlePaySucData.putAll(conf);
    }

    @Override
    public Map<String, String> getGooglePayData() {
        return googlePayData;
    }

    @Override
    public void setVipExpireMsgKey(String vipExpireMsgKey) {
        // Compares references, so an equal but distinct string is written again; null becomes an
        // empty string before it is stored.
        if (vipExpireMsgKey == this.vipExpireMsgKey) {
            return;
        }
        if (vipExpireMsgKey == null) {
            vipExpireMsgKey = "";
        }
        this.vipExpireMsgKey = vipExpireMsgKey;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "vipExpireMsgKey", vipExpireMsgKey);
    }

    @Override
    public void loadMulti(boolean force) {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        vipExpireMsgKey = multi.getStore().read(tableName(), "vipExpireMsgKey", vipExpireMsgKey == null ? "" : vipExpireMsgKey);
        // New map objects are built on each load, so maps taken earlier from the getters are
        // detached from the cached ones.
        googlePayData = new MultiHashMap<>(tableName(), "googlePayData");
        googlePayData.putAll(multi.getStore().read(tableName(), "googlePayData", new MultiHashMap<String>(tableName(), "googlePayData") {
        }));
        googlePaySucData = new MultiHashMap<>(tableName(), "googlePaySucData");
        googlePaySucData.putAll(multi.getStore().read(tableName(), "googlePaySucData", new MultiHashMap<String>(tableName(), "googlePaySucData") {
        }));
    }

    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        multi.getStore().write(tableName(), "vipExpireMsgKey", vipExpireMsgKey);
        multi.getStore().write(tableName(), "googlePayData", googlePayData);
        multi.getStore().write(tableName(), "googlePaySucData", googlePaySucData);
    }

    @Override
    public String tableName() {
        return "VipConf";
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

/*
 * Holds a string-to-string map in table "NetData" under key "netCacheData"; loadMulti builds the
 * map and fills it from the shared store, setNetCacheData copies entries into it, and saveMulti
 * writes the whole map back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class NetCacheImp implements IMultiData,NetCache {

    /**
     * Null until loadMulti runs, so the setter and getter depend on that load having happened
     * first.
     */
    public Map<String, String> netCache = null;
    @Override
    public void setNetCacheData(Map<String, String> coll) {
        Map<String, String> old = this.netCache;
        // The early return keeps a caller who passes the live map from clearing it and then
        // copying from the emptied map.
        if(coll == old) return;

        if(coll==null){
            coll = new MultiHashMap<>("NetData", "netCacheData");
        }

        old.clear();
        old.putAll(coll);
    }
    @Override
    public Map<String, String> getNetCacheData() {
        return netCache;
    }

    @Override
    public void loadMulti(boolean force) {
        netCache = new MultiHashMap<>("NetData", "netCacheData");
        netCache.putAll(com.gallatec.multi.Multi.INSTANCE.getStore().read("NetData", "netCacheData",
                new MultiHashMap<String>("NetData", "netCacheData") {}));
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("NetData", "netCacheData", netCache);
    }

    @Override
    public String tableName() {
        return "NetData";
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

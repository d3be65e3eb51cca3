/*
 * Declares one stored string-to-string map, netCacheData, set and read through methods sharing
 * that tag name.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.ClassTag(lazy = true, name = "NetData")
public interface NetDataCache {
    @app.storage.MethodTag(name = "netCacheData")
    void setNetCacheData(Map<String, String> data);

    @storage.GetterTag(name = "netCacheData")
    Map<String, String> getNetCacheData();
}

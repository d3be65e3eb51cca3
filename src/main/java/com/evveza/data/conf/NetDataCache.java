package com.evveza.data.conf;

import java.util.Map;

/**
 * One map holds every entry, and setNetCacheData passes the whole map under one key.
 */
@l4.fyad_2(lazy = true, name = "NetData")
public interface NetDataCache {
    @l4.fy8c_2(name = "netCacheData")
    void setNetCacheData(Map<String, String> data);

    @l4.fy0a_2(name = "netCacheData")
    Map<String, String> getNetCacheData();
}

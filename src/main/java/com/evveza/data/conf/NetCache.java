package com.evveza.data.conf;

/**
 * Another name of NetDataCache (cached responses by key), implemented by NetCacheImp.
 */
@storage.ClassTag(lazy = true, name = "NetData")
public interface NetCache extends NetDataCache {
}

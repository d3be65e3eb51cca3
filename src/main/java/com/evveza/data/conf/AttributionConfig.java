package com.evveza.data.conf;

/**
 * Another name of AttributionCache (the install's attribution parameters), kept in the same
 * table.
 */
@storage.ClassTag(lazy = true, name = "attribution_cache")
public interface AttributionConfig extends AttributionCache {
}

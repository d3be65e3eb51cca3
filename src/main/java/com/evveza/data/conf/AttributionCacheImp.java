/*
 * Holds one string-to-string map for the attribution_cache table, backed by a MultiHashMap that
 * loadMulti builds and fills from the store. The setter copies entries into that existing map
 * instead of swapping the reference. A map already handed out by getAttributionMap therefore sees
 * the new contents. saveMulti writes the whole map under one key.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;

import java.util.Map;

public final class AttributionCacheImp implements IMultiData, AttributionCache {
  /**
   * Starts as null, and setAttributionMap calls clear on it, so loadMulti has to run before the
   * setter.
   */
  public Map<String, String> attributionMap = null;
  public AttributionCacheImp() {}
  @Override
  public Map<String, String> getAttributionMap() {
    return this.attributionMap;
  }
  @Override
  public void setAttributionMap(Map<String, String> attributionMap) {
    if (attributionMap == this.attributionMap) return;
    // A null argument becomes an empty map. After clear and an empty putAll, passing null leaves
    // the held map empty.
    if (attributionMap == null) attributionMap = new MultiHashMap<>("attribution_cache", "attributionMap");
    this.attributionMap.clear();
    this.attributionMap.putAll(attributionMap);
  }
  @Override
  public void loadMulti(boolean force) {
    // A fresh map replaces any earlier one here, so a map obtained before this call no longer
    // receives later updates.
    this.attributionMap = new MultiHashMap<>("attribution_cache", "attributionMap")
  ;
    this.attributionMap.putAll(
    com.gallatec.multi.Multi.INSTANCE.getStore().get("attribution_cache", "attributionMap", new MultiHashMap<String>("attribution_cache", "attributionMap"){}
));
  }
  @Override
  public void saveMulti() {
    com.gallatec.multi.Multi.INSTANCE.getStore().put("attribution_cache", "attributionMap", this.attributionMap)
    ;
  }
  @Override
  public String tableName() {
    return "attribution_cache";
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

/*
 * Keeps three text values for the ad_float_coin table in public fields and mirrors them to the
 * shared Multi store. Each setter updates its field and at once writes the same value to the
 * store, under a key equal to the field name. Getters answer from memory only. loadMulti pulls all
 * three keys back into the fields, and saveMulti pushes all three out again.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class AdFloatCoinCacheImp implements IMultiData, FloatCoinCache {
  public String exposedCount = "";
  public String receivedCoinCount = "";
  public String lastExposedReadTime = "";
  public AdFloatCoinCacheImp() {}
  @Override
  public String getLastExposedReadTime() {
    // Returns the in-memory value without touching the store, so it shows the last setter call or
    // loadMulti.
    return lastExposedReadTime;
  }
  @Override
  public void setExposedCount(String count) {
    // This compares references, not contents. The same String object returns with no write, but an
    // equal string held in a different object is still assigned and written.
    if (count == exposedCount) return;
    // This check runs after the identity test. So null, with a field of "", still goes on, becomes
    // "" and is written; a setter never leaves null in the field.
    if (count == null) count = "";
    exposedCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "exposedCount", count);
  }
  @Override
  public String getExposedCount() {
    return exposedCount;
  }
  @Override
  public String getReceivedCoinCount() {
    return receivedCoinCount;
  }
  @Override
  public void setReceivedCoinCount(String count) {
    if (count == receivedCoinCount) return;
    if (count == null) count = "";
    receivedCoinCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "receivedCoinCount", count);
  }
  @Override
  public void setLastExposedReadTime(String count) {
    if (count == lastExposedReadTime) return;
    if (count == null) count = "";
    lastExposedReadTime = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "lastExposedReadTime", count);
  }
  @Override
  public void loadMulti(boolean force) {
    // The current value, with null swapped for "", goes to get as its third argument, so get is
    // never handed null from here.
    exposedCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_float_coin", "exposedCount", exposedCount == null?"":exposedCount)
    ;
    receivedCoinCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_float_coin", "receivedCoinCount", receivedCoinCount == null?"":receivedCoinCount)
    ;
    lastExposedReadTime = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_float_coin", "lastExposedReadTime", lastExposedReadTime == null?"":lastExposedReadTime)
    ;
  }
  @Override
  public void saveMulti() {
    // Writes all three fields again, even ones a setter has already written.
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "exposedCount", exposedCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "receivedCoinCount", receivedCoinCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_float_coin", "lastExposedReadTime", lastExposedReadTime)
    ;
  }
  /**
   * This must equal the "ad_float_coin" literal in every get and put above, or the returned name
   * no longer matches where the values are kept.
   */
  @Override
  public String tableName() {
    return "ad_float_coin";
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

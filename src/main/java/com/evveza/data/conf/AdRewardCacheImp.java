/*
 * Caches reward-ad counters, timestamps and two flags for the ad_reward_cache table, in public
 * fields that the getters read directly. Each setter assigns its field and then writes the value
 * to the shared Multi store under a snake_case key, so the store sees every change at once.
 * loadMulti reads all 17 keys back into the fields, and saveMulti writes all 17 out. The fifteen
 * string fields are guarded by a reference check and a null-to-"" rule, while the two booleans are
 * written on every call.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class AdRewardCacheImp implements IMultiData, RewardAdCache {
  /**
   * The words run floatDialogFree here but floatFreeDialog in the other two dialog fields, and
   * each key copies its own field's order. Leave both orders as they are, or stored values go
   * unread.
   */
  public String floatDialogFreeFinishCount = "";
  /**
   * Times and counts are all held as strings; nothing in this class parses them or compares them
   * as numbers.
   */
  public String readScreenTextRewardLastExposedTime = "";
  public String readScreenRewardFirstAdCount = "";
  /**
   * This is a different value from readScreenRewardRealExposedCount below: the extra Ad gives it a
   * separate key, read_screen_reward_real_exposed_ad_count.
   */
  public String readScreenRewardRealExposedAdCount = "";
  public String readScreenRewardFinishCount = "";
  /**
   * Primitive, so it can't be null, and loadMulti passes it to get without the "" swap used for
   * strings.
   */
  public boolean readScreenRewardReachFirstCount = false;
  public String readScreenRewardLastAdCount = "";
  public boolean readScreenTextRewardFirstShowFlag = false;
  public String readPopAdCount = "";
  public String bannerRewardExposedCount = "";
  public String floatFreeDialogLastExposedTime = "";
  public String bannerRewardFinishCount = "";
  public String readScreenRewardExposedCount = "";
  public String bannerRewardLastExposedTime = "";
  public String floatFreeDialogExposedCount = "";
  public String readScreenRewardRealExposedCount = "";
  public String readScreenRewardFirstRealAdCount = "";
  public AdRewardCacheImp() {}
  @Override
  public void setReadScreenRewardExposedCount(String screenRewardExposedCount) {
    // This is a reference test. Passing the very same String object returns with no store write,
    // but new String("2") when the field holds "2" passes and is written again.
    if (screenRewardExposedCount == readScreenRewardExposedCount) return;
    // This runs after the identity test, so null with a field of "" still goes on, becomes "" and
    // is written. An empty string is kept as it is; only null is replaced.
    if (screenRewardExposedCount == null) screenRewardExposedCount = "";
    readScreenRewardExposedCount = screenRewardExposedCount;
    // The key is snake_case rather than the field name. It must match the literal in loadMulti and
    // saveMulti, or this value is written where a load never reads.
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_exposed_count", screenRewardExposedCount);
  }
  @Override
  public void setReadScreenTextRewardFirstShowFlag(boolean readScreenTextRewardFirstShowFlag) {
    // Booleans get no change check, so setting false over false still writes to the store.
    this.readScreenTextRewardFirstShowFlag = readScreenTextRewardFirstShowFlag;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_text_reward_first_show_flag", readScreenTextRewardFirstShowFlag);
  }
  @Override
  public String getReadPopAdCount() {
    return readPopAdCount;
  }
  @Override
  public String getBannerRewardExposedCount() {
    return bannerRewardExposedCount;
  }
  @Override
  public void setReadScreenRewardFirstRealAdCount(String readScreenRewardFirstRealAdCount) {
    // The parameter shadows the field, so the this. prefix is what reaches the field. Without it,
    // the test would compare the argument with itself and always return early.
    if (readScreenRewardFirstRealAdCount == this.readScreenRewardFirstRealAdCount) return;
    if (readScreenRewardFirstRealAdCount == null) readScreenRewardFirstRealAdCount = "";
    // The field is set before the store write, so if put throws, the in-memory value has already
    // changed.
    this.readScreenRewardFirstRealAdCount = readScreenRewardFirstRealAdCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_first_real_ad_count", readScreenRewardFirstRealAdCount);
  }
  @Override
  public String getFloatDialogFreeFinishCount() {
    return floatDialogFreeFinishCount;
  }
  @Override
  public void setFloatFreeDialogLastExposedTime(String floatFreeDialogLastExposedTime) {
    if (floatFreeDialogLastExposedTime == this.floatFreeDialogLastExposedTime) return;
    if (floatFreeDialogLastExposedTime == null) floatFreeDialogLastExposedTime = "";
    this.floatFreeDialogLastExposedTime = floatFreeDialogLastExposedTime;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_free_dialog_last_exposed_time", floatFreeDialogLastExposedTime);
  }
  @Override
  public String getReadScreenRewardFirstRealAdCount() {
    return readScreenRewardFirstRealAdCount;
  }
  @Override
  public String getFloatFreeDialogExposedCount() {
    return floatFreeDialogExposedCount;
  }
  @Override
  public void setReadScreenRewardReachFirstCount(boolean reachFirst) {
    // Like the other flag, this is written on every call with no comparison first.
    readScreenRewardReachFirstCount = reachFirst;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_reach_first_count", reachFirst);
  }
  @Override
  public void setReadScreenRewardRealExposedCount(String screenRewardRealExposedCount) {
    if (screenRewardRealExposedCount == readScreenRewardRealExposedCount) return;
    if (screenRewardRealExposedCount == null) screenRewardRealExposedCount = "";
    readScreenRewardRealExposedCount = screenRewardRealExposedCount;
    // The key ends in real_exposed_count. The look-alike setReadScreenRewardRealExposedAdCount
    // uses real_exposed_ad_count, so the two values are stored apart.
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_real_exposed_count", screenRewardRealExposedCount);
  }
  @Override
  public void setFloatDialogFreeFinishCount(String floatDialogFreeFinishCount) {
    if (floatDialogFreeFinishCount == this.floatDialogFreeFinishCount) return;
    if (floatDialogFreeFinishCount == null) floatDialogFreeFinishCount = "";
    this.floatDialogFreeFinishCount = floatDialogFreeFinishCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_dialog_free_finish_count", floatDialogFreeFinishCount);
  }
  @Override
  public void setBannerRewardFinishCount(String bannerRewardFinishCount) {
    if (bannerRewardFinishCount == this.bannerRewardFinishCount) return;
    if (bannerRewardFinishCount == null) bannerRewardFinishCount = "";
    this.bannerRewardFinishCount = bannerRewardFinishCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_finish_count", bannerRewardFinishCount);
  }
  @Override
  public String getBannerRewardFinishCount() {
    return bannerRewardFinishCount;
  }
  @Override
  public void setReadScreenRewardRealExposedAdCount(String count) {
    if (count == readScreenRewardRealExposedAdCount) return;
    if (count == null) count = "";
    readScreenRewardRealExposedAdCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_real_exposed_ad_count", count);
  }
  @Override
  public void setReadScreenRewardLastAdCount(String readScreenRewardLastAdCount) {
    if (readScreenRewardLastAdCount == this.readScreenRewardLastAdCount) return;
    if (readScreenRewardLastAdCount == null) readScreenRewardLastAdCount = "";
    this.readScreenRewardLastAdCount = readScreenRewardLastAdCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_last_ad_count", readScreenRewardLastAdCount);
  }
  /**
   * The count goes under read_screen_reward_first_ad_count.
   */
  @Override
  public void setReadScreenRewardFirstAdCount(String count) {
    if (count == readScreenRewardFirstAdCount) return;
    if (count == null) count = "";
    readScreenRewardFirstAdCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_first_ad_count", count);
  }
  @Override
  public String getReadScreenTextRewardLastExposedTime() {
    return readScreenTextRewardLastExposedTime;
  }
  @Override
  public void setReadScreenTextRewardLastExposedTime(String readScreenTextRewardLastExposedTime) {
    if (readScreenTextRewardLastExposedTime == this.readScreenTextRewardLastExposedTime) return;
    if (readScreenTextRewardLastExposedTime == null) readScreenTextRewardLastExposedTime = "";
    this.readScreenTextRewardLastExposedTime = readScreenTextRewardLastExposedTime;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_text_reward_last_exposed_time", readScreenTextRewardLastExposedTime);
  }
  @Override
  public void setReadPopAdCount(String readPopAdCount) {
    if (readPopAdCount == this.readPopAdCount) return;
    // Only the same String object stops the write here. Two equal counts built as separate strings
    // are both stored.
    if (readPopAdCount == null) readPopAdCount = "";
    this.readPopAdCount = readPopAdCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_pop_ad_count", readPopAdCount);
  }
  @Override
  public void setReadScreenRewardFinishCount(String screenRewardFinishCount) {
    if (screenRewardFinishCount == readScreenRewardFinishCount) return;
    if (screenRewardFinishCount == null) screenRewardFinishCount = "";
    readScreenRewardFinishCount = screenRewardFinishCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_finish_count", screenRewardFinishCount);
  }
  @Override
  public String getReadScreenRewardFinishCount() {
    return readScreenRewardFinishCount;
  }
  @Override
  public void setBannerRewardLastExposedTime(String bannerRewardLastExposedTime) {
    if (bannerRewardLastExposedTime == this.bannerRewardLastExposedTime) return;
    if (bannerRewardLastExposedTime == null) bannerRewardLastExposedTime = "";
    this.bannerRewardLastExposedTime = bannerRewardLastExposedTime;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_last_exposed_time", bannerRewardLastExposedTime);
  }
  @Override
  public String getReadScreenRewardExposedCount() {
    return readScreenRewardExposedCount;
  }
  @Override
  public String getReadScreenRewardFirstAdCount() {
    return readScreenRewardFirstAdCount;
  }
  @Override
  public String getBannerRewardLastExposedTime() {
    return bannerRewardLastExposedTime;
  }
  @Override
  public String getReadScreenRewardRealExposedAdCount() {
    // This getter reads the RealExposedAd field; the next one, with a nearly identical name, reads
    // RealExposed.
    return readScreenRewardRealExposedAdCount;
  }
  @Override
  public String getReadScreenRewardRealExposedCount() {
    return readScreenRewardRealExposedCount;
  }
  @Override
  public boolean isReadScreenRewardReachFirstCount() {
    return readScreenRewardReachFirstCount;
  }
  @Override
  public void setFloatFreeDialogExposedCount(String count) {
    if (count == floatFreeDialogExposedCount) return;
    if (count == null) count = "";
    floatFreeDialogExposedCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_free_dialog_exposed_count", count);
  }
  @Override
  public void setBannerRewardExposedCount(String count) {
    if (count == bannerRewardExposedCount) return;
    if (count == null) count = "";
    bannerRewardExposedCount = count;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_exposed_count", count);
  }
  @Override
  public boolean isReadScreenTextRewardFirstShowFlag() {
    return readScreenTextRewardFirstShowFlag;
  }
  @Override
  public String getReadScreenRewardLastAdCount() {
    return readScreenRewardLastAdCount;
  }
  @Override
  public String getFloatFreeDialogLastExposedTime() {
    return floatFreeDialogLastExposedTime;
  }
  @Override
  public void loadMulti(boolean force) {
    // Each string read passes the current value, with null swapped for "", as the third argument
    // to get. The result then replaces the field outright.
    floatDialogFreeFinishCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "float_dialog_free_finish_count", floatDialogFreeFinishCount == null?"":floatDialogFreeFinishCount)
    ;
    readScreenTextRewardLastExposedTime = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_text_reward_last_exposed_time", readScreenTextRewardLastExposedTime == null?"":readScreenTextRewardLastExposedTime)
    ;
    readScreenRewardFirstAdCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_first_ad_count", readScreenRewardFirstAdCount == null?"":readScreenRewardFirstAdCount)
    ;
    readScreenRewardRealExposedAdCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_real_exposed_ad_count", readScreenRewardRealExposedAdCount == null?"":readScreenRewardRealExposedAdCount)
    ;
    readScreenRewardFinishCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_finish_count", readScreenRewardFinishCount == null?"":readScreenRewardFinishCount)
    ;
    // The boolean goes to get unchanged, because a primitive cannot be null.
    readScreenRewardReachFirstCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_reach_first_count", readScreenRewardReachFirstCount)
    ;
    readScreenRewardLastAdCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_last_ad_count", readScreenRewardLastAdCount == null?"":readScreenRewardLastAdCount)
    ;
    // This is the second boolean, handled the same way: its current value goes to get as it
    // stands.
    readScreenTextRewardFirstShowFlag = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_text_reward_first_show_flag", readScreenTextRewardFirstShowFlag)
    ;
    readPopAdCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_pop_ad_count", readPopAdCount == null?"":readPopAdCount)
    ;
    bannerRewardExposedCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "banner_reward_exposed_count", bannerRewardExposedCount == null?"":bannerRewardExposedCount)
    ;
    floatFreeDialogLastExposedTime = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "float_free_dialog_last_exposed_time", floatFreeDialogLastExposedTime == null?"":floatFreeDialogLastExposedTime)
    ;
    bannerRewardFinishCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "banner_reward_finish_count", bannerRewardFinishCount == null?"":bannerRewardFinishCount)
    ;
    readScreenRewardExposedCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_exposed_count", readScreenRewardExposedCount == null?"":readScreenRewardExposedCount)
    ;
    bannerRewardLastExposedTime = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "banner_reward_last_exposed_time", bannerRewardLastExposedTime == null?"":bannerRewardLastExposedTime)
    ;
    floatFreeDialogExposedCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "float_free_dialog_exposed_count", floatFreeDialogExposedCount == null?"":floatFreeDialogExposedCount)
    ;
    readScreenRewardRealExposedCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_real_exposed_count", readScreenRewardRealExposedCount == null?"":readScreenRewardRealExposedCount)
    ;
    readScreenRewardFirstRealAdCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("ad_reward_cache", "read_screen_reward_first_real_ad_count", readScreenRewardFirstRealAdCount == null?"":readScreenRewardFirstRealAdCount)
    ;
  }
  @Override
  public void saveMulti() {
    // Writes all 17 fields in declaration order, including ones a setter has already written, so
    // calling it right after a load writes the same values back.
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_dialog_free_finish_count", floatDialogFreeFinishCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_text_reward_last_exposed_time", readScreenTextRewardLastExposedTime)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_first_ad_count", readScreenRewardFirstAdCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_real_exposed_ad_count", readScreenRewardRealExposedAdCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_finish_count", readScreenRewardFinishCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_reach_first_count", readScreenRewardReachFirstCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_last_ad_count", readScreenRewardLastAdCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_text_reward_first_show_flag", readScreenTextRewardFirstShowFlag)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_pop_ad_count", readPopAdCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_exposed_count", bannerRewardExposedCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_free_dialog_last_exposed_time", floatFreeDialogLastExposedTime)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_finish_count", bannerRewardFinishCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_exposed_count", readScreenRewardExposedCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "banner_reward_last_exposed_time", bannerRewardLastExposedTime)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "float_free_dialog_exposed_count", floatFreeDialogExposedCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_real_exposed_count", readScreenRewardRealExposedCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("ad_reward_cache", "read_screen_reward_first_real_ad_count", readScreenRewardFirstRealAdCount)
    ;
  }
  /**
   * This must equal the "ad_reward_cache" literal repeated in every get and put. Change one
   * without the others, and the returned name no longer matches where the data is read and
   * written.
   */
  @Override
  public String tableName() {
    return "ad_reward_cache";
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

/*
 * Holds widget display counters and dates for the AppWidget table and writes each change straight
 * through to the shared Multi store. The four int counters and the boolean are set and written on
 * every call. The two date strings first pass a reference check and have null turned into "".
 * Getters answer from the fields. loadMulti refreshes all seven fields from the store, and
 * saveMulti writes all seven back under keys equal to the field names.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class AppWidgetConfImp implements IMultiData, AppWidgetConf {
  public int historyShowTotalCount = 0;
  public String historyShowDate = "";
  public int benefitShowTotalCount = 0;
  public String benefitShowDate = "";
  public int historyShowDayCount = 0;
  /**
   * The field keeps its is prefix while its setter is setGetWidgetAward; the stored key is
   * isGetWidgetAward, matching the field.
   */
  public boolean isGetWidgetAward = false;
  public int benefitShowDayCount = 0;
  public AppWidgetConfImp() {}
  @Override
  public void setBenefitShowDayCount(int benefitShowDayCount) {
    // Primitive setters have no equality check, so calling this with 2 twice writes 2 to the store
    // twice.
    this.benefitShowDayCount = benefitShowDayCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowDayCount", benefitShowDayCount);
  }
  @Override
  public void setBenefitShowTotalCount(int benefitShowTotalCount) {
    this.benefitShowTotalCount = benefitShowTotalCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowTotalCount", benefitShowTotalCount);
  }
  @Override
  public void setHistoryShowDayCount(int historyShowDayCount) {
    this.historyShowDayCount = historyShowDayCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowDayCount", historyShowDayCount);
  }
  @Override
  public void setBenefitShowDate(String benefitShowDate) {
    // This is a reference comparison. A new string holding the same date text still passes and is
    // written.
    if (benefitShowDate == this.benefitShowDate) return;
    // This comes after the identity check, so null over a field of "" still goes on and writes "".
    if (benefitShowDate == null) benefitShowDate = "";
    this.benefitShowDate = benefitShowDate;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowDate", benefitShowDate);
  }
  @Override
  public void setGetWidgetAward(boolean getWidgetAward) {
    this.isGetWidgetAward = getWidgetAward;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "isGetWidgetAward", getWidgetAward);
  }
  @Override
  public void setHistoryShowDate(String historyShowDate) {
    if (historyShowDate == this.historyShowDate) return;
    if (historyShowDate == null) historyShowDate = "";
    this.historyShowDate = historyShowDate;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowDate", historyShowDate);
  }
  @Override
  public int getBenefitShowDayCount() {
    return benefitShowDayCount;
  }
  @Override
  public void setHistoryShowTotalCount(int historyShowTotalCount) {
    this.historyShowTotalCount = historyShowTotalCount;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowTotalCount", historyShowTotalCount);
  }
  @Override
  public String getHistoryShowDate() {
    return historyShowDate;
  }
  @Override
  public int getHistoryShowTotalCount() {
    return historyShowTotalCount;
  }
  @Override
  public int getBenefitShowTotalCount() {
    return benefitShowTotalCount;
  }
  @Override
  public boolean isGetWidgetAward() {
    return isGetWidgetAward;
  }
  @Override
  public String getBenefitShowDate() {
    return benefitShowDate;
  }
  @Override
  public int getHistoryShowDayCount() {
    return historyShowDayCount;
  }
  @Override
  public void loadMulti(boolean force) {
    // Primitive fields go to get as they are, since they can't be null; only the date strings get
    // the null-to-"" swap.
    historyShowTotalCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "historyShowTotalCount", historyShowTotalCount)
    ;
    historyShowDate = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "historyShowDate", historyShowDate == null?"":historyShowDate)
    ;
    benefitShowTotalCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "benefitShowTotalCount", benefitShowTotalCount)
    ;
    benefitShowDate = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "benefitShowDate", benefitShowDate == null?"":benefitShowDate)
    ;
    historyShowDayCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "historyShowDayCount", historyShowDayCount)
    ;
    isGetWidgetAward = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "isGetWidgetAward", isGetWidgetAward)
    ;
    benefitShowDayCount = com.gallatec.multi.Multi.INSTANCE.getStore().get("AppWidget", "benefitShowDayCount", benefitShowDayCount)
    ;
  }
  @Override
  public void saveMulti() {
    // Writes every field, even those a setter has already written, so this is the path that brings
    // all seven in line at once.
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowTotalCount", historyShowTotalCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowDate", historyShowDate)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowTotalCount", benefitShowTotalCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowDate", benefitShowDate)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "historyShowDayCount", historyShowDayCount)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "isGetWidgetAward", isGetWidgetAward)
    ;
    com.gallatec.multi.Multi.INSTANCE.getStore().put("AppWidget", "benefitShowDayCount", benefitShowDayCount)
    ;
  }
  /**
   * This must equal the "AppWidget" literal in every get and put above. Change only one side, and
   * the returned name no longer matches where the values are kept.
   */
  @Override
  public String tableName() {
    return "AppWidget";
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

/*
 * Backs an ExitRecommendConfig with table "exit_recommend_config", storing recommendData,
 * singleDayCount, recommendId and totalCount under keys "data", "singleDayCount", "id" and
 * "totalCount". Each setter changes the inherited field and writes it to the shared store right
 * away, saveByObj pushes another instance's values through those setters, and loadMulti and
 * saveMulti move all four between fields and store.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;

public final class ExitRecommendConfigImp extends ExitRecommendConfig implements IMultiData, IMultiClassData<ExitRecommendConfig> {

    /**
     * Sets defaults so recommendData starts as an empty string rather than null.
     */
    public ExitRecommendConfigImp() {
        recommendData = "";
        singleDayCount = 0;
        recommendId = 0;
        totalCount = 0;
    }

    @Override
    public String getRecommendData() {
        return recommendData;
    }

    @Override
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @Override
    public int getRecommendId() {
        return recommendId;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void setRecommendData(String recommendData) {
        // Compares references, not contents: the same String instance returns without writing,
        // while an equal but distinct string is still assigned and written.
        if(this.recommendData == recommendData) {
            return;
        }
        // A null argument is stored as the empty string; for example, with the field at "" a call
        // with null passes the check, is turned into "" and writes "".
        if(recommendData == null) {
            recommendData = "";
        }
        this.recommendData = recommendData;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "data", recommendData);
    }

    @Override
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "singleDayCount", singleDayCount);
    }

    @Override
    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "id", recommendId);
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "totalCount", totalCount);
    }

    /**
     * Copies in the order data, single-day count, id, total count, and each setter writes its own
     * key, so one call makes four store writes.
     */
    @Override
    public void saveByObj(ExitRecommendConfig exitRecommendConfig) {
        setRecommendData(exitRecommendConfig.getRecommendData());
        setSingleDayCount(exitRecommendConfig.getSingleDayCount());
        setRecommendId(exitRecommendConfig.getRecommendId());
        setTotalCount(exitRecommendConfig.getTotalCount());
    }

    @Override
    public void loadMulti(boolean force) {
        String data = this.recommendData;
        // A null field is passed to read as "" instead, matching the setter's handling of null.
        this.recommendData = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_recommend_config", "data", data == null ? "" : data);

        this.singleDayCount = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_recommend_config", "singleDayCount", this.singleDayCount);
        this.recommendId = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_recommend_config", "id", this.recommendId);
        this.totalCount = com.gallatec.multi.Multi.INSTANCE.getStore().read("exit_recommend_config", "totalCount", this.totalCount);
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "data", this.recommendData);
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "singleDayCount", this.singleDayCount);
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "id", this.recommendId);
        com.gallatec.multi.Multi.INSTANCE.getStore().write("exit_recommend_config", "totalCount", this.totalCount);
    }

    @Override
    public String tableName() {
        return "exit_recommend_config";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

}

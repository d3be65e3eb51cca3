/*
 * Keeps one day's state for the withdraw-amount exposures: the date, how many exposures were
 * requested, a tip index, the last success time and a status per item. newState builds a fresh
 * record for today.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawLocalData implements Serializable {
    @SerializedName("date")
    public String date; // 当前状态对应的日期
    @SerializedName("exposedCount")
    public int exposedCount; // 当天已经请求曝光的次数
    @SerializedName("tipsIndex")
    public int tipsIndex; // 提示文案的下标
    @SerializedName("lastSucceedTime")
    public long lastSucceedTime; // 最后一次展示成功的毫秒数
    @SerializedName("itemStatus")
    public List<WithdrawItemStatus> itemStatus; // 每个曝光提现金额的状态

    /**
     * One entry per exposed withdraw amount; Gson maps state and cp from JSON.
     */
    public static class WithdrawItemStatus {
        @SerializedName("state")
        public int state; // 新建时为 1
        @SerializedName("cp")
        public String cp;
    }

    /**
     * Always builds exactly three entries, each with state 1 and cp left null.
     */
    private static List<WithdrawItemStatus> createNewState() {
        List<WithdrawItemStatus> ret = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            WithdrawItemStatus w = new WithdrawItemStatus();
            w.state = 1;
            ret.add(w);
        }
        return ret;
    }

    /**
     * Stamps today's date as yyyy-MM-dd and zeroes the counters; tipsIndex keeps its default of 0.
     */
    public static WithdrawLocalData newState() {
        WithdrawLocalData data = new WithdrawLocalData();
        data.date = YYUtils.getCurrDate("yyyy-MM-dd");
        data.exposedCount = 0;
        data.lastSucceedTime = 0;
        data.itemStatus = createNewState();
        return data;
    }
}

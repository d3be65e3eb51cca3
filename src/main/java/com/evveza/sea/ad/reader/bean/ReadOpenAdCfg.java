/*
 * Holds the read-page open-ad settings that Gson fills from JSON. It adds a few getters whose
 * names differ from the fields they read.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReadOpenAdCfg implements Serializable {

    @SerializedName("timeLimit")
    public int timeLimit;

    @SerializedName("firstReadTime")
    public int firstReadTime;

    @SerializedName("nonFirstReadTime")
    public int nonFirstReadTime;

    @SerializedName("ecpm")
    public int ecpm;

    @SerializedName("timer")
    public int timer;

    @SerializedName("count")
    public int count;

    @SerializedName("popTime")
    public int popTime;

    @SerializedName("pop80Ecpm")
    public int pop80Ecpm;

    @SerializedName("pop80Times")
    public int pop80Times;

    /**
     * 是否可以弹窗
     *
     * @return
     */
    public boolean canShowPop() {
        // Pop-ups are allowed only when firstReadTime is exactly -1; every other value, including
        // 0, gives false.
        return firstReadTime == -1;
    }

    /**
     * 每日弹窗次数
     *
     * @return
     */
    public int getPopCount() {
        // Returns the timeLimit field, not count, as the daily pop count.
        return timeLimit;
    }


    public int getPopTime() {
        return popTime;
    }

    @Override
    public String toString() {
        // Leaves out pop80Ecpm and pop80Times.
        return "ReadOpenAdCfg{" +
                "timeLimit=" + timeLimit +
                ", firstReadTime=" + firstReadTime +
                ", nonFirstReadTime=" + nonFirstReadTime +
                ", ecpm=" + ecpm +
                ", timer=" + timer +
                ", count=" + count +
                ", popTime=" + popTime +
                '}';
    }
}

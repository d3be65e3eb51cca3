/*
 * Holds the pop-up ad settings that Gson fills from the JSON keys popTime, popCount, reqTime and
 * readTime. Two getters scale the raw values before callers use them.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppPopAdConfig implements Serializable {

    public final static int POP_TYPE_FIRST_BOOT = 1;
    public final static int POP_TYPE_ALL_TIME = 2;

    //弹窗时间类型
    @SerializedName("popTime")
    public int popTime;

    //最高展示次数
    @SerializedName("popCount")
    public int popCount;

    // 弹窗广告请求最大时长: 单位为秒
    @SerializedName("reqTime")
    public int reqTimeLimit;

    // 阅读时长
    @SerializedName("readTime")
    public int readTime;

    /**
     * Returns readTime times 60, so a configured 5 becomes 300.
     */
    public int getReadTime() {
        return readTime * 60;
    }

    /**
     * 弹窗广告请求最大时长
     *
     * @return 时长，单位为毫秒
     */
    public int getReqTimeLimit() {
        // For example, a reqTime of 8 gives 8000.
        return reqTimeLimit * 1000;
    }


    /**
     * Prints the raw reqTimeLimit and readTime, not the values scaled by their getters.
     */
    @Override
    public String toString() {
        return "AppPopAdConfig{" +
                "弹窗时间类型 =" + popTime +
                ", 最大弹窗显示次数 =" + popCount +
                ", 弹窗广告请求最大时长 =" + reqTimeLimit +
                ", 配置的当日累计阅读时长 =" + readTime +
                '}';
    }
}

package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * The floating coin (reward ad) in the reader: how often it shows, after how much reading, and its
 * coins.
 */
public class AdFloatCoinCfg {

    /** Times the coin may show a day. */
    public int exCount;
    /** Reading seconds before each show. */
    public List<Integer> exReadTime;
    /** Coins of each show. */
    public List<Integer> coins;

    /** Distance from the bottom, in dp. */
    private int bottomMargin;
    /** Seconds the bubble stays open. */
    private int popOpenTime;
    /** Seconds before the bubble closes by itself. */
    private int popDismissTime;
    /** Timeout of the ad request, in seconds. */
    private int reqTimeLimit;

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getPopOpenTime() {
        return popOpenTime;
    }

    public void setPopOpenTime(int popOpenTime) {
        this.popOpenTime = popOpenTime;
    }

    public int getPopDismissTime() {
        return popDismissTime;
    }

    public void setPopDismissTime(int popDismissTime) {
        this.popDismissTime = popDismissTime;
    }

    public int getReqTimeLimit() {
        return reqTimeLimit;
    }

    public void setReqTimeLimit(int reqTimeLimit) {
        this.reqTimeLimit = reqTimeLimit;
    }

    /** Coins of the show with this index (0 when there is none). */
    public int getCoinByIndex(int index) {
        if (coins == null || index < 0 || index >= coins.size() || coins.get(index) == null) {
            return 0;
        }
        return coins.get(index);
    }

    /** Reading seconds needed before the show with this index (0 when there is none). */
    public int getIntervalReadTime(int index) {
        if (exReadTime == null || index < 0 || index >= exReadTime.size() || exReadTime.get(index) == null) {
            return 0;
        }
        return exReadTime.get(index);
    }
}

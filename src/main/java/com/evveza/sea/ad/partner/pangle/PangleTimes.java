/*
 * Gives one hour as 60 × 60 × 1000 = 3,600,000 milliseconds.
 */
package com.evveza.sea.ad.partner.pangle;

/**
 * @description : 计算时间
 */
public class PangleTimes {

    public static long getOneHourMillis() {
        return 60 * 60 * 1000;
    }

}

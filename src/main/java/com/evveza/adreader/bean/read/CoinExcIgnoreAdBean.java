package com.evveza.adreader.bean.read;

/**
 * How often the "exchange coins to skip ads" tip was shown.
 */
public class CoinExcIgnoreAdBean {

    /** Times the tip was shown. */
    public int count;
    /** When it was last shown (ms). */
    public long lastTime;
}

package com.evveza.sea.ad.bean.read;

/**
 * The reading-page offer to exchange coins for ad-free reading: shown after {@link #readTime}
 * of reading when {@link #enabled}, offering the cheapest level ({@link #name}, {@link #amount}).
 */
public class ReadTaskConfig {
    /** Reading time (minutes) after which the offer shows. */
    public int readTime;
    public boolean enabled;
    /** Amount the cheapest level grants. */
    public int amount;
    /** Name of the cheapest level. */
    public String name;
}

package com.evveza.sea.ad.base.config;

/**
 * Cache pool settings of a slot (Gson).
 */
public class PoolConfig {
    /** 每次请求数量 */
    public int count;
    /** 缓存池容量 */
    public int cap;
    /** Pool lower bound: below it the pool loads more ads. */
    public int lowerCap;
    /** 按池中广告数量取的刷新时长系数（百分比） */
    public int[] factors;
    /** Pool refills a TopOn code position's ads may stay unexposed before they are cleared; 0 turns the count off. */
    public int limit;
}

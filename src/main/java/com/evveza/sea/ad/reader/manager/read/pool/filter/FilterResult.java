/*
 * Holds a pool filter's verdict: filtered is the main flag, and timeLimited is a second flag that
 * NoReturnFilter and RequestTimeFilter each set in one branch.
 */
package com.evveza.sea.ad.reader.manager.read.pool.filter;

/**
 * @description: 广告缓存池过滤结果
 */
public class FilterResult {
    /**
     * 是否被过滤
     */
    public boolean filtered;
    public boolean timeLimited;

    public FilterResult(boolean filtered, boolean timeLimited) {
        this.filtered = filtered;
        this.timeLimited = timeLimited;
    }
}

package com.evveza.sea.ad.reader.manager.read.pool.filter;

import com.evveza.sea.ad.base.config.InitAd;

/**
 * @description: 广告缓存池过滤器
 */
public interface PoolFilter {

    /**
     * 进行过滤判定
     */
    FilterResult check(InitAd initAd, int slotType);

}

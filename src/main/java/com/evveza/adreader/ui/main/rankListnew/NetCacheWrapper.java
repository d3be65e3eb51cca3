/*
 * Pairs a list of ranked books with a cache time in one Serializable object; both public fields
 * are set by the constructor.
 */
package com.evveza.adreader.ui.main.rankListnew;

import java.io.Serializable;
import java.util.List;

import app.rank.bean.RankBookResponse;

public class NetCacheWrapper implements Serializable {
    public NetCacheWrapper(long cacheTime, List<RankBookResponse.RankBook> bookList) {
        this.cacheTime = cacheTime;
        this.bookList = bookList;
    }

    public List<RankBookResponse.RankBook> bookList;
    public long cacheTime;
}

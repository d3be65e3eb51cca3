package com.evveza.adreader.bean.recommend;

import java.util.List;

/**
 * Three books shown together in one recommendation popup.
 */
public class RecThreeBooks {

    public List<RecommendBean.ListDTO.ListInner> list;

    public RecThreeBooks() {
    }

    public RecThreeBooks(List<RecommendBean.ListDTO.ListInner> list) {
        this.list = list;
    }
}

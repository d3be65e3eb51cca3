/*
 * Carries the page, chapter list and ad flag passed to the unlock logic. Each with-method sets one
 * field and returns this, so calls chain, as in new UnlockRequest().withPage(p).withShowAd(true).
 * Values are stored as given, without copying.
 */
package com.evveza.unlock.view.logic.base;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;

import java.util.List;

// 用作组件传参
public class UnlockRequest {
    public ChapterContent2 page;
    public List<ChapterInfo> chapters;
    public boolean showAd;

    public UnlockRequest withChapters(List<ChapterInfo> list) {
        this.chapters = list;
        return this;
    }

    public UnlockRequest withPage(ChapterContent2 pageData) {
        this.page = pageData;
        return this;
    }

    public UnlockRequest withShowAd(boolean showAd) {
        this.showAd = showAd;
        return this;
    }
}

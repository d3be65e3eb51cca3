package com.evveza.sea.ad.reader.view.page;

/**
 * The reader's full-screen ad page as the reading screen asks it (see {@link ReaderAdPageView}).
 */
public abstract class PageRewardView {
    /** The key of the ad position on the current page (for reports), or null. */
    public abstract String getChapterTitle();
}

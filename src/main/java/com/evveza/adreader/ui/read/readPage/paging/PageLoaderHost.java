package com.evveza.adreader.ui.read.readPage.paging;

/**
 * The views a screen hands to PageView.createPageLoader. PageView fills in pageView; resolve gives
 * the holder the loader reads.
 */
public abstract class PageLoaderHost extends PageViewHolder {

    /** The holder with every view the loader reads filled in. */
    public PageViewHolder resolve() {
        return this;
    }
}

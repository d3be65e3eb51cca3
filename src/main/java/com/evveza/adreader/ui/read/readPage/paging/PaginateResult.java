package com.evveza.adreader.ui.read.readPage.paging;

import java.util.List;

/**
 * Result of TxtEngine pagination. overflow is set when pagination stopped at the requested break
 * offset; currentIndex is the page that starts at that offset (or the last page when the end of
 * the chapter was asked for); complete is false when the break fell inside a paragraph.
 */
public class PaginateResult {
    public boolean overflow;
    public List<PageEntry> pages;
    /** Pages before the break, counting a partly filled one. */
    public int pagesBeforeBreak;
    public boolean complete;
    public int currentIndex;

    public PaginateResult(boolean overflow, List<PageEntry> pages, int pagesBeforeBreak, boolean complete) {
        this.overflow = overflow;
        this.pages = pages;
        this.pagesBeforeBreak = pagesBeforeBreak;
        this.complete = complete;
    }
}

package com.evveza.adreader.ui.read.readPage.paging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One page of a chapter: its lines and the chapter character range they cover, or a special page
 * (ad, cover, paying, recommendation, detail) of the type PageLoader gives it.
 */
public class PageEntry {
    private static final AtomicInteger KEYS = new AtomicInteger(1);

    /** PageLoader.PAGE_TYPE_*; pagination makes normal pages (1). */
    public int pageType = PageLoader.PAGE_TYPE_NORMAL;
    /** Position in the chapter's page list; an ad page holds the index of the page it follows. */
    public int index;
    /** Page number among the chapter's pages, equal to the list position after pagination. */
    public int pageNumber;
    public String title;
    public List<TextLine> lines = new ArrayList<>();
    /** How many of the first lines are the chapter title. */
    public int headerLines;
    public int usedHeight;
    /** Chapter character range of the page: offset of the first and end of the last line. */
    public int offset;
    public int endOffset;
    /** Line to start from when a preview of the page is built. */
    public int lineIndex;
    public boolean lastOfChapter;
    public boolean carriedPrev;
    public boolean carriedNext;
    /** An ad page that is locked or already unlocked and is passed over. */
    public boolean unlocked;
    /** A paying page shown for an unlock offer rather than a purchase. */
    public boolean coverPage;
    public boolean needsReload;
    public boolean reloadNow;
    /** Text count and offset a recommendation page reports to RecomView. */
    public int textLength;
    public int textOffset;
    public int currentChapterIndex;
    /**
     * Draw key of this page object: a bitmap that was drawn for the same key and type at the same
     * ring position still shows this page.
     */
    public final int drawKey = KEYS.getAndIncrement();

    public PageEntry() {
    }

    public int getLineCount() {
        return lines == null ? 0 : lines.size();
    }
}

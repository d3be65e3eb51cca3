package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.model.BookShelfItem;

import module.SectionBook;

/**
 * One row of the bookshelf list. renderType says which part is used: 1 a shelf book
 * ({@link #bookShelfItem}); 10 / 11 a recommendation section header with / without an image;
 * 12 a recommended book ({@link #bookBean}); 14 the end of a section.
 */
public class BookShelfRenderObject {
    public int renderType;

    /** A shelf book (renderType 1). */
    public BookShelfItem bookShelfItem;

    /** A recommended book (renderType 12) and its 1-based place in the section. */
    public SectionBook bookBean;
    public int bookIndex;

    /** The section (module) the row belongs to. */
    public int rankId;

    /** Section header fields (renderType 10 / 11). */
    public int sectionId;
    public String sectionTitle;
    public String sectionHeaderUrl;
    public String sectionJumpTitle;
    public String sectionJumpUrl;
}

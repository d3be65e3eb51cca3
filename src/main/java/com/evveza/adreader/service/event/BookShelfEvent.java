package com.evveza.adreader.service.event;

import com.evveza.adreader.model.BookShelfItem;

/** The listen progress of a book moved: the book, the position in the page, finished. */
public class BookShelfEvent {
    private final BookShelfItem book;
    private final int index;
    private final boolean selected;

    public BookShelfEvent(BookShelfItem book, int index, boolean selected) {
        this.book = book;
        this.index = index;
        this.selected = selected;
    }

    public BookShelfItem getBook() {
        return book;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }
}

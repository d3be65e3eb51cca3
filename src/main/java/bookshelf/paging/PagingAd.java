/*
 * Base for paging ads that holds the previous, current and next chapter pages plus a book-shelf
 * item. Each of these is set through a setter that returns this, so the calls can be chained.
 */
package bookshelf.paging;

import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;

public abstract class PagingAd {

    public ChapterContent2 prevPage;
    public ChapterContent2 nextPage;
    public ChapterContent2 currentPage;
    public BookShelfItem item;

    /**
     * By default this returns false, whatever the pages are; subclasses override it to decide from
     * the current page and whether neighbors exist.
     */
    public boolean shouldShow(ChapterContent2 currentPage, boolean hasPrevPage, boolean hasNextPage) {
        return false;
    }

    /**
     * By default this builds nothing and returns null.
     */
    public UnlockChapterCfg createView() {
        return null;
    }

    public PagingAd setPrevPage(ChapterContent2 prevPage) {
        this.prevPage = prevPage;
        return this;
    }

    public PagingAd setNextPage(ChapterContent2 nextPage) {
        this.nextPage = nextPage;
        return this;
    }

    public PagingAd setItem(BookShelfItem item) {
        this.item = item;
        return this;
    }

    public PagingAd setCurrentPage(ChapterContent2 currentPage) {
        this.currentPage = currentPage;
        return this;
    }
}

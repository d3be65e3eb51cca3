/*
 * Background job that requests one page of books for a recommend section. run builds the
 * parameters, resolves the endpoint URL from them and posts the form asynchronously under the
 * presenter's book-list tag, so the presenter's cancel can drop it. The reply goes to a
 * BookListListener that reads this task's fields.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class BookListTask extends PriorityRunnable {
    /**
     * Number of the last book row already shown; new rows are numbered from startIndex + 1.
     */
    final int startIndex;
    final String bookIds;
    final int rankId;
    final boolean hasFooter;
    final BookShelfRecommendPresenter presenter;
    final int sectionId;

    BookListTask(BookShelfRecommendPresenter presenter, Priority priority, int sectionId, String bookIds, int startIndex, int rankId, boolean hasFooter) {
        super(priority);
        this.presenter = presenter;
        this.sectionId = sectionId;
        this.bookIds = bookIds;
        this.startIndex = startIndex;
        this.rankId = rankId;
        this.hasFooter = hasFooter;
    }

    @Override
    public void run() {
        BookListParams params = new BookListParams(this);

        // action 89: section book list
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 89, params);
        ApiEngine.postFormASyncWithTag(presenter.bookListTag, url, params,
                new BookListListener(this), false);
    }
}

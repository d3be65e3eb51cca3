/*
 * Background job that requests a recommend section's configuration. run builds the section
 * parameters, resolves the URL from them and posts the form asynchronously under the presenter's
 * section-info tag. The reply goes to a SectionInfoListener that reads this task's presenter and
 * refresh flag.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

class SectionInfoTask extends PriorityRunnable {
    final BookShelfRecommendPresenter presenter;
    /**
     * Holds the isFirst argument given to loadSectionInfo.
     */
    final boolean forceRefresh;

    SectionInfoTask(BookShelfRecommendPresenter presenter, Priority priority, boolean isFirst) {
        super(priority);
        this.presenter = presenter;
        this.forceRefresh = isFirst;
    }

    @Override
    public void run() {
        SectionParams params = new SectionParams(this);

        // action 88: section info
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 88, params);
        ApiEngine.postFormASyncWithTag(presenter.sectionInfoTag, url, params,
                new SectionInfoListener(this), false);
    }
}

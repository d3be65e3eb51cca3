/*
 * Runs section and book-list requests as high-priority background tasks and reports recommend
 * exposure events. Each task reads the view and the two request tags straight from this object,
 * and its listener calls back into that same view. cancel drops in-flight requests by tag.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.http.HttpEngine;

import java.util.HashMap;

public class BookShelfRecommendPresenter implements BookShelfContract.Presenter {

    BookShelfContract.View2 view;
    /**
     * These tags tie HTTP requests to this presenter so cancel can stop them; the tasks read the
     * fields directly.
     */
    String sectionInfoTag = "section_info";
    String bookListTag = "section_book_list_info";

    public BookShelfRecommendPresenter(BookShelfContract.View2 view) {
        this.view = view;
        // Registers itself with the view during construction, so the view holds its presenter
        // before any load starts.
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (sectionInfoTag != null) {
            HttpEngine.getInstance().cancel(sectionInfoTag);
        }
        if (bookListTag != null) {
            HttpEngine.getInstance().cancel(bookListTag);
        }
    }

    @Override
    public void loadSectionInfo(boolean isFirst) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new SectionInfoTask(this, Priority.HIGH, isFirst));
    }

    @Override
    public String reportRecommendExposure(BookShelfRecommend._$1Bean.ListBean recommend, boolean click, int position) {
        // Builds the BI extras: the id is sent both as id and resource, position is a fixed 100,
        // and the caller's position goes in count; rankId and navType are added only when a
        // rank-top bean exists.
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("recomId", String.valueOf(recommend.getRecomId()));
        extraMap.put("id", String.valueOf(recommend.getId()));
        extraMap.put("resource", String.valueOf(recommend.getId()));
        extraMap.put("position", String.valueOf(100));
        extraMap.put("seq", "0");
        BookShelfRecommend._$1Bean.ListBean.RankTopBean rankTopBean = recommend.getRankTop();
        if (rankTopBean != null) {
            extraMap.put("rankId", String.valueOf(rankTopBean.getRankId()));
            extraMap.put("navType", String.valueOf(rankTopBean.getNavType()));
        }
        extraMap.put("count", String.valueOf(position));
        // 上报BI
        BiStoreEngine.getInstance().addBiData("20-1-8", click ? "click" : "show",
                BiStoreEngine.getInstance().buildQueryMap(recommend.getBookId(), "20", extraMap));

        // The same extras are logged as a click or show event and also turned into an event URL
        // that is returned to the caller.
        return BiStoreEngine.getInstance().buildEventUrl("20", "20-1-8",
                String.valueOf(recommend.getBookId()), extraMap);
    }

    @Override
    public void loadBookList(int sectionId, String bookIds, int startIndex, boolean hasFooter, int rankId) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new BookListTask(this, Priority.HIGH, sectionId, bookIds, startIndex, rankId, hasFooter));
    }
}

/*
 * Loads book-store module lists for a view through tagged asynchronous form posts. Each load runs
 * as a high-priority background task that reads the last read-history entry from the database.
 * When the shelf-info switch is 1, it also adds exposure data and the shelf's book ids, then
 * builds an action URL and posts. Responses with code 0 are parsed into BookModule lists and
 * handed to the view. Other codes and transport failures become showError calls. Both loads share
 * the view and the request tags, and cancel aborts pending requests by tag.
 */
package com.evveza.adreader.ui.main.bookstore;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import app.model2.BookModule;
import config.ReaderConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookStorePresenter implements BookStoreContract.Presenter {
    BookStoreContract.View2 view;
    /**
     * Request tags passed to the HTTP layer; cancel aborts every pending request registered under
     * either one.
     */
    String bookStoreTag = "book_store_info";
    String secondBookStoreTag = "second_book_store_info";

    /**
     * Wires both directions: the presenter keeps the view for its callbacks and hands itself to
     * the view through setPresenter, so constructing it is all the setup needed.
     */
    public BookStorePresenter(BookStoreContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        if (bookStoreTag != null) {
            HttpEngine.getInstance().cancel(bookStoreTag);
        }
        if (secondBookStoreTag != null) {
            HttpEngine.getInstance().cancel(secondBookStoreTag);
        }
    }

    @Override
    public void loadSecondBookStore(String chanIds, String choiceId, String bPrefer) {
        // Runs off the main thread because it queries the read-history database before posting.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.put("chanIds", chanIds);
                params.put("choiceId", choiceId);
                params.put("bPrefer", bPrefer);
                // The latest read-history entry supplies bookId; with no history the field is sent
                // as "0".
                BookReadHistoryItem historyBookInfo = AppDatabase.getInstance().getReadHistoryDao().getLastReadItem(9);
                params.put("bookId", "" + (historyBookInfo != null ? historyBookInfo.bookId : 0));
                // attach exposure data and shelf book ids when enabled
                if (ReaderConfig.instance.getShelfInfoSwitch() == 1) {
                    params.put("data", BookExposureCache.INSTANCE.getTopBooksJson());
                    // Ids are joined with commas, e.g. ids 12 and 34 build "12,34," and
                    // deleteCharAt drops the trailing comma to leave "12,34". The size check
                    // guarantees the builder is non-empty before the delete. With no shelf books,
                    // an empty shelfBIds is still sent.
                    if (BookShelfManager.getInstance().getNormalBookIds().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Integer bookId : BookShelfManager.getInstance().getNormalBookIds()) {
                            stringBuilder.append("" + bookId).append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        params.put("shelfBIds", stringBuilder.toString());
                    } else {
                        params.put("shelfBIds", "");
                    }
                }
                // Passes 90 to ActionUrl with the same params map that is then posted as the form
                // body.
                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 90, params);
                ApiEngine.postFormASyncWithTag(bookStoreTag, url, params, new ApiListener() {
                    @Override
                    public void onFailure(int code, String message) {
                        if (view != null) {
                            view.showError(code, message);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        // Only code 0 counts as success; any other server code reaches the view
                        // with an empty message.
                        if (response.getCode() == 0) {
                            List<BookModule> bookModules = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BookModule>>() {}.getType());
                            if (view != null) {
                                // An empty or null parsed list is reported as an error carrying
                                // code 0, so the view can tell it apart from non-zero server
                                // codes.
                                if (YYUtils.isEmptyOrNull(bookModules)) {
                                    view.showError(response.getCode(), "");
                                } else {
                                    view.showBookList(bookModules);
                                }
                            }
                        } else {
                            if (view != null) {
                                view.showError(response.getCode(), "");
                            }
                        }
                    }
                }, true);
            }
        });

    }

    @Override
    public void loadBookStore() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                // isFirst=1 marks the initial store load; unlike loadSecondBookStore, no channel,
                // choice or preference fields are sent.
                params.put("isFirst", "1");
                BookReadHistoryItem historyBookInfo = AppDatabase.getInstance().getReadHistoryDao().getLastReadItem(9);
                params.put("bookId", "" + (historyBookInfo != null ? historyBookInfo.bookId : 0));
                // attach exposure data and shelf book ids when enabled
                if (ReaderConfig.instance.getShelfInfoSwitch() == 1) {
                    params.put("data", BookExposureCache.INSTANCE.getTopBooksJson());
                    if (BookShelfManager.getInstance().getNormalBookIds().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Integer bookId : BookShelfManager.getInstance().getNormalBookIds()) {
                            stringBuilder.append("" + bookId).append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        params.put("shelfBIds", stringBuilder.toString());
                    } else {
                        params.put("shelfBIds", "");
                    }
                }
                // Same parameter assembly as loadSecondBookStore, but passes 38 to ActionUrl.
                String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 38, params);
                ApiEngine.postFormASyncWithTag(bookStoreTag, url, params, new ApiListener() {
                    @Override
                    public void onFailure(int code, String message) {
                        if (view != null) {
                            view.showError(code, message);
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            List<BookModule> bookModules = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BookModule>>() {}.getType());
                            if (view != null) {
                                // Unlike the second load, the parsed list goes to the view without
                                // an emptiness check, so showBookList may receive an empty or null
                                // list.
                                view.showBookList(bookModules);
                            }
                        } else {
                            if (view != null) {
                                view.showError(response.getCode(), "");
                            }
                        }
                    }
                }, true);
            }
        });
    }
}

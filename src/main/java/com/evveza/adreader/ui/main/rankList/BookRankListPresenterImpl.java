/*
 * Fetches rank-list data through BookSelectedApi and hands the parsed results to a
 * RankListContract.View2. Each request method follows the same pattern: response code 0 means
 * success, and the data is parsed into a bean and passed to a success callback, while a transport
 * failure or any other code passes the code and message to a failure callback. selectTab differs
 * in that it first reads the read-history table and then issues its request, both inside a
 * background task. The view reference is shared by all callbacks; release() drops it, and
 * afterwards selectTab returns without doing anything.
 */
package com.evveza.adreader.ui.main.rankList;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.reflect.Type;
import java.util.List;

import app.bean.BookClassifyResponse;
import app.bean.TabGroup;

public class BookRankListPresenterImpl implements RankListContract.Presenter {
    private static final String TAG = "BookRankListPresenter";
    /**
     * Set once in the constructor and cleared only by release().
     */
    private RankListContract.View2 view;

    /**
     * Requests a further page of a rank list. A transport failure and a non-zero server code both
     * go to onLoadSuccess with false as the first argument; only code 0 produces a TabGroup
     * through onDataUpdated.
     */
    @Override
    public void scrollToPage(int classifyId, int rankId, int pageIndex) {
        BookSelectedApi.instance()
                .getRankListSecondPage(EvveZaApplication.getContext(), classifyId, rankId, pageIndex, new ApiListener() {
                    @Override
                    public void onFailure(int i, String s) {
                        view.onLoadSuccess(false, i, s);
                    }

                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.getCode() == 0) {
                            // TabGroup is not generic, so a plain class is enough for the
                            // conversion.
                            TabGroup tabGroup = AppInfoUtil.toBeanViaJson(apiResponse.getData(), TabGroup.class);
                            view.onDataUpdated(tabGroup);
                        } else {
                            view.onLoadSuccess(false, apiResponse.getCode(), apiResponse.getMsg());
                        }
                    }
                });
    }

    public BookRankListPresenterImpl(RankListContract.View2 view) {
        this.view = view;
    }

    @Override
    public void selectTab(int classifyId, int rankId) {
        // After release() there is no view to report to, so neither the database query nor the
        // request is started.
        if (view == null) {
            return;
        }
        // The shared background executor runs the work at HIGH priority, which keeps the database
        // lookup below off the calling thread.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // The most recently read book with more than 9 chapters read supplies the book id
                // for the config request; with no entry, 0 is sent. The database query runs inside
                // the background task.
                BookReadHistoryItem history = AppDatabase.getInstance().getReadHistoryDao().getLatestByReadCountAbove(9);
                int bookId = history != null ? history.bookId : 0;
                // 获取配置信息
                BookSelectedApi.instance()
                        .getRankListConfigData(EvveZaApplication.getContext(), classifyId, rankId, bookId, new ApiListener() {
                            @Override
                            public void onFailure(int i, String s) {
                                // A transport failure passes false as the first argument, while a
                                // non-zero server code passes true.
                                view.onLoadFailed(false, i, s);
                            }

                            @Override
                            public void onResponse(ApiResponse apiResponse) {
                                if (apiResponse.getCode() == 0) {
                                    Type type = new TypeToken<BookClassifyResponse>() {
                                    }.getType();
                                    BookClassifyResponse classifyResponse = AppInfoUtil.toBeanViaJsonType(apiResponse.getData(), type);
                                    view.onRankListLoaded(classifyResponse);
                                } else {
                                    view.onLoadFailed(true, apiResponse.getCode(), apiResponse.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * page and pageSize go to the request unchanged, and page also decides the second argument of
     * onVaultListLoaded.
     */
    @Override
    public void loadRanks(String rankName, int othersType, int type, int page, int pageSize) {
        BookSelectedApi.instance()
                .getBookRankListDataNew(EvveZaApplication.getContext(), rankName, othersType, type, page, pageSize, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.onLoadFinished(false, code, msg);
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            // The anonymous TypeToken subclass keeps the full
                            // List<BookVaultRankListBean> type at runtime, which a plain class
                            // literal would lose to erasure.
                            Type type = new TypeToken<List<BookVaultRankListBean>>() {
                            }.getType();
                            List<BookVaultRankListBean> list = AppInfoUtil.toBeanViaJsonType(response.getData(), type);
                            // The flag is true only for page 1; for example, page 1 gives true and
                            // page 2 gives false.
                            view.onVaultListLoaded(list, page == 1);
                        } else {
                            view.onLoadFinished(false, response.getCode(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Once the view is cleared, selectTab stops at its null check.
     */
    @Override
    public void release() {
        if (view != null) {
            view = null;
        }
    }

}

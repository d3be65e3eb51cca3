/*
 * Implements the cloud-shelf presenter on top of CloudyBookShelfApi. loadCloudShelf keeps a
 * 1-based page counter, requests one page and passes the parsed rows to the view. deleteCloudShelf
 * sends the given ids, then tells the view on success or shows a retry toast on failure. The view
 * is held until release drops it and cancels network work under this presenter's tag, so load
 * results and delete success that arrive afterwards find no view and do nothing.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;
import android.widget.Toast;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

public class CloudShelfPresenterImpl implements CloudShelfContract.CloudShelfPresenter {
    private CloudShelfContract.CloudShelfView view;
    /**
     * Last requested page, starting at 1; it is advanced before each load-more and stepped back
     * when that request fails.
     */
    private int pageIndex = 1;

    public CloudShelfPresenterImpl(CloudShelfContract.CloudShelfView view) {
        this.view = view;
    }

    @Override
    public void loadCloudShelf(Context context, int pageSize, final boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        // Captured so that a late failure rolls pageIndex back only if no newer load has moved it
        // since.
        final int currentPageIndex = pageIndex;
        
        CloudyBookShelfApi.instance().queryCloudyShelf(pageIndex, pageSize, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                try {
                    if (view == null) {
                        return;
                    }
                    // A non-zero code is passed on as an empty, final page, so the view stops
                    // paging.
                    if (apiResponse.getCode() != 0) {
                        view.onLoadSuccess(null, isRefresh, true);
                        return;
                    }
                    // Parsing errors land in the catch below, and the view then gets no callback.
                    QueryCloudyShelfBean queryCloudyShelfBean = AppInfoUtil.toBeanViaJson(apiResponse.getData(), QueryCloudyShelfBean.class);
                    if (queryCloudyShelfBean == null || queryCloudyShelfBean.getList() == null
                            || queryCloudyShelfBean.getList().size() == 0) {
                        if (view != null) {
                            view.onLoadSuccess(null, isRefresh, true);
                        }
                    } else {
                        if (view == null) {
                            return;
                        }
                        // A short page ends paging: with pageSize 20, a page of 12 rows gives
                        // isEnd true, while a full 20 rows gives false.
                        boolean isEnd = queryCloudyShelfBean.getList().size() < pageSize;
                        view.onLoadSuccess(queryCloudyShelfBean.getList(), isRefresh, isEnd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Example: a load-more for page 3 fails while pageIndex is still 3, so it drops to
                // 2 and the next load-more asks for page 3 again.
                if (!isRefresh && pageIndex == currentPageIndex) {
                    pageIndex = currentPageIndex - 1;
                }
                if (view != null) {
                    // A transport failure on a load-more steps the page index back. Only the
                    // first-page flag is reported.
                    view.onLoadFailed(code, msg, currentPageIndex == 1);
                }
            }
        });
    }
    
    @Override
    public void deleteCloudShelf(Context context, String ids) {
        CloudyBookShelfApi.instance().deleteCloudyShelf(context, ids, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (view == null) {
                    return;
                }
                // An error code shows a retry toast posted through YYHandler.runOnUi, and the view
                // is not told.
                if (apiResponse.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(() -> showDeleteFailedOnResponse(context));
                    return;
                }
                view.onDeleteSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure toasts by the same route and uses only the context, so it
                // still shows after release.
                final Context finalContext = context;
                YYHandler.getInstance().runOnUi(() -> showDeleteFailedOnFailure(finalContext));
            }
        });
    }

    private static void showDeleteFailedOnResponse(Context context) {
        ToastUtil.show(context, "删除失败，请重试", Toast.LENGTH_SHORT);
    }

    private static void showDeleteFailedOnFailure(Context context) {
        ToastUtil.show(context, "删除失败，请重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void release() {
        if (view != null) {
            view = null;
        }
        // Cancels whatever HttpEngine holds under the tag String.valueOf(this).
        HttpEngine.getInstance().cancel(String.valueOf(this));
    }
}

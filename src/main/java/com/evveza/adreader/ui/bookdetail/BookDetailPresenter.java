/*
 * Fetches a book's detail from action 27 and reports the outcome to a View2, either as the parsed
 * detail with a trace or as an error code. Both load methods turn the "&"-separated bookParams
 * into form fields. When offline they stop with a delayed network error; otherwise they add the
 * shelf's book ids and post the form. Responses resolve to the raw code 113008, a request failure,
 * ERROR_BOOK_OFFLINE for status 2, or success. Every request is tagged with requestTag, which only
 * loadDetail changes, so cancel stops whichever requests carry the latest tag.
 */
package com.evveza.adreader.ui.bookdetail;

import android.os.Handler;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

public class BookDetailPresenter implements BookDetailContract.Presenter {

    BookDetailContract.View2 view;
    /**
     * Starts as "bookDetail" and becomes the md5 of bookParams on each loadDetail. The other two
     * requests reuse the current value, so cancel also stops them when the tags match.
     */
    private String requestTag = "bookDetail";
    public BookDetailPresenter(BookDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    /**
     * The trace value is URL-decoded; a null map or a missing key gives an empty string.
     */
    private String extractTrace(Map<String, String> params) {
        if (params != null && params.containsKey(BookDetailActivity.PARAM_TRACE)) {
            return AppInfoUtil.urlDecode(params.get(BookDetailActivity.PARAM_TRACE));
        }
        return "";
    }

    @Override
    public void loadDetail(String bookParams, boolean loadLastChap, boolean needRecommend) {
        // Set before the request goes out, so a later cancel targets this call's tag.
        requestTag = AppUtils.md5(bookParams);
        Map<String, String> entityContent = new HashMap<>();
        entityContent.put("needChapter", loadLastChap ? "1" : "0");
        entityContent.put("needRecommend", needRecommend ? "1" : "0");
        // bookParams is read as "key=value&key=value" pairs.
        String[] infos = bookParams.split("&");
        try {
            boolean bookIdTransformed = false;
            for (String info : infos) {
                if (TextUtils.isEmpty(info)) {
                    continue;
                }
                // split drops trailing empty strings, so "a=" and "a" both give one element and
                // are skipped below; "a=b=c" keeps only b as the value.
                String[] map = info.split("=");
                String key = map[0];
                // Only the first KEY_BOOK_ID_PARAM key is renamed. With K as that key, "K=12&K=34"
                // puts 12 under PARAM_BOOK_ID and 34 under K.
                if (!bookIdTransformed && BookDetailActivity.KEY_BOOK_ID_PARAM.equals(key)) {
                    key = BookDetailActivity.PARAM_BOOK_ID;
                    bookIdTransformed = true;
                }
                if (map.length > 1) {
                    // Pairs from bookParams overwrite needChapter and needRecommend if they use the
                    // same key.
                    entityContent.put(key, map[1]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When offline, the error is posted after 200 ms on a Handler bound to the calling
        // thread's looper, so this method must run on a looper thread; no request is made and
        // shelfBookIds is never added.
        if (!Util.Network.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.loadErrorPage(BookDetailErrorCode.ERROR_NETWORK, bookParams);
                    }
                }
            }, 200);
            return;
        }

        // Put after parsing, so it overrides any shelfBookIds pair in bookParams.
        entityContent.put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIds());
        // The same map builds the URL for action 27 and is posted as the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 27, entityContent);
        ApiEngine.postFormASyncWithTag(this.requestTag, url, entityContent, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                // Any transport failure maps to ERROR_REQUEST_FAILED, whatever code or message
                // arrives.
                if (view != null)
                    view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED, bookParams);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // This server code is passed to the view unchanged, with an empty bookParams.
                if (view != null && response.getCode() == 113008) {
                    view.loadErrorPage(113008, "");
                    return;
                }
                // A zero code with null data is treated like any other failure.
                if (response.getCode() != 0 || response.getData() == null) {
                    if (view != null)
                        view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED, bookParams);
                    return;
                }
                // A parsed detail must have a non-null book, since its status is read at once;
                // status 2 goes out as ERROR_BOOK_OFFLINE instead of success.
                BookDetailFull bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BookDetailFull.class);
                if (view == null) {
                    return;
                }
                if (bookDetail != null) {
                    if (bookDetail.getBook().getStatus() == 2) {
                        view.loadErrorPage(BookDetailErrorCode.ERROR_BOOK_OFFLINE, bookParams);
                    } else {
                        // The trace comes from the pairs parsed out of bookParams.
                        view.loadDetailSuccess(bookDetail, extractTrace(entityContent));
                    }
                } else {
                    view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED, bookParams);
                }
            }
        }, true);
    }

    @Override
    public void loadDetailWithData(String bookParams) {
        // Unlike loadDetail, this sends no needChapter or needRecommend fields and leaves
        // requestTag unchanged.
        Map<String, String> entityContent = new HashMap<>();
        // The exposure cache goes in as "data"; a pair named data in bookParams overwrites it.
        entityContent.put("data", BookExposureCache.INSTANCE.getAllSlotsJson());
        String[] infos = bookParams.split("&");
        try {
            boolean bookIdTransformed = false;
            for (String info : infos) {
                if (TextUtils.isEmpty(info)) {
                    continue;
                }
                String[] map = info.split("=");
                String key = map[0];
                if (!bookIdTransformed && BookDetailActivity.KEY_BOOK_ID_PARAM.equals(key)) {
                    key = BookDetailActivity.PARAM_BOOK_ID;
                    bookIdTransformed = true;
                }
                if (map.length >= 2) {
                    entityContent.put(key, map[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!Util.Network.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.loadErrorPage(BookDetailErrorCode.ERROR_NETWORK, bookParams);
                    }
                }
            }, 200);
            return;
        }
        entityContent.put("shelfBookIds", BookShelfManager.getInstance().getShelfBookIds());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 27, entityContent);
        // Failures here report ERROR_REQUEST_FAILED_ALT, which has the same value as
        // ERROR_REQUEST_FAILED.
        ApiEngine.postFormASyncWithTag(this.requestTag, url, entityContent, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null)
                    view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED_ALT, bookParams);
            }

            @Override
            public void onResponse(ApiResponse response) {
                response.getCode();
                if (view != null && response.getCode() == 113008) {
                    // Unlike loadDetail, this path keeps bookParams with the raw code.
                    view.loadErrorPage(113008, bookParams);
                    return;
                }
                if (response.getCode() != 0 || response.getData() == null) {
                    if (view != null)
                        view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED_ALT, bookParams);
                    return;
                }
                BookDetailFull bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BookDetailFull.class);
                if (view == null) {
                    return;
                }
                if (bookDetail != null) {
                    if (bookDetail.getBook().getStatus() == 2) {
                        view.loadErrorPage(BookDetailErrorCode.ERROR_BOOK_OFFLINE, bookParams);
                    } else {
                        view.loadDetailSuccess(bookDetail, extractTrace(entityContent));
                    }
                } else {
                    view.loadErrorPage(BookDetailErrorCode.ERROR_REQUEST_FAILED_ALT, bookParams);
                }
            }
        }, true);
    }
    @Override
    public void loadOfflineDownloadInfo() {
        // Action 99 is posted with no form fields under the current requestTag, and failures are
        // ignored.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 99, null);
        ApiEngine.postFormASyncWithTag(this.requestTag, url, null, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
            }
            @Override
            public void onResponse(ApiResponse response) {
                // The data is parsed and stored without checking the response code.
                CoinExcChangeBean.ExchangeOffLineDlBean exchangeOffLineDlBean = AppInfoUtil.toBeanViaJson(response.getData(), CoinExcChangeBean.ExchangeOffLineDlBean.class);
                ReadStateManager.getInstance().setOffLineDl(exchangeOffLineDlBean);
            }
        }, true);
    }

}

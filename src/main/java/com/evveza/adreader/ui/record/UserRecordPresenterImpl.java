/*
 * Loads the user's records one page at a time, for a given record type or for one book. The reload
 * methods reset the page counter to 1; loadMoreRecords and loadBookRecords continue from the
 * current counter. Each request first cancels any earlier one under the shared tag, then builds
 * form params and a URL from the type, and posts them. On success the response data is decoded
 * into a RecordPage whose item class depends on the type. The counter advances only after a
 * non-empty page, and the view receives isFirst and isLast flags derived from it.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.model.ChapterRecord;
import app.data.model.ConsumeRecord;
import app.data.model.RecordItem0;
import app.data.model.RecordItem4;
import records.RecordPage;
import app.data.model.RechargeRecord;

public class UserRecordPresenterImpl implements UserRecordContract.UserRecordPresenter {
    /**
     * One tag for every request, so cancel() drops whichever request is in flight.
     */
    final String requestTag = "user_record";
    final int pageSize = 20;
    UserRecordContract.UserRecordView view;
    /**
     * One-based number of the next page to fetch; read by buildParams and by the isFirst checks in
     * the callbacks.
     */
    private int page = 1;

    public UserRecordPresenterImpl(UserRecordContract.UserRecordView view) {
        this.view = view;
        view.setPresenter(this);
    }

    private HashMap buildParams(int type, String bookId) {
        HashMap map = new HashMap();
        map.put("page", "" + page);
        map.put("psize", String.valueOf(pageSize));
        // Only the per-book type sends a bookId; the other types send just the paging fields.
        if (type == RecordConstants.RECORD_TYPE_3) {
            map.put("bookId", "" + bookId);
        }
        return map;
    }

    /**
     * Types 1 to 4 each select their own action id; type 0 and any other value keep the default.
     */
    private String buildUrl(int type, HashMap<String, String> params) {
        String url = "";
        // ActionUrl action id for each record type
        int aid = 53;
        if (type == RecordConstants.RECORD_TYPE_1) {
            aid = 54;
        } else if (type == RecordConstants.RECORD_TYPE_2) {
            aid = 55;
        } else if (type == RecordConstants.RECORD_TYPE_3) {
            aid = 56;
        } else if (type == RecordConstants.RECORD_TYPE_4) {
            aid = 57;
        }
        url = ActionUrl.getUrl(EvveZaApplication.getContext(), aid, params);
        return url;
    }

    private void requestRecords(int type, HashMap params) {
        // Cancelling first keeps at most one request alive, so two quick calls leave only the
        // second one's callbacks.
        cancel();
        String url = buildUrl(type, params);
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Re-serializes the untyped data back to JSON so Gson can parse it again with
                    // a TypeToken that carries the generic item class.
                    String jsonStr = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(response.getData());
                    Type ts = null;
                    if (type == RecordConstants.RECORD_TYPE_0) {
                        ts = new TypeToken<RecordPage<ArrayList<RecordItem0>>>() {
                        }.getType();
                    } else if (type == RecordConstants.RECORD_TYPE_1) {
                        ts = new TypeToken<RecordPage<ArrayList<RechargeRecord>>>() {
                        }.getType();
                    } else if (type == RecordConstants.RECORD_TYPE_2) {
                        ts = new TypeToken<RecordPage<ArrayList<ConsumeRecord>>>() {
                        }.getType();
                    } else if (type == RecordConstants.RECORD_TYPE_4) {
                        ts = new TypeToken<RecordPage<ArrayList<RecordItem4>>>() {
                        }.getType();
                    } else {
                        ts = new TypeToken<RecordPage<ArrayList<ChapterRecord>>>() {
                        }.getType();
                    }
                    RecordPage recordsBean = (RecordPage) Util.Gson.fromJson(jsonStr, ts);
                    if (view != null) {
                        if (recordsBean != null && recordsBean.list != null && ((ArrayList) recordsBean.list).size() != 0) {
                            // With pageSize 20, a first page of 20 items gives isFirst true and
                            // isLast false, and page becomes 2; a following page of 7 gives
                            // isFirst false and isLast true, and page becomes 3.
                            view.showRecords((List) recordsBean.list, page == 1, ((ArrayList) recordsBean.list).size() < pageSize);
                            if (((ArrayList) recordsBean.list).size() > 0)
                                page++;
                        } else {
                            // A null or empty list is reported as the last page, and page is left
                            // unchanged.
                            view.showRecords(null, page == 1, true);
                        }
                    }
                } else {
                    if (view != null) {
                        // A non-zero response code is passed on as an empty, not-last result
                        // rather than as an error.
                        view.showRecords(null, page == 1, false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null)
                    view.showError(code, msg, type, page == 1);
            }
        }, true);
    }

    @Override
    public void cancel() {
        HttpEngine.getInstance().cancel(requestTag);
    }

    @Override
    public void reloadRecords(int recordType) {
        // Starting again from page one makes the next success report isFirst true.
        page = 1;
        HashMap params = buildParams(recordType, null);
        requestRecords(recordType, params);
    }

    @Override
    public void loadBookRecords(String bookId) {
        // Does not reset page, so the request uses whatever page the last request left.
        HashMap params = buildParams(RecordConstants.RECORD_TYPE_3, bookId);
        requestRecords(RecordConstants.RECORD_TYPE_3, params);
    }

    @Override
    public void loadMoreRecords(int recordType) {
        // Reuses the current page counter, which the last non-empty response already advanced.
        HashMap params = buildParams(recordType, null);
        requestRecords(recordType, params);
    }

    @Override
    public void reloadBookRecords(String bookId) {
        page = 1;
        HashMap params = buildParams(RecordConstants.RECORD_TYPE_3, bookId);
        requestRecords(RecordConstants.RECORD_TYPE_3, params);
    }
}

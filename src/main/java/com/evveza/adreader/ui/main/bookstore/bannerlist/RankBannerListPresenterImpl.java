/*
 * Loads one page of a section's ranking banners over HTTP and turns the response into render
 * objects for the view. loadData posts the section id, page number and date number under a fixed
 * request tag. buildRankBanners converts a successful SectionGroup into header and banner rows,
 * and cancel aborts requests by that tag. The page counter persists across calls: a reload resets
 * it to 1, and only a successful response advances it.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.reading.SectionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RankBannerListPresenterImpl implements RankBannerListContract.Presenter {
    RankBannerListContract.View2 view;
    /**
     * Tag shared by every request and by cancel.
     */
    String requestTag = "rank_banner_list";
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    public RankBannerListPresenterImpl(RankBannerListContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadData(String sectionId, boolean isReload, String dateNum, String trace) {
        if (isReload) {
            page = 1;
        }

        HashMap<String, String> params = new HashMap<>();

        params.put("sectionId", sectionId);
        params.put("page", page + "");
        params.put("ignoreDateNum", dateNum);
        // The URL is built by ActionUrl from the same params that are then posted as the form
        // body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 91, params);

        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 is success. Any other code is reported as an error with an empty message,
                // and page stays unchanged, so a retry requests it again.
                if (response.getCode() == 0) {
                    SectionGroup sectionGroup = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<SectionGroup>() {
                    }.getType());

                    buildRankBanners(sectionGroup, isReload, trace);
                    // Advanced after building, so the next load-more asks for the following page;
                    // after pages 1 and 2 succeed, page is 3.
                    page++;
                } else {
                    if (view != null) {
                        view.showError(response.getCode(), "", isReload);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (view != null) {
                    view.showError(errorCode, msg, isReload);
                }
            }
        }, true);
    }

    private void buildRankBanners(SectionGroup sectionGroups, boolean refresh, String trace) {
        List<BookStoreRenderObject> renderObjects = new ArrayList<>();

        // A null group yields a single bottom-tip row with an empty list under key 0, and hasMore
        // false turns off further load-more.
        if (sectionGroups == null) {
            if (view != null) {
                BookStoreRenderObject obj = new BookStoreRenderObject();
                obj.type = 100;
                obj.mapKey = 0;
                obj.map.put(0, new ArrayList<>());
                renderObjects.add(obj);
                view.showRankBanners("", renderObjects, false, refresh);
            }

            return;
        }

        // Each date group becomes two rows: a header (type 3, key 10) showing dateDesc, then a
        // banner row holding that group's entries under the section id. sectionType 10 selects
        // type 28 and sectionType 12 selects type 29.
        for (SectionGroup.DateGroup dateGroup : sectionGroups.groups) {
            BookStoreHeaderOnlyText bookStoreHeader = new BookStoreHeaderOnlyText();
            bookStoreHeader.setId(0);
            bookStoreHeader.setDisplayName(dateGroup.dateDesc);
            BookStoreRenderObject headerObj = new BookStoreRenderObject();
            headerObj.type = 3;
            headerObj.id = 10;
            headerObj.mapKey = 10;
            headerObj.isRankBannerList = true;
            headerObj.map.put(10, Collections.singletonList(bookStoreHeader));
            renderObjects.add(headerObj);

            BookStoreRenderObject obj = new BookStoreRenderObject();
            if (sectionGroups.sectionType == 10) {
                obj.type = 28;
            } else if (sectionGroups.sectionType == 12) {
                obj.type = 29;
            }

            obj.id = sectionGroups.sectionId;
            obj.mapKey = sectionGroups.sectionId;
            obj.preTrace = trace;
            // The book trace is joined from the incoming trace and stored under the section id for
            // the banner's books.
            String bookTrace = BiStoreEngine.getInstance().joinIdentifier(trace, "33-14-2", "");
            obj.addBookTrace(sectionGroups.sectionId, bookTrace);
            obj.isRankBannerList = true;
            obj.map.put(sectionGroups.sectionId, new ArrayList<>(dateGroup.entries));
            renderObjects.add(obj);
        }

        if (view != null) {
            // The non-null path reports hasMore true, so load-more stays enabled after each
            // successful page.
            view.showRankBanners(sectionGroups.title, renderObjects, true, refresh);
        }
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}

/*
 * Loads pages of filtered book results for the classify screens. Each of the three public load
 * methods builds a parameter map for one query shape and passes it to requestPage. requestPage
 * keeps the page counter, adds paging fields, posts the form asynchronously and reports errors or
 * parsed lists to the ResultView. Requests are tagged with this instance's string form, so release
 * can cancel those still in flight and drop the view.
 */
package com.evveza.adreader.ui.classify;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

public class ClassifyListLoader implements ClassifyLoaderContracts.Loader {

    /**
     * Current page number, starting at 1. Only requestPage and its failure callback change it.
     */
    private int page = 1;
    /**
     * Sent as psize; a page with fewer items than this is reported as the last one.
     */
    final int pageSize = 20;
    private ClassifyLoaderContracts.ResultView resultView;

    /**
     * Non-preload calls move the counter before sending: a first-page call resets it to 1 and any
     * other call advances it, so after page 3 a next-page call requests 4. A preload call leaves
     * it alone and asks for the current page again.
     */
    private void requestPage(HashMap<String, String> extras,
                             boolean firstPage,
                             boolean preload) {
        // 非预加载时更新页码
        if(!preload) {
            if(firstPage) {
                page = 1;
            } else {
                page ++;
            }
        }

        // The same map carries the paging fields into both the URL from ActionUrl.getUrl and the
        // form body.
        extras.put("psize", String.valueOf(pageSize));
        extras.put("page", String.valueOf(page));
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(),
                82,
                extras);
        // The tag ties the request to this loader instance, which is what release cancels by.
        ApiEngine.postFormASyncWithTag(String.valueOf(this),
                actionUrl,
                extras, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if(resultView != null) {
                            // The reset flag is page == 1, read when the failure arrives, not the
                            // firstPage argument.
                            resultView.onLoadError(code,
                                    msg,
                                    page == 1);
                        }
                        // An advanced counter is stepped back so the next attempt asks for the
                        // same page; for example, a failed request for page 4 leaves page at 3.
                        if(!preload && !firstPage) {
                            page --;
                        }
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        // After release resultView is null, so late results are dropped.
                        if (response.getCode() == 0 && resultView != null) {

                            BookVaultConditionSearchBean searchBean =
                                    (BookVaultConditionSearchBean) AppInfoUtil.toBeanViaJsonType(response.getData(),
                                            new TypeToken<BookVaultConditionSearchBean>() {
                                            }.getType());
                            // An empty or unparseable body ends paging with a null list. Otherwise
                            // the end flag is set when the list is shorter than pageSize: 13 items
                            // of 20 marks the end, while exactly 20 leaves more to load.
                            if(searchBean == null || searchBean.getList() == null || searchBean.getList().size() == 0) {
                                resultView.onLoadResult(null, firstPage,true);
                            } else {
                                resultView.onLoadResult(searchBean.getList(), firstPage, searchBean.getList().size() < pageSize);
                            }
                        } else if (resultView != null) {
                            // A non-zero response code is reported as an empty last page, not
                            // through onLoadError.
                            resultView.onLoadResult(null, firstPage,true);
                        }
                    }
                }, true);
    }

    public ClassifyListLoader(ClassifyLoaderContracts.ResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void loadByClassify(String channelId,
                               String classify,
                               String classifySecondList,
                               String tagList,
                               String orderBy,
                               boolean reset,
                               boolean preloadPage) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("classify", classify);
        extras.put("classifySecondList", classifySecondList);
        extras.put("tagList",
                tagList);
        extras.put("tagTypeId",
                channelId);
        extras.put("orderBy",
                orderBy);
        // fullFlag is always "-1" here; only loadWithFilter can send "1".
        extras.put("fullFlag", "-1");
        requestPage(extras,
                reset, preloadPage);
    }

    @Override
    public void loadWithFilter(String channelId,
                               String classify,
                               String classifyOrTag,
                               int type,
                               String orderBy,
                               boolean fullBook,
                               boolean reset, boolean preloadPage) {

        HashMap<String, String> extras = new HashMap<>();
        extras.put("classify", classify);
        extras.put("tagTypeId",
                channelId);
        // Type 0 sends classifyOrTag as classifySecondList and any other type sends it as tagList.
        // The other key is left out of the request.
        if (type == 0) {
            extras.put("classifySecondList",
                    classifyOrTag);
        } else {
            extras.put("tagList",
                    classifyOrTag);
        }
        extras.put("fullFlag", fullBook?"1":"-1");
        extras.put("orderBy",
                orderBy);
        requestPage(extras,
                reset, preloadPage);
    }

    @Override
    public void loadByTagList(String tagTypeId,
                              String classify,
                              String tagList,
                              String classifySecondList,
                              String orderBy,
                              boolean reset,
                              boolean preloadPage) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("classify", classify);
        extras.put("classifySecondList",
                classifySecondList);
        extras.put("tagTypeId", tagTypeId);

        extras.put("tagList",
                tagList);
        extras.put("orderBy",
                orderBy);
        extras.put("fullFlag", "-1");
        requestPage(extras,
                reset, preloadPage);
    }

    @Override
    public void release() {
        // The view is cleared first so callbacks that arrive later are dropped, then every request
        // tagged with this instance is cancelled.
        if(resultView != null) {
            resultView = null;
        }
        HttpEngine.getInstance().cancel(String.valueOf(this));
    }
}

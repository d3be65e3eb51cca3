/*
 * Builds form requests for a channel's assembled configuration, either the head page (block 0,
 * page 1) or one page of a given block, and hands the parsed result to a view on the UI thread.
 * Both public loaders fill the same parameter map, adding exposure data and shelf book ids when
 * the config switch equals 1. They then call loadAssembleConfigs, which posts the map under a tag
 * kept in requestTag. Responses go either to deliverConfigs, which passes configs or block items
 * to the view, or to notifyStatus, which reports a load result.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import com.google.gson.reflect.TypeToken
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.service.api.base.ApiEngine
import com.evveza.adreader.service.shelf.BookShelfManager
import com.evveza.adreader.util.AppInfoUtil
import com.evveza.adreader.util.cache.BookExposureCache
import com.evveza.common.YYHandler
import com.evveza.common.YYLog
import com.evveza.common.http.HttpEngine
import com.evveza.common.http.base.ApiListener
import com.evveza.common.http.base.ApiResponse
import app.store.AppConfigHolder

class AssemblePresenter(v: AssembleContract.View2?) : AssembleContract.Presenter {

    var view: AssembleContract.View2? = v
    /**
     * Holds only the most recent request's tag. It is empty until the first load, so cancel does
     * nothing before then, and a newer request replaces the tag of an older one still in flight.
     */
    var requestTag: String = ""

    override fun cancel() {
        if (requestTag.isNotEmpty())
            HttpEngine.getInstance().cancel(requestTag)
    }

    override fun loadHeadPage(chanId: Int) {
        val params = HashMap<String, String>()
        params["chanId"] = chanId.toString()
        params["blockId"] = 0.toString()
        params["page"] = 1.toString()
        if (AppConfigHolder.instance.dataSwitch == 1) {
            params["data"] = BookExposureCache.INSTANCE.topBooksJson
            // The size check matters: with no ids the builder stays empty and deleteCharAt(-1)
            // would throw.
            if (BookShelfManager.getInstance().normalBookIds.size > 0) {
                // shelf book ids joined by commas
                val stringBuilder = java.lang.StringBuilder()
                BookShelfManager.getInstance().normalBookIds.forEach { bId ->
                    stringBuilder.append("$bId")
                    stringBuilder.append(",")
                }
                // Drops the trailing comma, so ids 3 and 7 give "3,7" rather than "3,7,".
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                params["shelfBIds"] = stringBuilder.toString()
            } else {
                params["shelfBIds"] = ""
            }
        }
        // Head requests pass blockId 0, matching the value put in params.
        loadAssembleConfigs(true, 0, params)
    }

    override fun loadBlockPage(chanId: Int, blockId: Int, page: Int) {
        val params = HashMap<String, String>()
        params["chanId"] = chanId.toString()
        params["blockId"] = blockId.toString()
        params["page"] = page.toString()
        YYLog.logD("assemblePresenter", "blockId=" + blockId + " page=" + page)
        if (AppConfigHolder.instance.dataSwitch == 1) {
            params["data"] = BookExposureCache.INSTANCE.topBooksJson
            // Same shelf id joining as the head page, including the trailing-comma removal.
            if (BookShelfManager.getInstance().normalBookIds.size > 0) {
                val stringBuilder = java.lang.StringBuilder()
                BookShelfManager.getInstance().normalBookIds.forEach { bId ->
                    stringBuilder.append("$bId")
                    stringBuilder.append(",")
                }
                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                params["shelfBIds"] = stringBuilder.toString()
            } else {
                params["shelfBIds"] = ""
            }
        }
        loadAssembleConfigs(false, blockId, params)

    }

    private fun loadAssembleConfigs(
        headRequest: Boolean,
        blockId: Int,
        params: HashMap<String, String>
    ) {
        val url = ActionUrl.getUrl(EvveZaApplication.getContext(), 97, params)
        // The tag is the map's string form, so two requests with identical parameters share one
        // tag.
        requestTag = params.toString()
        ApiEngine.postFormASyncWithTag(requestTag, url, params, object : ApiListener {
            override fun onResponse(response: ApiResponse) {
                if (response.code == 0) {
                    val assembleList = AppInfoUtil.toBeanViaJsonType(
                        response.data,
                        object : TypeToken<List<AssembleConfigBean>>() {}.type
                    ) as List<AssembleConfigBean>
                    // An empty parsed list is reported as a load result with no next page, not as
                    // empty data.
                    if (assembleList.isEmpty()) {
                        YYLog.logD("assemblePresenter", " gson is Error")
                        notifyStatus(headRequest, blockId, true)
                    } else {
                        deliverConfigs(headRequest, blockId, assembleList)
                    }
                } else if (response.code == 11) {
                    // Code 11 is passed on as an empty list, so a head request gets onConfigLoaded
                    // with nothing and a block request gets an empty page.
                    deliverConfigs(headRequest, blockId, ArrayList())
                } else {
                    YYLog.logD("assemblePresenter", " gson is empty")
                    notifyStatus(headRequest, blockId, true)
                }
            }

            override fun onFailure(code: Int, message: String) {
                YYLog.logD("assemble", "presenter load error code=" + code + " message=" + message)
                // Transport failures report noNextPage as false, unlike unhandled response codes,
                // which report true.
                notifyStatus(headRequest, blockId, false)
            }
        }, true)
    }

    private fun deliverConfigs(
        headRequest: Boolean,
        blockId: Int,
        assembleList: List<AssembleConfigBean>
    ) {
        // Read once, so the posted UI callbacks use this view even if the field changes before
        // they run; a null view drops the result.
        val currentView = view ?: return
        if (headRequest) {
            YYHandler.getInstance().runOnUi {
                currentView.onConfigLoaded(assembleList)
            }

        } else {
            // only the block matching blockId is handed to the view
            assembleList.forEach { bean ->
                if (blockId == bean.id) {
                    val items = bean.list
                    YYHandler.getInstance().runOnUi {
                        // A null list and an empty list both reach the view as an empty list.
                        if (items == null || items.isEmpty()) {
                            currentView.onPageDataLoaded(blockId, ArrayList())
                        } else {
                            currentView.onPageDataLoaded(blockId, items)
                        }

                    }
                    // Because forEach is inline, this return leaves deliverConfigs itself, so only
                    // the first bean matching blockId is used and the fallback below is skipped.
                    return
                }
            }
            // Reached only when no bean has the requested id.
            YYHandler.getInstance().runOnUi {
                currentView.onPageDataLoaded(blockId, ArrayList())
            }
        }
    }

    private fun notifyStatus(headRequest: Boolean, blockId: Int, noNextPage: Boolean) {
        val currentView = view ?: return
        YYHandler.getInstance().runOnUi {
            // headRequest and blockId let the view tell which load this result belongs to.
            currentView.onLoadResult(headRequest, blockId, noNextPage)
        }
    }
}

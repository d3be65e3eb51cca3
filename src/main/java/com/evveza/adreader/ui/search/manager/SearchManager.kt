/*
 * Runs the search request through a Retrofit service and reduces the outcome to either the
 * response or null. Only a response with code 0 is returned. A non-zero code shows the server
 * message as a toast when one is present. Any exception is printed and also yields null, so
 * callers cannot tell these failures apart.
 */
package com.evveza.adreader.ui.search.manager

import app.model3.SearchResponse
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.ApiResponse
import com.evveza.adreader.view.ToastUtil
import network.RetrofitClient
import x4.SearchService

class SearchManager {

    companion object {
        const val TAG = "SearchApi"
    }

    /**
     * 搜索API调用（挂起函数版）
     *
     * @param url 搜索接口URL
     * @param bookId 阅读书籍ID
     * @param exposureSlot 图书曝光槽位字符串
     * @return ApiResponse<SearchResponse.SearchData> 搜索响应数据，失败时为 null
     */
    suspend fun search(
        url: String,
        bookId: Int,
        exposureSlot: String
    ): ApiResponse<SearchResponse.SearchData>? {
        try {
            // A new service instance is created on every call.
            val service = RetrofitClient.createService(SearchService::class.java)
            val response = service.searchIndex(url, bookId, exposureSlot)

            if (response != null&&response.code==0) {
                return response as ApiResponse<SearchResponse.SearchData>
            } else {
                if(response != null && !response.message.isNullOrEmpty()){
                    ToastUtil.show(EvveZaApplication.getInstance(),response.message,0)
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}

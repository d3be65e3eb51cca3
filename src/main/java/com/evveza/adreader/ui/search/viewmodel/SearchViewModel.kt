/*
 * Loads the search home data and publishes the outcome through three LiveData fields.
 * fetchSearchData runs a high-priority background task that reads the latest reading history and
 * exposure slot "8002" and signs the request URL with them. It then launches a coroutine in
 * viewModelScope to call SearchManager.search. A null result sets nullResponseFlag, a code 0
 * response without data sets emptyDataFlag, and any data goes to searchResult.
 */
package com.evveza.adreader.ui.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model3.SearchResponse
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.service.api.action.ActionUrl
import com.evveza.adreader.ui.search.manager.SearchManager
import com.evveza.adreader.util.cache.BookExposureCache
import com.evveza.common.executor.DefaultExecutorSupplier
import com.evveza.common.executor.Priority
import com.evveza.common.executor.PriorityRunnable
import com.evveza.data.database.AppDatabase
import com.evveza.data.database.model.BookReadHistoryItem
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    companion object {
        const val TAG = "SearchViewModel"
    }

    private var searchManager = SearchManager()

    val searchResult = MutableLiveData<SearchResponse.SearchData>()
    val nullResponseFlag = MutableLiveData(false)
    val emptyDataFlag = MutableLiveData(false)

    /**
     * 在后台线程拼接并签名搜索请求，结果通过 LiveData 分发
     */
    fun fetchSearchData() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(object :
            PriorityRunnable(Priority.HIGH) {
            override fun run() {
                // 获取阅读历史中的书籍ID
                val recentHistory: BookReadHistoryItem? =
                    AppDatabase.getInstance().readHistoryDao.getRecentHistory(9)
                // With no reading history the book ID falls back to 0, and that value is still
                // sent.
                val bookId = recentHistory?.bookId ?: 0

                // 拼接参数
                val exposureSlot = BookExposureCache.INSTANCE.getSlotJson("8002")
                val url = "https://search.example/goway/goread/app/search/v4/index"
                val params = mapOf(
                    "readerBookId" to bookId.toString(),
                    "data" to exposureSlot
                )

                val signUrl = ActionUrl.signUrl(EvveZaApplication.getContext(), url, params)
                // 协程 请求回调
                viewModelScope.launch{
                    val searchResponse = searchManager.search(signUrl!!, bookId, exposureSlot!!)
                    if (searchResponse == null) {
                        nullResponseFlag.value = true
                    } else{
                        // search returns non-null only when the code is 0, so the code checks here
                        // always pass and only the null test on data decides the branch.
                        if (searchResponse.code == 0 && searchResponse.data == null) {
                            emptyDataFlag.value = true
                        } else if (searchResponse.code == 0 && searchResponse.data != null) {
                            searchResult.value = searchResponse.data
                        }
                    }
                }
            }

        })

    }

}

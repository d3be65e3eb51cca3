/*
 * Binds book rows of a hot-search ranking and reports which ones were seen. convert loads the
 * cover, derives the rank badge and the rank number from the holder's adapter position, and fills
 * in name, tag, state and word count. Binding a book with source 3 also records it in exposure
 * slot "8002". reportRankExposure compares the current pass with the keys from the previous pass
 * and sends a "40-5-2" show event only for books not reported before.
 */
package com.evveza.adreader.ui.search.adapter

import android.widget.ImageView
import app.model3.SearchResponse
import com.evveza.adreader.R
import com.evveza.adreader.service.db.BiStoreEngine
import com.evveza.adreader.util.cache.BookExposureCache
import com.evveza.adreader.util.http.ImageLoader
import com.evveza.library.adapter.base.BaseQuickAdapter
import com.evveza.library.adapter.base.viewholder.BaseViewHolder

class HotSearchRankAdapter : BaseQuickAdapter<SearchResponse.SearchData.SearchSection.SectionBook, BaseViewHolder>(
    R.layout.item_hot_search_rank
) {

    override fun convert(holder: BaseViewHolder, bean: SearchResponse.SearchData.SearchSection.SectionBook) {
        if (bean.source == 3) {
            BookExposureCache.INSTANCE.getSlot("8002").recordShow(bean.bookId.toString())
        }
        ImageLoader.loadImageDefault(context, bean.bookPic, holder.getView<ImageView>(R.id.book_pic_iv))
        // Positions 1, 2 and 3 get their own badges; every other position, including 0, gets the
        // generic one.
        when (holder.adapterPosition) {
            1 -> holder.setImageResource(R.id.rank_num_iv, R.drawable.bg_classify_rank_item_number_5_1)
            2 -> holder.setImageResource(R.id.rank_num_iv, R.drawable.bg_classify_rank_item_number_5_2)
            3 -> holder.setImageResource(R.id.rank_num_iv, R.drawable.bg_classify_rank_item_number_5_3)
            else -> holder.setImageResource(R.id.rank_num_iv, R.drawable.bg_classify_rank_item_number_5_n)
        }

        // The rank text is the raw adapter position, so position 4 shows "4".
        holder.setText(R.id.rank_num_tv, holder.adapterPosition.toString())
            .setText(R.id.book_name_tv, bean.bookName)
            .setText(R.id.classify_or_tag_tv, bean.classifyOrTag)
            .setText(R.id.state_tv,context.getString( if (bean.state == null || bean.state != 0) {
            R.string.end
        } else {
            R.string.serial
        }))
            .setText(R.id.words_num_tv, bean.wordsDesc)
    }

    /**
     * 榜单上报
     */
    fun reportRankExposure(
        preHasMap: MutableMap<String, String>,
        nowHasMap: MutableMap<String, String>,
        i: Int,
        searchRankCfgId: String,
        trace: String,
        bean: SearchResponse.SearchData.SearchSection.SectionBook
    ) {
        // The key joins author name and book ID, so author "A" with ID 12 gives "A12". If
        // nowHasMap is passed as preHasMap next time, that book is skipped.
        val key = bean.authorName + bean.bookId
        nowHasMap[key] = key
        if (!preHasMap.containsKey(key)) {
            val biData = HashMap<String, String>()
            biData["pos"] = i.toString()
            biData["rankId"] = bean.sectionId.toString()
            biData["cfgId"] = searchRankCfgId
            biData["bookId"] = bean.bookId.toString()
            // The trace appends two fixed segments to the caller's trace, and the position i is
            // sent as pos.
            BiStoreEngine.getInstance().addBiData(
                "40-5-2",
                "show",
                BiStoreEngine.getInstance().buildQueryMap(
                    0, trace + "_40-1-1" + "_40-5-1", biData
                )
            )
        }
    }
}

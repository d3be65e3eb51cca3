/*
 * Binds each navigation label of the classify screen and styles the single label_tv by the item's
 * selected flag. Selected items get the theme gradient background with white text, and the others
 * a light grey background with dark text.
 */
package com.evveza.adreader.ui.main.bookclassify.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.evveza.adreader.R
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean
import com.evveza.library.adapter.base.BaseQuickAdapter
import com.evveza.library.adapter.base.viewholder.BaseViewHolder

/**
 * Description: 分类-导航标签 Adapter
 */
class BookClassifyNavigationAdapter : BaseQuickAdapter<BookClassifyBean.NavBean, BookClassifyNavigationAdapter.LabelViewHolder>(R.layout.item_classify_label, null) {

    inner class LabelViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Background, text and colour are all set on every bind, so a recycled holder never keeps the
     * previous item's selected style.
     */
    override fun convert(holder: LabelViewHolder, item: BookClassifyBean.NavBean) {
        holder.setBackgroundResource(R.id.label_tv,if (item.selected) R.drawable.shape_theme_gradient_14dp else R.drawable.bg_f5f5f5_14dp)
            .setText(R.id.label_tv, item.title)
            .setTextColor(R.id.label_tv, ContextCompat.getColor(context, if (item.selected) R.color.color_FFFFFF else R.color.color_222222))


    }
}

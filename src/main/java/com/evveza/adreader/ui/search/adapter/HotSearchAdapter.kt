/*
 * Binds hot-search words into item_hot_search rows and picks one of two looks from the item's
 * style. Style 1 shows the hot label icon, the highlight text color and a color_CC8A6F background.
 * Any other value, including null, gets the plain text color, a hidden icon and a
 * color_theme_white background.
 */
package com.evveza.adreader.ui.search.adapter

import androidx.core.content.ContextCompat
import app.model3.SearchResponse
import com.hjq.shape.layout.ShapeLinearLayout
import com.evveza.adreader.R
import com.evveza.adreader.util.ResourceUtils
import com.evveza.library.adapter.base.BaseQuickAdapter
import com.evveza.library.adapter.base.viewholder.BaseViewHolder

class HotSearchAdapter : BaseQuickAdapter<SearchResponse.SearchData.HotWord.HotWordItem, BaseViewHolder>(
    R.layout.item_hot_search
) {

    override fun convert(
        holder: BaseViewHolder,
        bean: SearchResponse.SearchData.HotWord.HotWordItem
    ) {
        holder.setText(R.id.display_name_tv, bean.displayName)

        // This test matches the one below, so the text color always switches together with the
        // icon and the background.
        holder.setTextColor(
            R.id.display_name_tv,
            ContextCompat.getColor(
                context,
                if (bean.style == null || bean.style != 1) {
                    R.color.color_444444
                } else {
                    R.color.color_A55754
                }
            )
        )

        // Both branches set the icon's visibility and the background explicitly, because a
        // recycled holder still carries the previous row's state.
        if (bean.style == null || bean.style != 1) {
            holder.setGone(R.id.style_iv, true)
            val itemView = holder.itemView
            // The background is repainted only when the row root is a ShapeLinearLayout; otherwise
            // the layout's own background is left unchanged.
            if (itemView is ShapeLinearLayout) {
                itemView.shapeDrawableBuilder.setSolidColor(ResourceUtils.getColor(R.color.color_theme_white)).intoBackground()
            }
        } else {
            holder.setImageResource(R.id.style_iv, R.drawable.vector_hot_label)
            holder.setGone(R.id.style_iv, false)
            val itemView = holder.itemView
            if (itemView is ShapeLinearLayout) {
                itemView.shapeDrawableBuilder.setSolidColor(ResourceUtils.getColor(R.color.color_CC8A6F)).intoBackground()
            }
        }
    }
}

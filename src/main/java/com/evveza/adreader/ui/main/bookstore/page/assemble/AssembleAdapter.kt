/*
 * Binds book-store assemble cards in a list that supports load-more. A card with a non-empty book
 * list takes one of two forms. It either shows a composite of its first three covers with their
 * names and a title over a background loaded from the first cover, or, when the item has its own
 * imageUrl, shows only that image and hides every cover and text view. Padding is set per position
 * so the first two cards get extra top space.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble

import android.view.View
import com.evveza.adreader.R
import com.evveza.adreader.util.DisplayUtil
import com.evveza.library.adapter.base.BaseQuickAdapter
import com.evveza.library.adapter.base.module.LoadMoreModule
import com.evveza.library.adapter.base.viewholder.BaseViewHolder
import java.util.regex.Pattern

class AssembleAdapter : BaseQuickAdapter<AssembleItemBean, BaseViewHolder>
    (R.layout.book_store_item_assemble, null), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AssembleItemBean) {
        val books = item.list

        // Items with a null or empty list are not bound at all, so a recycled holder keeps
        // whatever the previous item showed.
        if (books != null && books.isNotEmpty()) {
            val adapterMargin = DisplayUtil.dp2px(10f)

            // Positions 0 and 1 get twice the top padding; with dp2px(10f) as the margin, that is
            // 20 dp on top and 10 dp on the other sides.
            if (holder.bindingAdapterPosition == 0 || holder.bindingAdapterPosition == 1) {
                holder.itemView.setPadding(
                    adapterMargin,
                    adapterMargin * 2,
                    adapterMargin,
                    adapterMargin
                )
            } else {
                holder.itemView.setPadding(
                    adapterMargin,
                    adapterMargin,
                    adapterMargin,
                    adapterMargin
                )
            }

            val bgView = holder.getView<AssembleBackgroundView>(R.id.bg_view)

            val assemblePicView = holder.getView<AssembleBooksView>(R.id.ass_pic)

            try {
                val book0 = books[0]

                // This branch needs at least three books; with fewer, books[1] or books[2] throws,
                // the catch below prints the stack trace, and the card keeps only the background
                // already loaded.
                if (item.imageUrl.isNullOrEmpty()) {
                    bgView.loadBackground(book0.bookPic, true)

                    val book1 = books[1]
                    val book2 = books[2]

                    assemblePicView.setImageUrl(arrayOf(book0.bookPic, book1.bookPic, book2.bookPic))
                    assemblePicView.visibility = View.VISIBLE

                    holder.setText(R.id.tv_book_name0, book0.bookName)
                    holder.setText(R.id.tv_book_name1, book1.bookName)
                    holder.setText(R.id.tv_book_name2, book2.bookName)

                    holder.setVisible(R.id.tv_book_name0, true)
                    holder.setVisible(R.id.tv_book_name1, true)
                    holder.setVisible(R.id.tv_book_name2, true)

                    holder.setVisible(R.id.tv_book_num0, true)
                    holder.setVisible(R.id.tv_book_num1, true)
                    holder.setVisible(R.id.tv_book_num2, true)

                    holder.setVisible(R.id.line, true)

                    if (item.disName.isNotEmpty()) {
                        val titleText = item.disName.trim()
                        // After trimming, only the first whitespace run becomes a line break, so
                        // "Top Weekly Picks" shows as "Top" above "Weekly Picks".
                        val titleSb = Pattern.compile("\\s+|\t|\r")
                            .matcher(titleText)
                            .replaceFirst("\n")
                        holder.setText(R.id.tv_rank_name, titleSb)
                        holder.setVisible(R.id.tv_rank_name, true)
                    }


                } else { //只有背景图
                    //背景
                    bgView.loadBackground(item.imageUrl, false)

                    assemblePicView.visibility = View.GONE
                    holder.setVisible(R.id.tv_book_name0, false)
                    holder.setVisible(R.id.tv_book_name1, false)
                    holder.setVisible(R.id.tv_book_name2, false)

                    holder.setVisible(R.id.tv_rank_name, false)

                    holder.setVisible(R.id.tv_book_num0, false)
                    holder.setVisible(R.id.tv_book_num1, false)
                    holder.setVisible(R.id.tv_book_num2, false)
                    holder.setVisible(R.id.line, false)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}

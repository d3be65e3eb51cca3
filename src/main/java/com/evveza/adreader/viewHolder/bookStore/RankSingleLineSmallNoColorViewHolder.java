/*
 * Binds one book from a bookstore section into a compact single-row card showing a first-place
 * rank icon, cover, name, intro, author, reader count and category. renderView reads the list
 * stored under the render object's mapKey and uses only its first entry. It records that book in
 * the inherited idList and wires a click on the container that passes the book, a tracking URL and
 * the render object's book attributes to the listener. viewRecycled drops the images when the row
 * is recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import annotation.LintSuppress;

import model.BookItem;

import java.util.HashMap;
import java.util.List;

public class RankSingleLineSmallNoColorViewHolder extends BaseViewHolder {

    private ImageView readRank;
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;
    private TextView mReaders;
    private TextView mUnit;
    private TextView mClassify;
    private ImageView mTagTopRight;

    public RankSingleLineSmallNoColorViewHolder(@NonNull View itemView, Activity parent) {
        super(itemView, parent);
    }

    @Override
    public void instantiateUI(View itemView, Activity parent) {
        super.instantiateUI(itemView, parent);
        readRank = itemView.findViewById(R.id.tv_book_rank);
        mBookContainer = itemView.findViewById(R.id.rl_bg);
        //小图封面控件
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        //书籍名
        mBookName = itemView.findViewById(R.id.tv_book_name);
        //简介
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        //作者
        mBookAuthor = itemView.findViewById(R.id.tv_book_author);
        //阅读量
        mReaders = itemView.findViewById(R.id.tv_hot);
        //读者
        mUnit = itemView.findViewById(R.id.tv_book_unit);
        //标签
        mClassify = itemView.findViewById(R.id.tv_book_type);

        //右上角的标签
        mTagTopRight = itemView.findViewById(R.id.iv_tag);

    }

    @Override
    @LintSuppress("SetTextI18n")
    public void renderView(Object renderObject, final ViewHolderListener listener) {
        super.renderView(renderObject, listener);

        final BookStoreRenderObject portalItem = (BookStoreRenderObject) renderObject;
        // This runs before the isLast branch, so the background chosen there is the last one
        // applied to itemView: the bottom-rounded white shape for a section's last card, flat
        // white otherwise.
        changeViewHolderBackground();

            if (portalItem.isLast) {
                itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
            } else {
                itemView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
            }

        List<Object> items = portalItem.map.get(portalItem.mapKey);
        if (items != null) {
            // Only index 0 is read and cast to BookItem, so the list must be non-empty and must
            // hold a BookItem at that index.
            final BookItem item = (BookItem) items.get(0);
            // idList is cleared first so it holds only this card's book, keyed by bookId, with the
            // value true when source equals 3.
            idList.clear();
            idList.put(item.bookId, 3 == item.source);

            // The rank icon is the first-place drawable for every item this holder binds.
            readRank.setImageResource(R.drawable.vector_rank_first);
            mBookName.setText(item.bookName);
            mBookInfo.setText(item.introOrRec);
            mBookAuthor.setText(item.authorName);

            // Both counters are blanked before mReaders is filled; mUnit is left empty for every
            // item.
            mReaders.setText("");
            mUnit.setText("");

            mReaders.setText(item.readerOrScore);


            // The category name is padded with one space on each side, so Fantasy becomes "
            // Fantasy ".
            mClassify.setText(" " + item.classifySecondName + " ");

            setTagViewRes(mTagTopRight, item.tagType, item.tagValue);


            // plv carries the inherited pageLevel as a string, and the click lambda below captures
            // this map.
            final HashMap<String, String> tracker = new HashMap<>();
            tracker.put("plv", String.valueOf(pageLevel));

            ImageLoader.loadCenterCropRounded(mRoundCornerCoverView, item.coverUrl, 2);

            // The tracking URL is built when the click happens, from the book trace, the event
            // code string and the bookId; unlike the sibling holders, this call also passes
            // getBookAttr().
            mBookContainer.setOnClickListener(v -> listener.onClickListener(item, ClickTracker.getInstance().buildEventUrl(portalItem.getBookTrace(), "33-8-1", "" + item.bookId, tracker), portalItem.getBookAttr()));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        // Clearing the bitmaps keeps a recycled holder from showing the previous book's images; if
        // one call throws, the message is logged under recycled_tag and the remaining calls are
        // skipped.
        try {
            mRoundCornerCoverView.setImageBitmap(null);
            mTagTopRight.setImageBitmap(null);
            readRank.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());

        }
    }
}

/*
 * Binds one store row that shows three books side by side, each with a rounded cover, a corner tag
 * and a title. instantiateUI looks up the left, center and right views once. renderView reads the
 * first three items from the render object's list, records their ids and wires each container's
 * click to the listener with a tracking URL. viewRecycled clears the images again when the row is
 * recycled.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.BookItem;

import java.util.HashMap;
import java.util.List;

//一行三本，带角标系列
public class RankLineThreeViewHolder extends BaseViewHolder {
    //左
    private View mLeftContainer;
    private ImageView mLeftCoverView;
    private ImageView mLeftTagTop;
    private TextView mLeftBookName;
    //中
    private View mCenterContainer;
    private ImageView mCenterCoverView;
    private ImageView mCenterTagTop;
    private TextView mCenterBookName;
    //右
    private View mRightContainer;
    private ImageView mRightCoverView;
    private ImageView mRightTagTop;
    private TextView mRightBookName;

    public RankLineThreeViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);

        // The three slots share one layout pattern and differ only in their id prefix. renderView
        // writes to all twelve views, so each of these ids must exist in the inflated row layout.
        mLeftContainer = itemView.findViewById(R.id.book_left_container);
        mLeftCoverView =  itemView.findViewById(R.id.book_left_cover);
        mLeftTagTop = itemView.findViewById(R.id.rank_left_tag);
        mLeftBookName = itemView.findViewById(R.id.tv_left_book_name);

        mCenterContainer = itemView.findViewById(R.id.book_center_container);
        mCenterCoverView =  itemView.findViewById(R.id.book_center_cover);
        mCenterTagTop = itemView.findViewById(R.id.rank_center_tag);
        mCenterBookName = itemView.findViewById(R.id.tv_center_book_name);

        mRightContainer = itemView.findViewById(R.id.book_right_container);
        mRightCoverView =  itemView.findViewById(R.id.book_right_cover);
        mRightTagTop = itemView.findViewById(R.id.rank_right_tag);
        mRightBookName = itemView.findViewById( R.id.tv_right_book_name);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        BookStoreRenderObject mRenderObject = (BookStoreRenderObject) object;

        // The last row of a section gets the drawable with rounded bottom corners. Any other row
        // gets the plain item color, set explicitly because a recycled holder may have been a last
        // row before.
        if (mRenderObject.isLast){
            itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.bookstore_item_bg_normal_color));
        }

        changeViewHolderBackground();

        // The list is looked up by mapKey. If no list is stored for that key, the row keeps its
        // previous content and listeners. A list that is present must hold at least three BookItem
        // entries, because get(0) through get(2) are cast with no size check.
        List<Object> bookList = mRenderObject.map.get(mRenderObject.mapKey);
        if (bookList != null) {
            // 获取左边
            BookItem leftBook = (BookItem) bookList.get(0);
            // 中间
            BookItem centerBook = (BookItem) bookList.get(1);
            // 右边
            BookItem rightBook = (BookItem) bookList.get(2);

            // idList comes from the base holder. It is cleared first so it holds only the three
            // books shown now, with each id mapped to whether its source equals 3.
            idList.clear();
            idList.put(leftBook.bookId, 3 == leftBook.source);
            idList.put(centerBook.bookId, 3 == centerBook.source);
            idList.put(rightBook.bookId, 3 == rightBook.source);

            mLeftBookName.setText(leftBook.bookName);
            setTagViewRes(mLeftTagTop, leftBook.tagValue, leftBook.tagStyle);
            // 12 is the corner radius passed to the loader for every cover in this row.
            ImageLoader.loadCenterCropRounded(mLeftCoverView,leftBook.bookCover,12);

            // One parameter map, carrying the page level under "plv", is built per bind and shared
            // by all three click handlers.
            HashMap<String,String> mPL = new HashMap<>();
            mPL.put("plv", String.valueOf(pageLevel));
            // The tracking URL is built when the click happens, not at bind time. It uses the
            // row's book trace, a fixed event code and the clicked book's id turned into a string.
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(leftBook, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", leftBook.bookId + "", mPL)));


            mCenterBookName.setText(centerBook.bookName);
            setTagViewRes(mCenterTagTop, centerBook.tagValue, centerBook.tagStyle);
            ImageLoader.loadCenterCropRounded(mCenterCoverView,centerBook.bookCover,12);

            mCenterContainer.setOnClickListener(v -> listener.onClickListener(centerBook, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", centerBook.bookId + "", mPL)));

            mRightBookName.setText(rightBook.bookName);
            setTagViewRes(mRightTagTop, rightBook.tagValue, rightBook.tagStyle);
            ImageLoader.loadCenterCropRounded(mRightCoverView,rightBook.bookCover,12);

            mRightContainer.setOnClickListener(v -> listener.onClickListener(rightBook, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", rightBook.bookId + "", mPL)));
        }
    }


    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Dropping the bitmaps on recycle lets the cover and tag images be released while the
            // holder waits to be reused. Any exception is logged under recycled_tag instead of
            // being thrown.
            mLeftTagTop.setImageBitmap(null);
            mLeftCoverView.setImageBitmap(null);

            mCenterTagTop.setImageBitmap(null);
            mCenterCoverView.setImageBitmap(null);

            mRightTagTop.setImageBitmap(null);
            mRightCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

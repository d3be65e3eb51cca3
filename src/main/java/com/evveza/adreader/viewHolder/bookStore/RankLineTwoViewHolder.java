/*
 * Binds a ranking row of two books, each with a cover, a title, a popularity or tag line and a
 * numbered rank badge. renderView reads two items from the render object's list and shows rank
 * badges only for the top positions. It then picks which text fills the readers and unit fields
 * and wires clicks to the listener with a tracking URL. The three badge drawables are fetched from
 * ClassifyFactory when the holder is built and reused for every bind. viewRecycled clears both
 * covers.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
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

import lint.LintSuppress;

import model.BookItem;
import app.ui.ClassifyFactory;

import java.util.HashMap;
import java.util.List;

//一行二本，排行榜系列
public class RankLineTwoViewHolder extends BaseViewHolder {

    private View mLeftContainer;
    private ImageView mRoundCornerCoverLeft;// 左封面
    private TextView mLeftBookName;// 左书名
    private TextView mLeftReaders;// 左人气
    private TextView mLeftUnit;// 左人气单位
    private TextView mLeftRankText;// 左排名
    private View mRightContainer;
    private ImageView mRoundCornerCoverRight;// 右封面
    private TextView mRightBookName;// 右书名
    private TextView mRightReaders;//  右人气
    private TextView mRightUnit;// 右人气单位
    private TextView mRightRankText;// 右排名
    /**
     * Holds the badge backgrounds for ranks 1, 2 and 3, in that order. renderView picks from this
     * array by position with a modulo, so the order must match the rank numbers.
     */
    int[] drawableRes = {
            ClassifyFactory.getRankBadgeRes(1),
            ClassifyFactory.getRankBadgeRes(2),
            ClassifyFactory.getRankBadgeRes(3)};

    public RankLineTwoViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        mLeftContainer = itemView.findViewById(R.id.rank_left_container);
        mRoundCornerCoverLeft = itemView.findViewById(R.id.rank_left_cover);
        mLeftBookName = itemView.findViewById(R.id.rank_left_book_name);
        mLeftReaders = itemView.findViewById(R.id.type_rank_rd_left);
        mLeftUnit = itemView.findViewById(R.id.type_rank_unit_left);
        mLeftRankText = itemView.findViewById(R.id.rank_left_rank_text);

        mRightContainer = itemView.findViewById(R.id.rank_right_container);
        mRoundCornerCoverRight = itemView.findViewById(R.id.rank_right_cover);
        mRightBookName = itemView.findViewById(R.id.rank_right_book_name);
        mRightReaders = itemView.findViewById(R.id.type_rank_rd_right);
        mRightUnit = itemView.findViewById(R.id.type_rank_unit_right);
        mRightRankText  = itemView.findViewById(R.id.rank_right_rank_text);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

        BookStoreRenderObject mRenderObject = (BookStoreRenderObject) object;

        List<Object> bookList = mRenderObject.map.get(mRenderObject.mapKey);

        if (mRenderObject.isLast){
            itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.bookstore_item_bg_normal_color));
        }

        if (bookList != null) {
            // renderIndex is the left book's rank, and the right book is shown as renderIndex + 1.
            // Rows starting at 1 or 2 show both badges, a row starting at 3 shows only the left
            // badge, and any other row hides both. Example: with renderIndex 3 the left shows
            // badge "3", while "4" is set on the right but stays hidden.
            if(mRenderObject.renderIndex == 1){
                mLeftRankText.setVisibility(View.VISIBLE);
                mRightRankText.setVisibility(View.VISIBLE);
            } else if(mRenderObject.renderIndex == 2){
                mLeftRankText.setVisibility(View.VISIBLE);
                mRightRankText.setVisibility(View.VISIBLE);
            } else if(mRenderObject.renderIndex == 3){
                mLeftRankText.setVisibility(View.VISIBLE);
                mRightRankText.setVisibility(View.GONE);
            } else {
                mLeftRankText.setVisibility(View.GONE);
                mRightRankText.setVisibility(View.GONE);
            }
            // Text and background are set whatever the visibility, so hidden badges still hold
            // values. The modulo keeps the array index in range. renderIndex 1 gives left index 0
            // and right index 1. renderIndex 3 gives left index 2 and right index 3 % 3 = 0.
            mLeftRankText.setText(mRenderObject.renderIndex + "");
            mLeftRankText.setBackgroundResource(drawableRes[(mRenderObject.renderIndex - 1) % drawableRes.length]);
            mRightRankText.setText((mRenderObject.renderIndex + 1) + "");
            mRightRankText.setBackgroundResource(drawableRes[(mRenderObject.renderIndex) % drawableRes.length]);

            // 获取左边
            BookItem leftImageInfo = (BookItem) bookList.get(0);

            // 右边
            BookItem rightImageInfo = (BookItem) bookList.get(1);

            // idList is reset so it lists only the two books shown now, each id mapped to whether
            // its source equals 3.
            idList.clear();
            idList.put(leftImageInfo.bookId, 3 == leftImageInfo.source);
            idList.put(rightImageInfo.bookId, 3 == rightImageInfo.source);

            mLeftBookName.setText(leftImageInfo.bookName);
            // Left slot text rule: a non-empty readerOrScore fills the readers field and clears
            // the unit. Otherwise the readers field is cleared, and the unit shows classifyOrTag
            // with each comma turned into " | ", or introOrRec when there is no tag. Example:
            // "Fantasy,Romance" is shown as "Fantasy | Romance".
            if (!TextUtils.isEmpty(leftImageInfo.readerOrScore)) {
                mLeftReaders.setText(leftImageInfo.readerOrScore);
                mLeftUnit.setText("");
            } else {
                mLeftReaders.setText("");
                if (!TextUtils.isEmpty(leftImageInfo.classifyOrTag)) {
                    String mTagStr = leftImageInfo.classifyOrTag;
                    if (mTagStr.contains(",")) {
                        mTagStr = mTagStr.replace(",", " | ");
                    }
                    mLeftUnit.setText(mTagStr);
                } else {
                    mLeftUnit.setText(leftImageInfo.introOrRec);
                }
            }

            // A single map carrying the page level under "plv" is built once per bind and used by
            // both click handlers.
            HashMap<String,String> mPL = new HashMap<>();
            mPL.put("plv", String.valueOf(pageLevel));

            // Unlike the three-book row, this row takes the corner radius from an integer
            // resource.
            ImageLoader.loadCenterCropRounded(mRoundCornerCoverLeft, leftImageInfo.bookCover, ResourceUtils.getInteger(R.integer.rank_holder_img_radius));
            mLeftContainer.setOnClickListener(v -> listener.onClickListener(leftImageInfo, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", leftImageInfo.bookId + "", mPL)));

            mRightBookName.setText(rightImageInfo.bookName);
            mRightUnit.setText(rightImageInfo.readerOrScore);
            // The right slot uses the same text rule as the left, and each branch below sets the
            // unit field again.
            if (!TextUtils.isEmpty(rightImageInfo.readerOrScore)) {
                mRightReaders.setText(rightImageInfo.readerOrScore);
                mRightUnit.setText("");
            } else {
                mRightReaders.setText("");
                if (!TextUtils.isEmpty(rightImageInfo.classifyOrTag)) {
                    String mTagStr = rightImageInfo.classifyOrTag;
                    if (mTagStr.contains(",")) {
                        mTagStr = mTagStr.replace(",", " | ");
                    }
                    mRightUnit.setText(mTagStr);
                } else {
                    mRightUnit.setText(rightImageInfo.introOrRec);
                }
            }
            ImageLoader.loadCenterCropRounded(mRoundCornerCoverRight, rightImageInfo.bookCover, ResourceUtils.getInteger(R.integer.rank_holder_img_radius));
            // The event URL is built when the click happens, from the row's book trace, a fixed
            // event code and the right book's id as a string.
            mRightContainer.setOnClickListener(v -> listener.onClickListener(rightImageInfo, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", rightImageInfo.bookId + "", mPL)));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Clearing the covers on recycle lets their bitmaps be released. A failure is logged
            // under recycled_tag and not rethrown.
            mRoundCornerCoverLeft.setImageBitmap(null);
            mRoundCornerCoverRight.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

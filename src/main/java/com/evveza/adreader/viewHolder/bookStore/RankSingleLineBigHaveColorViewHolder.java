/*
 * Binds a single-book row with a large cover, a corner tag, a title, an intro and second-level
 * category text. The constructor works out two cover sizes from the screen width once. renderView
 * picks one of those sizes from the render object's nextType, then loads the cover and wires the
 * click to the listener with a tracking URL and the row's book attributes. viewRecycled clears the
 * cover and tag images.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import lint.LintSuppress;

import model.BookItem;

import java.util.HashMap;
import java.util.List;

//单行大图X系列
public class RankSingleLineBigHaveColorViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private ImageView mTagTopRight;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookAuthor;

    // 3个一行 比例为 3：4
    private int mImageThreeW, mImageThreeH;
    // 4个一行 比例为 3：4
    private int mImageFourW, mImageFourH;
    private int lineFourH;

    public RankSingleLineBigHaveColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        // Sizes use integer arithmetic. On a 1080-pixel-wide screen where 72dp is 216px, the
        // three-across width is (1080 - 216) / 3 = 288 and the height is 288 * 4 / 3 = 384. With
        // 84dp as 252px, the four-across size is 207 by 276.
        int mWidth = DeviceCache.getInstanceWithAppContext().getDisplayMetrics().widthPixels;
        // 减去一些外间距
        mImageThreeW = (mWidth - AppInfoUtil.dp2px(72f)) / 3;
        mImageThreeH = mImageThreeW * 4 / 3;
        // 减去一些外间距
        mImageFourW = (mWidth - AppInfoUtil.dp2px(84f)) / 4;
        mImageFourH = mImageFourW * 4 / 3;
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);

        mBookContainer = itemView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        mBookName = itemView.findViewById(R.id.tv_book_name);
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        mBookAuthor = itemView.findViewById(R.id.tv_book_author);
        mTagTopRight = itemView.findViewById(R.id.iv_tag);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

        BookStoreRenderObject mRenderObject = (BookStoreRenderObject) object;

        changeViewHolderBackground();

        List<Object> bookList = mRenderObject.map.get(mRenderObject.mapKey);

        if (bookList != null) {
            // Only the first item of the list is shown, so the list must not be empty.
            BookItem bookInfo = (BookItem) bookList.get(0);

            idList.clear();
            idList.put(bookInfo.bookId, 3 == bookInfo.source);

            mBookName.setText(bookInfo.bookName);
            mBookInfo.setText(bookInfo.introOrRec);
            // mBookAuthor is filled from classifySecondName.
            mBookAuthor.setText(bookInfo.classifySecondName);
            setTagViewRes(mTagTopRight, bookInfo.tagValue, bookInfo.tagStyle);

            // This params object belongs to the cover and is changed in place. For a nextType
            // other than 8 or 9, the cover keeps whatever size it last had, including a size set
            // by an earlier bind of this recycled holder.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRoundCornerCoverView.getLayoutParams();
            if (mRenderObject.nextType == 8) {
                layoutParams.width = mImageThreeW;
                layoutParams.height = mImageThreeH;
                // setLayoutParams is posted to the cover's message queue, so the new size is
                // applied, and a new layout requested, after the current bind returns.
                mRoundCornerCoverView.post(() -> mRoundCornerCoverView.setLayoutParams(layoutParams));
            } else if (mRenderObject.nextType == 9) {
                layoutParams.width = mImageFourW;
                layoutParams.height = mImageFourH;
                mRoundCornerCoverView.post(() -> mRoundCornerCoverView.setLayoutParams(layoutParams));
            }

            ImageLoader.loadCenterCropRounded(mRoundCornerCoverView, bookInfo.bookCover, 7);

            HashMap<String,String> mPL = new HashMap<>();
            mPL.put("plv", String.valueOf(pageLevel));

            // This listener overload also receives getBookAttr, which the two- and three-book rows
            // do not pass.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(bookInfo, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", bookInfo.bookId + "", mPL),
                    mRenderObject.getBookAttr()));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // Both the cover and the tag bitmaps are dropped so they can be released while the
            // holder is idle. Any exception is logged instead of thrown.
            mRoundCornerCoverView.setImageBitmap(null);
            mTagTopRight.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

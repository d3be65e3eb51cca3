/*
 * Binds a single-book row with a cover, title, intro, score, second-level category, finished state
 * and word count. renderView applies the section background only when ClassifyFactory reports no
 * custom background. It then fills the texts from the first BookItem in the render object's list
 * and wires the container click to the listener with a tracking URL and the row's book attributes.
 * viewRecycled clears the cover bitmap.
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

//单行大图系列
public class RankSingleLineBigNoColorViewHolder extends BaseViewHolder {
    private View mBookContainer;
    private ImageView mRoundCornerCoverView;
    private TextView mBookName;
    private TextView mBookInfo;
    private TextView mBookScore;
    private TextView mBookScore2;
    TextView stateTv;
    TextView wordsTv;

    TextView authorTv;
    View tagLine;

    public RankSingleLineBigNoColorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);

        mBookContainer = itemView.findViewById(R.id.rl_bg);
        mRoundCornerCoverView = itemView.findViewById(R.id.iv_cover);
        mBookName = itemView.findViewById(R.id.tv_book_name);
        mBookInfo = itemView.findViewById(R.id.tv_book_info);
        mBookScore = itemView.findViewById(R.id.tv_book_score);
        mBookScore2 = itemView.findViewById(R.id.tv_book_score2);
        authorTv = itemView.findViewById( R.id.tv_author );
        stateTv = itemView.findViewById(R.id.tv_state);
        wordsTv = itemView.findViewById(R.id.tv_end_bottom);

        // renderView checks tagLine for null before using it, so a row layout without v_dis still
        // binds.
        tagLine = itemView.findViewById(R.id.v_dis);
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

        BookStoreRenderObject mRenderObject = (BookStoreRenderObject) object;

        changeViewHolderBackground();

        // With a custom background the row keeps the background it already has. Otherwise the last
        // row of a section gets rounded bottom corners and every other row gets the plain item
        // color.
        if (!ClassifyFactory.hasCustomBackground()) {
            if (mRenderObject.isLast) {
                itemView.setBackgroundResource(R.drawable.shape_white_16dp_bottom);
            } else {
                itemView.setBackgroundColor(ResourceUtils.getColor(R.color.bookstore_item_bg_normal_color));
            }
        }

        List<Object> bookList = mRenderObject.map.get(mRenderObject.mapKey);

        if (bookList != null) {
            // Only the first item is shown, so the list must not be empty.
            BookItem bookInfo = (BookItem) bookList.get(0);

            idList.clear();
            idList.put(bookInfo.bookId, 3 == bookInfo.source);

            mBookName.setText(bookInfo.bookName);
            mBookInfo.setText(bookInfo.introOrRec);
            mBookScore.setText(bookInfo.readerOrScore);
            // mBookScore2 is shown only when there is a score, so it appears and disappears
            // together with the score text.
            mBookScore2.setVisibility(TextUtils.isEmpty(bookInfo.readerOrScore)? View.GONE: View.VISIBLE);
            // An empty classifySecondName hides both the author view and its separator line. The
            // author text is then left unchanged, because it is not visible.
            authorTv.setVisibility(TextUtils.isEmpty(bookInfo.classifySecondName)? View.GONE: View.VISIBLE);
            if (tagLine != null)
                tagLine.setVisibility(TextUtils.isEmpty(bookInfo.classifySecondName)? View.GONE: View.VISIBLE);

            if (!TextUtils.isEmpty(bookInfo.classifySecondName))
                authorTv.setText( bookInfo.classifySecondName );

            // fullFlag 0 selects the not-finished string. Any other value selects the finished
            // string.
            stateTv.setText(bookInfo.fullFlag == 0? R.string.book_detail_not_finish: R.string.book_detail_finish);
            wordsTv.setText(bookInfo.wordsDesc);

            ImageLoader.loadCenterCropRounded(mRoundCornerCoverView, bookInfo.bookCover, 7);

            HashMap<String,String> mPL = new HashMap<>();
            mPL.put("plv", String.valueOf(pageLevel));

            // The tracking URL is built at click time from the book trace, a fixed event code and
            // the book id. The row's book attributes are passed alongside it.
            mBookContainer.setOnClickListener(v -> listener.onClickListener(bookInfo, BiStoreEngine.getInstance().
                    buildEventUrl(mRenderObject.getBookTrace(), "33-8-1", bookInfo.bookId + "", mPL),
                    mRenderObject.getBookAttr()));
        }
    }

    @Override
    public void viewRecycled() {
        super.viewRecycled();
        try {
            // The cover bitmap is dropped on recycle. A thrown exception is logged under
            // recycled_tag so recycling continues.
            mRoundCornerCoverView.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

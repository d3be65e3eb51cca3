/*
 * Binds one ranked book to a list row. The row shows its name, author, serial or completed state,
 * word description, an optional readerOrScore line, a rank badge and a cover image. The badge
 * number comes from the holder's adapter position, so the order of the bound list defines the
 * ranking shown. Views are looked up once in initView and reused on every bind, and recycling
 * clears the cover bitmap.
 */
package com.evveza.adreader.ui.main.rankListnew.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.YYLog;
import com.evveza.common.ui.recycle.BaseViewHolder;

import app.rank.bean.RankBookResponse;

public class BookRankViewHolder extends BaseViewHolder<RankBookResponse.RankBook> {

    AppCompatImageView coverImage;
    TextView nameText;
    TextView authorText;
    TextView stateText;
    TextView endBottomText;
    TextView sentimentText;
    TextView rankNumText;

    public BookRankViewHolder(final Context context, ViewGroup parent) {
        super(context, parent, R.layout.rank_list_book_item);
    }

    @Override
    public void onBindViewHolder(RankBookResponse.RankBook data) {
        nameText.setText(data.bookName);
        authorText.setText(data.authorName);
        // Only fullFlag 0 is shown as serialising; any other value reads as completed.
        stateText.setText(data.fullFlag == 0 ? "连载" : "完结");
        endBottomText.setText(data.wordsDesc);
        // The position is zero-based, so the first row shows 1. Rows 1 to 3 each get their own
        // badge background, and every later row shares one.
        int position = getViewHolderPosition() + 1;

        if (position == 1) {
            rankNumText.setBackgroundResource(R.drawable.bg_classify_rank_item_number_5_1);
        } else if (position == 2) {
            rankNumText.setBackgroundResource(R.drawable.bg_classify_rank_item_number_5_2);
        } else if (position == 3) {
            rankNumText.setBackgroundResource(R.drawable.bg_classify_rank_item_number_5_3);
        } else {
            rankNumText.setBackgroundResource(R.drawable.bg_classify_rank_item_number_5_n);
        }

        rankNumText.setText(String.valueOf(position));

        if (!TextUtils.isEmpty(data.readerOrScore)) {
            sentimentText.setVisibility(View.VISIBLE);
            sentimentText.setText(data.readerOrScore);
        } else {
            sentimentText.setVisibility(View.GONE);
        }

        // With no cover URL nothing is loaded. Because onViewRecycled clears the bitmap, a reused
        // row then shows no cover rather than the previous book's.
        if (!TextUtils.isEmpty(data.bookPic)) {
            ImageLoader.loadCenterCropRounded(coverImage, data.bookPic, 5);
        }
    }

    @Override
    protected void initView() {
        coverImage = itemView.findViewById(R.id.iv_cover);
        nameText = itemView.findViewById(R.id.tv_name);
        authorText = itemView.findViewById(R.id.tv_author);
        stateText = itemView.findViewById(R.id.tv_state);
        endBottomText = itemView.findViewById(R.id.tv_end_bottom);
        sentimentText = itemView.findViewById(R.id.tv_book_sentiment);
        rankNumText = itemView.findViewById(R.id.tv_rank_num);
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Any failure while clearing the image is logged rather than thrown.
        try {
            coverImage.setImageBitmap(null);
        } catch (Exception e) {
            YYLog.logE("recycled_tag", e.getMessage());
        }
    }
}

/*
 * Draws one row of a ranking banner for a RankBookBean: a cover with a tag icon, the book name,
 * classification, word count and rank. The constructor inflates the layout, gives the divider a
 * rounded fill and binds every child view. bind then pushes the bean's fields through chained
 * private setters, each of which returns this.
 */
package com.evveza.adreader.ui.main.bookstore.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.view.BookCoverWithTagView;
import com.evveza.common.util.GradientDrawableBuilder;
import com.evveza.common.util.Util;

import model.RankBookBean;

public class BannerTabLView extends FrameLayout {
    BookCoverWithTagView bookCover;
    TextView bookName, classifyText, wordsNumText, rankNum;
    View divider;
    ImageView rankIcon;
    public BannerTabLView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_rank_banner_tab_l_item, this);
        divider = this.findViewById(R.id.v_line);
        // A corner radius of half a dp rounds the ends of the thin divider.
        GradientDrawable drawable = GradientDrawableBuilder.newBuilder().cornerRadius(Util.Size.dp2px(0.5f))
                .solidColor(ContextCompat.getColor(context, R.color.color_FFDDAC))
                .build();
        divider.setBackground(drawable);
        rankIcon = findViewById(R.id.rank_num_iv);
        rankNum = findViewById(R.id.tv_num);
        bookName = findViewById(R.id.tv_book_name);
        classifyText = findViewById(R.id.tv_classify);
        wordsNumText = findViewById(R.id.tv_words_num);
        bookCover = findViewById(R.id.book_cover);
    }

    private BannerTabLView setCoverUrl(String coverUrl) {
        bookCover.setCoverUrl(coverUrl);
        return this;
    }

    private BannerTabLView setClassify(String classify) {
        classifyText.setText(classify);
        return this;
    }

    private BannerTabLView setBookName(String bookName) {
        this.bookName.setText(bookName);
        return this;
    }

    /** The tag icon comes from the tag text and the tag type, as TeenagerUtil.TagIconResolver maps them. */
    private BannerTabLView setCoverWithTag(String tagText, int tagType) {
        bookCover.showTagIcon(tagText, tagType);
        return this;
    }

    /**
     * Ranks of 3 or below show a rank icon with size-12 text; higher ranks hide the icon and use
     * size-16 text in another colour. For example, rank 2 shows the second-place icon and the text
     * "2" at size 12. Ranks of zero or below also take the first branch.
     */
    private BannerTabLView setRank(int rank) {
        if (rank <= 3) {
            rankIcon.setVisibility(VISIBLE);
            rankNum.setTextColor(ContextCompat.getColor(getContext(), R.color.black222));
            // setTextSize with a single float uses scaled pixel units.
            rankNum.setTextSize(12);
            rankIcon.setImageResource(getRankIconRes(rank));
        } else {
            rankIcon.setVisibility(GONE);
            rankNum.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ac7c66));
            rankNum.setTextSize(16);
        }
        rankNum.setText(String.valueOf(rank));
        return this;
    }

    /**
     * Returns void, so it has to stay last in the chain in bind.
     */
    private void setWordsNum(String wordsNum) {
        wordsNumText.setText(wordsNum);
    }

    /**
     * Any value other than 1 or 2 gets the third-place icon; this is how ranks of zero and below
     * end up with it.
     */
    private int getRankIconRes(int rank) {
        return rank == 1 ? R.drawable.vector_rank_item_position_one
                : (rank == 2 ? R.drawable.vector_rank_item_position_two : R.drawable.vector_rank_item_position_three);
    }

    /**
     * A null item leaves the row showing its earlier values, which matters when the view is
     * reused.
     */
    public void bind(int rank, RankBookBean item) {
        if (item == null) {
            return;
        }

        // The rank comes from the caller, not from the bean.
        setCoverUrl(item.coverUrl)
                .setCoverWithTag(item.tagText, item.tagType)
                .setBookName(item.bookName)
                .setRank(rank)
                .setClassify(item.classify)
                .setWordsNum(item.wordsNum);
    }
}

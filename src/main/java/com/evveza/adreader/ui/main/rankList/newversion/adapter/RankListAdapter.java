/*
 * Displays a ranked book list as one section of a sectioned RecyclerView adapter, where each row's
 * type is chosen by its position. Row 0 is a banner, row 1 is a screening bar, row 2 can be a
 * no-content placeholder, the last row can be a "more" footer, and the rows between are books.
 * Banner, screening and placeholder rows are entries in the same items list as the books. setItems
 * and addItems fill that list, and setFootEnabled and setNoContentEnabled append empty RankBook
 * entries for the special rows. Binding stores each row's RankBook as the view tag, and each
 * holder's click handler reads that tag back to call the matching RankClickListener method.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rank.bean.RankBookResponse;
import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.SectionedRecyclerview.SectionListener;
import com.evveza.adreader.view.SectionedRecyclerview.SectionedAdapter;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * View type codes that getItemViewType returns for the fixed rows. Book rows use whatever the
     * section base class returns.
     */
    private final int bannerType = 1;
    private final int screeningType = 2;
    private final int noContentType = 3;
    private final int moreType = 4;

    /**
     * Held by reference. setItems and the first addItems keep the caller's list, so later appends
     * here, including placeholder entries, also change that list.
     */
    private List<RankBookResponse.RankBook> items;
    /**
     * These flags only affect getItemViewType. The matching placeholder entries are appended
     * separately by the setters.
     */
    private boolean hasFoot = false;
    private boolean hasNoContent = false;
    /**
     * Last height computed while binding a banner; 0 until a banner row has been bound.
     */
    private int bannerHeight;
    private String title;

    /**
     * The global header is switched off. The banner at position 0 comes from the items list
     * instead.
     */
    public RankListAdapter(Context context, RankClickListener listener) {
        super(0, 0);
        this.context = context;
        this.listener = listener;
        setGlobalHeader(false);
    }

    /**
     * Styles only the first four characters of the converted string: a dark colour, italic, bold,
     * and 1.05 times the size. The one caller passes a four-character label plus two spaces in
     * front of the book's recommendation text.
     */
    private void setSpannedText(String string, TextView textView) {
        string = LanguageUtil.getRealStr(string);
        SpannableString spannable = new SpannableString(string);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.color_222222));// 设置字体颜色
        final StyleSpan style = new StyleSpan(Typeface.ITALIC); // 字体风格 斜体
        final StyleSpan bolds = new StyleSpan(Typeface.BOLD);
        final RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.05f); // 设置字体大小 （相对于默认字体大小的多少倍）
        spannable.setSpan(fcs, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(style, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(bolds, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Appends one empty RankBook so the last index maps to moreType. items must already be set.
     * Each call with true appends another entry, and passing false does not remove an earlier one.
     */
    public void setFootEnabled(boolean enabled) {
        hasFoot = enabled;
        if (hasFoot) {
            RankBookResponse.RankBook rankBook = new RankBookResponse.RankBook();
            items.add(rankBook);
        }

    }

    /**
     * noContentType only matches position 2. The appended entry lands there only when the list
     * holds just the banner and screening entries: for a size of 2, the new entry gets index 2.
     */
    public void setNoContentEnabled(boolean enabled) {
        hasNoContent = enabled;
        if (hasNoContent) {
            RankBookResponse.RankBook rankBook = new RankBookResponse.RankBook();
            items.add(rankBook);
        }
    }

    /**
     * Counts every list entry, including banner, screening and placeholder entries, because each
     * of them is bound as a row.
     */
    @Override
    protected int getSectionItemCount(int section) {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    protected boolean hasSectionHeader(int section) {
        return false;
    }

    @Override
    public boolean isFooterVisible(int section) {
        return false;
    }

    public boolean isItemFooter(int section) {
        return false;
    }

    /**
     * position serves both as the index into items and as the argument to getItemViewType, so row
     * types and list entries are assumed to line up one to one.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        // An out-of-range or empty list leaves the recycled view as it was.
        if (items == null || items.size() == 0 || position >= items.size()) {
            return;
        }
        RankBookResponse.RankBook rankBook = items.get(position);
        if (rankBook == null) {
            return;
        }
        // The click handlers in the holders read this tag, so every row type must have it set
        // before it is clicked.
        holder.itemView.setTag(rankBook);
        if (getItemViewType(position) == bannerType) {
            // A non-empty tagText is loaded as an image URL. Otherwise keywords in extraNote
            // (newest, popular, finished) pick a local drawable, and anything else falls back to
            // the top-50 drawable.
            if (!TextUtils.isEmpty(rankBook.tagText)) {
                ImageLoader.loadImageWithPlaceholder(context, rankBook.tagText, ((BannerHolder) holder).image, R.drawable.vector_banner_default);
            } else if (!TextUtils.isEmpty(rankBook.extraNote)) {
                if (rankBook.extraNote.contains("最新")) {
                    ((BannerHolder) holder).image.setImageResource(R.drawable.bg_rank_list_banner_newbook);
                } else if (rankBook.extraNote.contains("人气")) {
                    ((BannerHolder) holder).image.setImageResource(R.drawable.bg_rank_list_banner_renqi);
                } else if (rankBook.extraNote.contains("完本")) {
                    ((BannerHolder) holder).image.setImageResource(R.drawable.bg_rank_list_banner_wanben);
                } else {
                    ((BannerHolder) holder).image.setImageResource(R.drawable.bg_rank_list_banner_top50);
                }
            } else {
                ((BannerHolder) holder).image.setImageResource(R.drawable.bg_rank_list_banner_top50);
            }
            //获取屏幕宽度自适应高度
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ((BannerHolder) holder).image.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(Util.getApp());
            // The height is 0.3125 of the screen width, truncated to an int. For example, a 1080
            // px wide screen gives 337 px. The same value is kept for getBannerHeight.
            int height = (int) (screenWidth * 0.3125f);
            bannerHeight = height;
            imageParams.height = height;
        } else if (getItemViewType(position) == screeningType) {
            ScreeningHolder screeningHolder = (ScreeningHolder) holder;
            screeningHolder.leftText.setText(rankBook.extraInfo);
            screeningHolder.rightText.setText(rankBook.extraText);
            screeningHolder.rightImage.setImageResource(R.drawable.vector_item_rank_screening_img);
        } else if (getItemViewType(position) == noContentType) {
            NoContentHolder noContentHolder = (NoContentHolder) holder;
            noContentHolder.layout.setVisibility(View.VISIBLE);
        } else if (getItemViewType(position) == moreType) {
            MoreHolder moreHolder = (MoreHolder) holder;
            moreHolder.moreImage.setImageResource(R.drawable.vector_rank_item_foot_img);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            // The holder's list is reset on each bind, so it only ever holds the bound book's id.
            itemHolder.positions.clear();
            itemHolder.positions.add(rankBook.bookId);
            // Positions 2 to 4 are the first three books after the banner and screening rows,
            // shown as ranks 1 to 3. They get distinct badge images and 14sp text; later ranks get
            // one shared badge and 12sp text.
            if (position == 2) {
                itemHolder.positionImage.setImageResource(R.drawable.vector_rank_item_position_one);
                itemHolder.positionText.setTextSize(COMPLEX_UNIT_SP, 14f);
            } else if (position == 3) {
                itemHolder.positionImage.setImageResource(R.drawable.vector_rank_item_position_two);
                itemHolder.positionText.setTextSize(COMPLEX_UNIT_SP, 14f);
            } else if (position == 4) {
                itemHolder.positionImage.setImageResource(R.drawable.vector_rank_item_position_three);
                itemHolder.positionText.setTextSize(COMPLEX_UNIT_SP, 14f);
            } else {
                itemHolder.positionImage.setImageResource(R.drawable.vector_rank_item_position_other);
                itemHolder.positionText.setTextSize(COMPLEX_UNIT_SP, 12f);
            }
            // Only for this package name, the rank number gets a 1dp bottom margin.
            if (AppInfoUtil.getPackageNameSafe().equals("com.evveza.fast")) {
                ConstraintLayout.LayoutParams positionText = (ConstraintLayout.LayoutParams) itemHolder.positionText.getLayoutParams();
                positionText.bottomMargin = Util.Size.dp2px(1.0f);
            }
            // The rank shown is position minus 1, so position 2 shows "1" and position 7 shows
            // "6".
            itemHolder.positionText.setText(String.valueOf(position - 1));
            if (!TextUtils.isEmpty(rankBook.bookPic)) {
                ImageLoader.loadCenterCropRounded(itemHolder.coverImage, rankBook.bookPic, 2);
            }
            itemHolder.nameText.setText(rankBook.bookName);
            // A fullFlag of 0 shows the serialising label; any other value shows the finished
            // label.
            itemHolder.stateText.setText(rankBook.fullFlag == 0 ? "连载" : "完结");
            itemHolder.classifyText.setText(rankBook.classifyOrTag);
            itemHolder.wordsText.setText(rankBook.wordsDesc);
            // The recommend group and the sentiment text are reset before each bind, because
            // holders are reused across books.
            itemHolder.recommendGroup.setVisibility(View.GONE);
            itemHolder.sentimentText.setText("");
            if (!TextUtils.isEmpty(rankBook.readerOrScore)) {
                // A value containing "-" is shown as two parts. For example, "95-abc" splits into
                // "95" for the number text and "abc" for the label. The sentiment text is hidden
                // and set to a run of spaces. Both texts are set only when the split gives at
                // least two parts.
                if (rankBook.readerOrScore.contains("-")) {
                    itemHolder.sentimentText.setVisibility(View.INVISIBLE);
                    itemHolder.recommendGroup.setVisibility(View.VISIBLE);
                    String[] split = rankBook.readerOrScore.split("-");
                    itemHolder.sentimentText.setText("         ");
                    if (split.length >= 2) {
                        itemHolder.recommendNumberText.setText(split[0]);
                        itemHolder.recommendText.setText(split[1]);
                    }
                    itemHolder.recommendBg.setImageResource(R.drawable.vector_rank_item_right);
                } else {
                    itemHolder.sentimentText.setVisibility(View.VISIBLE);
                    itemHolder.sentimentText.setText(rankBook.readerOrScore);
                }
            }
            itemHolder.recommendImage.setImageResource(R.drawable.vector_rank_item_recommend_img);
            setSpannedText("本书看点  " + rankBook.introOrRec, itemHolder.bottomRecommendText);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Maps each type code to its layout. Any code other than the four special ones gets the
        // book row layout.
        if (viewType == bannerType) {
            return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_banner, parent, false));
        } else if (viewType == screeningType) {
            return new ScreeningHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_screening_right, parent, false));
        } else if (viewType == noContentType) {
            return new NoContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_no_content, parent, false));
        } else if (viewType == moreType) {
            return new MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_foot_more, parent, false));
        } else {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_list, parent, false));
        }

    }

    public List<RankBookResponse.RankBook> getData() {
        return items;
    }

    /**
     * The checks run in order. Positions 0 and 1 are always banner and screening rows, even with
     * the flags set. The no-content check comes before the footer check, so with both flags on and
     * three entries, index 2 is noContentType.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return bannerType;
        } else if (position == 1) {
            return screeningType;
        } else if (hasNoContent && position == 2) {
            return noContentType;
        } else if (hasFoot && position == (items.size() - 1)) {
            return moreType;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds a book row's views. The click listener is only attached if the adapter had a listener
     * when this holder was created.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public List<Integer> positions = new ArrayList<>();
        ImageView positionImage, coverImage, recommendImage;
        TextView positionText,
                nameText, stateText, classifyText, wordsText,
                sentimentText, recommendNumberText, recommendText, bottomRecommendText;
        Group recommendGroup;
        ImageView recommendBg;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            positionImage = itemView.findViewById(R.id.item_position_img);
            positionText = itemView.findViewById(R.id.item_position_tv);
            coverImage = itemView.findViewById(R.id.item_cover_img);
            nameText = itemView.findViewById(R.id.item_book_name_tv);
            stateText = itemView.findViewById(R.id.item_book_state_tv);
            classifyText = itemView.findViewById(R.id.item_book_classify_tv);
            wordsText = itemView.findViewById(R.id.item_book_words_tv);
            sentimentText = itemView.findViewById(R.id.item_book_sentiment_tv);
            recommendGroup = itemView.findViewById(R.id.item_rank_right_recommend_group);
            recommendNumberText = itemView.findViewById(R.id.item_book_right_recommend_number_tv);
            recommendText = itemView.findViewById(R.id.item_book_right_recommend_tv);
            bottomRecommendText = itemView.findViewById(R.id.item_book_bottom_recommend_tv);
            recommendBg = itemView.findViewById(R.id.item_book_right_recommend_bg);
            recommendImage = itemView.findViewById(R.id.item_recommend_img);


            if (listener != null)
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener((button) -> onItemClick(itemView, button)));
        }

        /**
         * Forwards the bound RankBook, read from the view tag, to onBookClick. The cast holds
         * because the constructor only accepts a RankClickListener.
         */
        private void onItemClick(View itemView, View button) {
            Object tag = itemView.getTag();
            if (tag instanceof RankBookResponse.RankBook)
                ((RankClickListener) listener).onBookClick((RankBookResponse.RankBook) tag);
        }
    }

    /**
     * Returns title only while the global footer flag is on. setTitle turns that flag on, and
     * setItems and addItems turn it off.
     */
    @Override
    protected String getHeaderText() {
        if (hasGlobalFooter) {
            return title;
        } else {
            return null;
        }
    }

    @Override
    protected String getSectionTitle() {
        return null;
    }

    /**
     * Under a GridLayoutManager, every position takes a single span.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    /**
     * Stores the title, turns the global footer on, and rebinds every row so the header text is
     * picked up.
     */
    public void setTitle(String title, boolean hasFoot) {
        setGlobalFooter(true);
        this.title = title;
        this.selected = hasFoot;
        notifyDataSetChanged();
    }

    public List<RankBookResponse.RankBook> getItems() {
        return items;
    }

    /**
     * Reads 0 until a banner row has been bound.
     */
    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * Called by the book, screening and more rows respectively.
     */
    public interface RankClickListener extends SectionListener {
        void onBookClick(RankBookResponse.RankBook rankBook);
        void onScreeningClick(RankBookResponse.RankBook rankBook, View root);
        void onMoreClick();
    }

    /**
     * Null or empty input is ignored and leaves the global footer state unchanged. The first
     * non-empty list is adopted as-is, and later lists are appended to it. No change notification
     * is sent here.
     */
    public void addItems(List<RankBookResponse.RankBook> items) {
        if (items != null && items.size() != 0) {
            if (this.items == null) {
                this.items = items;
            } else {
                this.items.addAll(items);
            }
            setGlobalFooter(false);
        }
    }

    /**
     * Accepts null, in which case the section reports zero rows.
     */
    public void setItems(List<RankBookResponse.RankBook> items) {
        this.items = items;
        setGlobalFooter(false);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_banner_img);
        }
    }

    /**
     * On a click, passes the tagged RankBook and the right-side root view to onScreeningClick.
     */
    public class ScreeningHolder extends RecyclerView.ViewHolder {
        TextView leftText, rightText;
        ImageView rightImage;
        ConstraintLayout rightRoot;

        public ScreeningHolder(@NonNull View itemView) {
            super(itemView);
            leftText = itemView.findViewById(R.id.item_rank_screening_left_tv);
            rightRoot = itemView.findViewById(R.id.item_rank_screening_right_root);
            rightText = itemView.findViewById(R.id.item_rank_screening_tv);
            rightImage = itemView.findViewById(R.id.item_rank_screening_img);
            if (listener != null)
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener((button) -> onItemClick(itemView, button)));
        }

        private void onItemClick(View itemView, View button) {
            Object tag = itemView.getTag();
            if (tag instanceof RankBookResponse.RankBook)
                ((RankClickListener) listener).onScreeningClick((RankBookResponse.RankBook) tag, rightRoot);
        }
    }

    public class NoContentHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public NoContentHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.view_no_content_layout);
        }
    }

    /**
     * The footer's tag is the empty placeholder RankBook appended by setFootEnabled, so the
     * instanceof check passes and onMoreClick fires.
     */
    public class MoreHolder extends RecyclerView.ViewHolder {
        TextView moreText;
        ConstraintLayout rightRoot;
        ImageView moreImage;

        public MoreHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.item_rank_more_tv);
            rightRoot = itemView.findViewById(R.id.item_rank_screening_right_root);
            moreImage = itemView.findViewById(R.id.item_rank_more_img);
            if (listener != null)
                itemView.setOnClickListener(new ClickUtil.CheckDoubleClickListener((button) -> onItemClick(itemView, button)));
        }

        private void onItemClick(View itemView, View button) {
            Object tag = itemView.getTag();
            if (tag instanceof RankBookResponse.RankBook)
                ((RankClickListener) listener).onMoreClick();
        }
    }
}

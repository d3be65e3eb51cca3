/*
 * Supplies the book recommendation cards for the bookshelf banner. It keeps its own list of
 * recommendations and binds each card's cover, title, intro and a styled tag line. On a click it
 * maps the holder's position to a banner index, reports the click twice and opens either the book
 * detail screen or a general URL.
 */
package com.evveza.adreader.view.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.common.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import popup.FragmentStateListener;

/**
 * 首页书架顶部展示适配器
 */
public class BookShelfBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {


    /**
     * Never reassigned; setNewData replaces the contents in place.
     */
    List<BookShelfRecommend._$1Bean.ListBean> recommendList = new ArrayList<>();
    Context context;
    private FragmentStateListener stateListener;

    public BookShelfBannerAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * The holder's adapter position goes through getBannerPosition, so a click on any looped copy
     * resolves to the same book. The edit-menu check returns before any report or navigation.
     */
    private void onItemClick(BannerPager.BannerViewHolder holder, View view, String jumpext) {
        int position = getBannerPosition(holder.getAdapterPosition());
        if (EvveZaApplication.isEditMenuShow) return;
        int bookId = recommendList.get(position).getBookId();
        BiReporter.reportRecommendTop(context, "100", "click",
                bookId, position+"");
        reportClick(bookId);
        String jumpUrl = recommendList.get(position).getJumpUrl();
        // Only the URL path is compared, so query parameters do not affect the choice. Matching
        // links open the detail screen with the jump-extra string, and all others go through
        // openUrl, which needs context to be an Activity.
        if ("/bookStore/bookDetail".equals(Uri.parse(jumpUrl).getPath())) {
            BookDetailActivity.startFromUrl(context,jumpUrl,jumpext);
        } else {
            AppInfoUtil.openUrl((Activity) context, jumpUrl,
                    "", "20-1-8", "20-1-8", "");
        }
    }

    private void reportClick(int bookId) {
        // Sent with an empty extra map.
        HashMap<String, String> extraPs = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("20-1-8", "click",
                BiStoreEngine.getInstance().buildQueryMap(bookId, "20", extraPs));
    }

    @Nullable
    public BookShelfRecommend._$1Bean.ListBean getItem(int position) {
        // Returns null for any index outside the list instead of throwing.
        if (recommendList == null) {
            return null;
        }
        return position >= 0 && position < recommendList.size() ? recommendList.get(position) : null;
    }

    public void setStateListener(FragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
        BookShelfRecommend._$1Bean.ListBean item = recommendList.get(position);
        YYRelativeLayout rootView = holder.getView(R.id.book_shelf_top_banner_root);
        ImageView bookImgView = holder.getView(R.id.iv_book_pic);
        TextView tvIntro = holder.getView(R.id.tv_intro);
        TextView tvTags = holder.getView(R.id.tv_tags);
        TextView tvTitle = holder.getView(R.id.tv_book_name);
        // The tag line reads: classify tag, a small grey separator, a completion label chosen by
        // whether the full flag equals 1, another separator, then the formatted word count. Text
        // runs use size 12 and separators size 8.
        SpanUtils.with(tvTags)
                .append(item.getClassifyTag())
                .setFontSize(12, true)
                .append("  |  ")
                .setFontSize(8, true)
                .setForegroundColor(ResourceUtils.getColor(R.color.common_50_percent_black))
                .append(item.getFullFlag() == 1 ? "已完结" : "连载中")
                .setFontSize(12, true)
                .append("  |  ")
                .setFontSize(8, true)
                .setForegroundColor(ResourceUtils.getColor(R.color.common_50_percent_black))
                .append(AppUtils.formatWordCount(item.getWords()))
                .setFontSize(12, true)
                .create();
        tvIntro.setText(item.getBookIntro());
        tvTitle.setText(item.getBookName());
        ImageLoader.loadWithCrossFade(bookImgView, item.getBookCover());
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        YYRelativeLayout rootView = (YYRelativeLayout) LayoutInflater.from(context).inflate(R.layout.banner_item2, parent, false);
        BannerPager.BannerViewHolder holder = new BannerPager.BannerViewHolder(rootView);
        // The root layout's click callback passes the view and a jump-extra string, and the
        // position is read at click time rather than at creation.
        rootView.setOnClickListener((view, jumpExt) -> {
            BookShelfBannerAdapter.this.onItemClick(holder, view, jumpExt);
        });
        return holder;
    }


    /**
     * Copies the given items; null or an empty list leaves the list empty. No change is signalled
     * here, so the pager only shows the new count after its own refresh.
     */
    public void setNewData(List<BookShelfRecommend._$1Bean.ListBean> data) {
        recommendList.clear();
        if (data != null && !data.isEmpty()) {
            recommendList.addAll(data);
        }
    }
}

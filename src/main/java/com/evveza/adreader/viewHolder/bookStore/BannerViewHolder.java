package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import app.model2.FeedItem;
import popup.FragmentStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling picture banner at the top of a book store page (type 0), with a page indicator.
 * The page turns it on and off with {@link #changeBannerState}; a tap reports the tapped
 * {@link FeedItem} to the list.
 */
public class BannerViewHolder extends BaseViewHolder {
    private BannerPager bannerPager;
    private BannerIndicator indicator;
    private BannerItemAdapter bannerAdapter;
    private FragmentStateListener stateListener;
    private ViewHolderListener listener;
    private String trace = "";

    public BannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /** Asked whether the page is on screen; only then does the banner play. */
    public void setFragmentStateListener(FragmentStateListener stateListener) {
        this.stateListener = stateListener;
        if (bannerPager != null) {
            bannerPager.setFragmentStateListener(stateListener);
        }
    }

    /** Starts (true, and only while the page is shown) or stops the automatic scrolling. */
    public void changeBannerState(boolean play) {
        if (bannerPager == null) {
            return;
        }
        boolean shown = stateListener == null || stateListener.isShow();
        bannerPager.setAutoRun(play && shown && bannerAdapter.getItemCount() > 1);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        bannerPager = view.findViewById(R.id.view_holder_banner_pg);
        indicator = view.findViewById(R.id.view_holder_banner_bi);
        bannerAdapter = new BannerItemAdapter();
        if (bannerPager != null) {
            bannerPager.setDelayTime(3000);
            bannerPager.setLayoutManager(new BannerLayoutManager(view.getContext()));
            bannerPager.setBannerAdapter(bannerAdapter);
            bannerPager.addOnPageSelectedListener(position -> {
                if (indicator != null) {
                    indicator.setCurrentIndicator(position);
                }
            });
        }
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        this.listener = listener;
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        trace = renderObject.getSectionTrace();
        List<Object> items = renderObject.map.get(renderObject.mapKey);
        List<FeedItem> feedItems = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof FeedItem) {
                    feedItems.add((FeedItem) item);
                }
            }
        }
        bannerAdapter.setData(feedItems);
        if (indicator != null) {
            indicator.setIndicatorCount(feedItems.size());
            indicator.setVisibility(feedItems.size() > 1 ? View.VISIBLE : View.GONE);
        }
        if (bannerPager != null) {
            if (renderObject.resetSelectItem) {
                renderObject.resetSelectItem = false;
                bannerPager.setBannerAdapter(bannerAdapter);
            }
            bannerPager.refreshAdapter();
        }
    }

    private class BannerItemAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {
        private final List<FeedItem> items = new ArrayList<>();

        void setData(List<FeedItem> data) {
            items.clear();
            items.addAll(data);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_type_banner_item, parent, false);
            return new BannerPager.BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
            FeedItem item = items.get(position);
            holder.setTag(item);
            ImageView imageView = holder.getView(R.id.banner_item_img);
            if (imageView != null) {
                ImageLoader.loadCenterCropRounded(imageView, item.imageUrl, 8);
            }
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickListener(item, trace);
                }
            });
        }
    }
}

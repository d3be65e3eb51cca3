/*
 * Shows a category page's ad banners in an auto-scrolling BannerPager with a page indicator,
 * reports impressions and passes taps to the list's listener. instantiateUI builds the pager, its
 * layout manager, the single adapter and the indicator link once. renderView then feeds each
 * ClassifyRenderObj's banners into that adapter and refreshes it. The inner adapter reads the
 * holder's listener, stateListener and activity, so renderView must run before any banner is
 * tapped, and the state listener decides whether binding counts as an impression.
 */
package com.evveza.adreader.ui.main.bookclassify.viewholder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.YYRelativeLayout;
import com.evveza.adreader.view.banner.BannerIndicator;
import com.evveza.adreader.view.banner.BannerLayoutManager;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import popup.FragmentStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyBannerViewHolder extends BaseViewHolder {
    private BannerPager bannerPager;
    private BannerItemAdapter bannerAdapter;
    private BannerIndicator indicator;
    private ViewHolderListener listener;
    /**
     * Optional; while it is null, banners are bound without reporting a show.
     */
    private FragmentStateListener stateListener;

    public void setFragmentStateListener(FragmentStateListener stateListener){
        this.stateListener = stateListener;
    }

    public ClassifyBannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        bannerPager = view.findViewById(R.id.view_holder_banner_pg);
        bannerPager.setDelayTime(3000);
        indicator = view.findViewById(R.id.view_holder_banner_bi);
        BannerLayoutManager bannerLayoutManager = new BannerLayoutManager(activity);
        bannerPager.setLayoutManager(bannerLayoutManager);
        // One adapter instance is made here and reused across renders; renderView only swaps its
        // data.
        bannerAdapter = new BannerItemAdapter();
        bannerPager.setBannerAdapter(bannerAdapter);
        // Keeps the indicator in step with the page the pager selects.
        bannerPager.addOnPageSelectedListener(position -> {
            indicator.setCurrentIndicator(position);
        });
        bannerPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        bannerPager.setCurrentItem(0);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        ClassifyRenderObj renderObj = (ClassifyRenderObj) obj;
        // A null object returns before the listener is stored, leaving the previous listener and
        // banners in place.
        if (renderObj == null) {
            return;
        }

        this.listener = listener;
        YYRelativeLayout layout = (YYRelativeLayout) this.rootView;
        // Reports the banner block itself as shown, using the render object's tracking fields.
        layout.bindAndShow(renderObj.biKey, renderObj.biId, renderObj.biPreTrace, renderObj.biMap);

        // One-shot flag: it is cleared before the adapter is reattached, so the reattach happens
        // only on the first render after the flag was raised.
        if (renderObj.adapterDirty){
            renderObj.adapterDirty = false;
            bannerPager.setBannerAdapter(bannerAdapter);
        }
        // The tag joins trace, key and id into one identifier that each banner image carries in
        // its tracking params.
        bannerAdapter.setData(BiStoreEngine.getInstance().joinIdentifier(renderObj.biPreTrace, renderObj.biKey, renderObj.biId + ""), renderObj.banners);
        // Counted after setData so the indicator matches the new banner list; with no banners the
        // count is 0.
        indicator.setIndicatorCount(bannerAdapter.getItemCount());
        bannerPager.refreshAdapter();
    }


    /**
     * Non-static, so it reads the enclosing holder's listener, stateListener and activity.
     */
    class BannerItemAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

        /**
         * Owned list; setData copies into it, so later changes to the caller's list do not show up
         * here.
         */
        List<BookClassifyBean.AdsBean.AdsItemBean> items = new ArrayList<>();

        private String tag = "";

        private void dispatchClick(BookClassifyBean.AdsBean.AdsItemBean item, View view, String trace) {
            listener.onClickListener(item, trace);
        }

        public void setData(String tag, List<BookClassifyBean.AdsBean.AdsItemBean> data) {
            // Null or empty data leaves the banner list empty.
            this.tag = tag;
            items.clear();
            if (data != null && !data.isEmpty()) {
                items.addAll(data);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
            BookClassifyBean.AdsBean.AdsItemBean item = items.get(position);
            holder.setTag(item);
            YYImageView imageView = (YYImageView) holder.getView(R.id.banner_item_img);

            HashMap<String, String> map = new HashMap<>();
            map.put("jumpUrl", item.jumpUrl);
            // Each image carries the fixed event code, its item id, the adapter tag and its jump
            // URL for tracking.
            imageView.setTrackParams("43-1-4", item.itemId, tag, map);
            // An impression is reported on bind only while the state listener says the page is
            // shown.
            if (stateListener != null && stateListener.isShow()){
                imageView.reportShow();
            }
            imageView.setOnClickListener((v, trace) -> dispatchClick(item, v, trace));
            ImageLoader.loadCenterCropRounded(imageView, item.imageUrl, 5);
        }

        @Override
        public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.module_book_classify_item_type_banner_item, parent, false);
            BannerPager.BannerViewHolder holder = new BannerPager.BannerViewHolder(itemView);
            return holder;
        }
    }
}

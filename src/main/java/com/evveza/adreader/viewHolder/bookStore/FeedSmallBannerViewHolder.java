/*
 * Shows a feed module as a banner. The outer holder owns a Banner, set up with a 5000 ms interval,
 * that pages through an inner RecyclerView adapter, and the nested page holder binds each page
 * from a FeedBook. renderView stores the listener and the block and module ids in fields. It
 * reloads the pages only when the render object's resetSelectItem flag is set, and clears that
 * flag so later binds keep the pages already loaded. Page clicks go through the stored outer
 * listener, because the adapter hands each page a listener that does nothing.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.banner2.Banner;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import model.FeedBean.FeedBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedSmallBannerViewHolder extends BaseViewHolder {
    private Banner smallBanner;
    private FeedSmallBannerAdapter adapter;
    /**
     * These fields hold "0" until the first renderView. Page click handlers read them when the
     * click happens, so they report the most recent bind, not the one in effect when the page was
     * drawn.
     */
    private String feedBlockId = "0";
    private String feedModuleId = "0";
    /**
     * Set on every renderView and read by the page click handlers. A page clicked before any bind
     * would find it null.
     */
    private ViewHolderListener mViewHolderListener;

    public FeedSmallBannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        smallBanner = view.findViewById(R.id.book_store_feed_small_banner_group);
        // One adapter is created per holder and reused across binds. Its list starts empty and is
        // filled only through setAdapterData.
        adapter = new FeedSmallBannerAdapter(new ArrayList<>(), activity);
        // setIntervalMillis returns the banner, which lets setAdapter be chained onto it.
        smallBanner.setIntervalMillis(5000L).setAdapter(adapter);
    }

    @Override
    public void renderView(Object obj, ViewHolderListener listener) {
        super.renderView(obj, listener);
        mViewHolderListener = listener;
        BookStoreRenderObject renderObject = (BookStoreRenderObject) obj;

        feedBlockId = renderObject.feedBlockId + "";
        feedModuleId = renderObject.feedModuleId + "";

        // Reload happens only when the flag is set. Clearing the flag first means a later bind of
        // the same render object leaves the banner's pages as they are. On reload the same adapter
        // is reattached, its data replaced, and the banner refreshed, in that order.
        if (renderObject.resetSelectItem) {
            renderObject.resetSelectItem = false;
            smallBanner.setAdapter(adapter);
            adapter.setAdapterData(renderObject.map.get(renderObject.mapKey));
            smallBanner.refresh();
        }
    }

    /**
     * Keeps the page FeedBooks in one final list that setAdapterData clears and refills in place.
     * The list passed to the constructor is therefore the one that changes.
     */
    class FeedSmallBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> items;
        private final Activity activity;

        FeedSmallBannerAdapter(List<Object> items, Activity activity) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only page holders made by this adapter get a trace. The trace comes from the outer
            // holder's viewRenderObject, cast to BookStoreRenderObject, so the outer holder must
            // have been bound with one.
            if (holder instanceof FeedSmllBannerViewHolder) {
                ((FeedSmllBannerViewHolder) holder).setPreTrace(((BookStoreRenderObject) viewRenderObject).getBookTrace());
            }
            ((BaseViewHolder) holder).renderView(items.get(position), new ViewHolderListener() {
                @Override
                public void onLongClick(Object renderObject, String trace, Object... param) {
                }

                @Override
                public void onClickListener(Object renderObject, String trace, Object... param) {

                }

                @Override
                public void onReadBtnClickListener(Object renderObject, String trace, Object... param) {

                }

                @Override
                public void onMoreClickListener(Object renderObject, String trace, Object... param) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so the layout params are set here to fill the
            // page in both directions.
            View view = View.inflate(parent.getContext(), R.layout.fragment_book_store_feed_small_banner_img, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new FeedSmllBannerViewHolder(view, activity);
        }

        /**
         * Null or empty input leaves the adapter empty. This method sends no change notification;
         * renderView calls smallBanner.refresh right after it.
         */
        public void setAdapterData(List<Object> objectList) {
            items.clear();
            if (objectList != null && !objectList.isEmpty()) {
                items.addAll(objectList);
            }
        }
    }

    /**
     * Renders one banner page from a FeedBook. The adapter calls setPreTrace before renderView, so
     * the click event URL carries the outer render object's trace.
     */
    class FeedSmllBannerViewHolder extends BaseViewHolder {
        private TextView feedTitle;
        private TextView feedUCount;
        private TextView feedDes;
        private ImageView feedCover;
        private ImageView eyeImg;

        private String preTrace;

        public void setPreTrace(String preTrace) {
            this.preTrace = preTrace;
        }

        public FeedSmllBannerViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView, activity);
        }

        @Override
        public void instantiateUI(View view, Activity activity) {
            super.instantiateUI(view, activity);
            feedTitle = view.findViewById(R.id.book_store_feed_small_banner_img_title);
            feedDes = view.findViewById(R.id.book_store_feed_small_banner_img_des);
            feedCover = view.findViewById(R.id.book_store_feed_small_banner_img_cover);
            feedUCount = view.findViewById(R.id.book_store_feed_small_banner_img_ucount);
            eyeImg = view.findViewById(R.id.book_store_feed_small_banner_u_eye);
        }

        @Override
        public void renderView(Object obj, ViewHolderListener listener) {
            super.renderView(obj, listener);
            FeedBook feedBook = (FeedBook) obj;

            feedDes.setText(feedBook.title);

            // Falls back to description whenever bookName is empty, even when description is empty
            // too.
            if (!TextUtils.isEmpty(feedBook.bookName)) {
                feedTitle.setText(feedBook.bookName);
            } else {
                feedTitle.setText(feedBook.description);
            }

            ImageLoader.loadWithPlaceholder(feedCover, feedBook.coverUrl, R.drawable.book_store_ad_default);

            // The eye icon and count are reset first, so a reused page that last showed a reader
            // count does not keep it when readerDesc is empty.
            eyeImg.setVisibility(View.GONE);
            feedUCount.setText("");
            String readerDesc = feedBook.readerDesc;
            if (!TextUtils.isEmpty(readerDesc)) {
                eyeImg.setVisibility(View.VISIBLE);
                feedUCount.setText(readerDesc);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("plv", String.valueOf(pageLevel));

            // clicks go to the outer holder's listener, not the empty one passed in by the adapter
            rootView.setOnClickListener(v -> FeedSmallBannerViewHolder.this.mViewHolderListener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(preTrace, "33-9-2",
                    feedBook.itemId + "", params), FeedSmallBannerViewHolder.this.feedBlockId, FeedSmallBannerViewHolder.this.feedModuleId));
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            // Clearing the cover drops the loaded image on recycle. Failures are only logged.
            try {
                feedCover.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }
}

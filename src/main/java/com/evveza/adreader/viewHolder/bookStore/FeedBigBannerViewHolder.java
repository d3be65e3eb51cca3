/*
 * Renders a feed block as a rotating Banner of book pages. The outer renderView stores the
 * listener and the block and module ids on every bind. It reloads the banner only when the render
 * object's resetSelectItem flag is set. The inner adapter creates one FeedBannerViewHolder per
 * page and gives each one the outer render object's book trace before rendering it. Page clicks
 * bypass the per-page listener and go through the outer holder's fields, so all pages share that
 * state.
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

import model.FeedData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedBigBannerViewHolder extends BaseViewHolder {
    private Banner bigBanner;
    private FeedBigBannerAdapter adapter;
    private ViewHolderListener mViewHolderListener;

    /**
     * Both ids hold "0" until the first renderView call. After that they are overwritten on every
     * bind, whether or not the banner is reloaded.
     */
    private String feedBlockId = "0";
    private String feedModuleId = "0";

    public FeedBigBannerViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        bigBanner = (Banner) rootView.findViewById(R.id.book_store_feed_big_banner_group);
        adapter = new FeedBigBannerAdapter(new ArrayList<>(), activity);
        bigBanner.setLoopTime(5000L).setAdapter(adapter);
    }

    @Override
    public void renderView(Object renderObject, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        // The page click lambdas read this field when the click happens, so they report to the
        // listener from the most recent bind.
        mViewHolderListener = listener;
        BookStoreRenderObject bookStoreRenderObject = (BookStoreRenderObject) renderObject;
        feedBlockId = bookStoreRenderObject.feedBlockId + "";
        feedModuleId = bookStoreRenderObject.feedModuleId + "";
        // The flag is cleared on the shared render object, so later rebinds with the same object
        // keep the banner's current pages. Only a render object with the flag set again replaces
        // the list stored under mapKey.
        if (bookStoreRenderObject.resetSelectItem) {
            bookStoreRenderObject.resetSelectItem = false;
            bigBanner.setAdapter(adapter);
            adapter.setAdapterData(bookStoreRenderObject.map.get(bookStoreRenderObject.mapKey));
            bigBanner.start();
        }
    }

    class FeedBigBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> items;
        private final Activity activity;

        FeedBigBannerAdapter(List<Object> list, Activity activity) {
            this.items = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The trace is set before renderView because the page's click lambda reads preTrace
            // when the click happens. This cast requires the outer holder's viewRenderObject to be
            // a BookStoreRenderObject.
            if (holder instanceof FeedBannerViewHolder) {
                ((FeedBannerViewHolder) holder).setPreTrace(((BookStoreRenderObject)FeedBigBannerViewHolder.this.viewRenderObject).getBookTrace());
            }
            ((BaseViewHolder) holder).renderView(items.get(position), new ViewHolderListener() {
                // All four callbacks are empty. A page click is reported instead through the outer
                // holder's mViewHolderListener, from the lambda set in
                // FeedBannerViewHolder.renderView.
                @Override
                public void onClickListener(Object object, String url, Object... o) {

                }

                @Override
                public void onLongClick(Object object, String url, Object... o) {

                }

                @Override
                public void onMoreClickListener(Object object, String url, Object... o) {

                }

                @Override
                public void onReadBtnClickListener(Object object, String url, Object... o) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with no parent drops the layout root's own layout params, so MATCH_PARENT
            // params are set next to make each page fill the banner.
            View itemView = View.inflate(parent.getContext(), R.layout.fragment_book_store_feed_big_banner_img, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new FeedBannerViewHolder(itemView, activity);
        }

        /**
         * Copies the given list into the adapter's own final list rather than keeping the caller's
         * reference. A null or empty list leaves the adapter with zero pages.
         */
        public void setAdapterData(List<Object> list) {
            items.clear();
            if (list != null && !list.isEmpty()) {
                items.addAll(list);
            }
        }
    }

    /**
     * An inner, non-static class, so its click lambda can reach the outer holder's listener and
     * ids.
     */
    class FeedBannerViewHolder extends BaseViewHolder {
        private TextView feedTitle;
        private TextView feedDes;
        private TextView feedTag1;
        private TextView feedTag2;
        private TextView feedUCount;
        private ImageView feedCover;
        private ImageView eyeImg;

        private String preTrace;

        public FeedBannerViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView, activity);
        }

        @Override
        public void instantiateUI(View rootView, Activity activity) {
            super.instantiateUI(rootView, activity);
            feedTitle = (TextView) rootView.findViewById(R.id.book_store_feed_big_banner_img_title);
            feedDes = (TextView) rootView.findViewById(R.id.book_store_feed_big_banner_img_des);
            feedCover = (ImageView) rootView.findViewById(R.id.book_store_feed_big_banner_img_cover);
            feedTag1 = (TextView) rootView.findViewById(R.id.book_store_feed_big_banner_img_tag1);
            feedTag2 = (TextView) rootView.findViewById(R.id.book_store_feed_big_banner_img_tag2);
            feedUCount = (TextView) rootView.findViewById(R.id.book_store_feed_big_banner_img_ucount);
            eyeImg = (ImageView) rootView.findViewById(R.id.book_store_big_banner_u_eye);
        }

        @Override
        public void renderView(Object renderObject, ViewHolderListener listener) {
            super.renderView(renderObject, listener);
            FeedData.FeedBook feedBook = (FeedData.FeedBook) renderObject;
            feedDes.setText(feedBook.description);
            // bookName is preferred, and title is used when bookName is null or empty.
            if (!TextUtils.isEmpty(feedBook.bookName)) {
                feedTitle.setText(feedBook.bookName);
            } else {
                feedTitle.setText(feedBook.title);
            }
            ImageLoader.loadWithCrossFade(feedCover, feedBook.coverUrl);

            // Both tags are hidden first because holders are reused across pages. Without this, a
            // page with fewer tags would still show the previous page's tags.
            feedTag1.setVisibility(View.GONE);
            feedTag2.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(feedBook.tags)) {
                // Only the first two comma-separated values are shown; for example "a,b,c" shows a
                // and b and drops c.
                String[] tags = feedBook.tags.split(",");
                if (tags.length >= 2) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag2.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                    feedTag2.setText(tags[1]);
                } else if (tags.length == 1) {
                    feedTag1.setVisibility(View.VISIBLE);
                    feedTag1.setText(tags[0]);
                }
            }

            // Reset for the same reuse reason as the tags: the eye icon and the reader count
            // appear only when readerDesc is non-empty.
            eyeImg.setVisibility(View.GONE);
            feedUCount.setVisibility(View.GONE);
            String readerDesc = feedBook.readerDesc;
            if (!TextUtils.isEmpty(readerDesc)) {
                eyeImg.setVisibility(View.VISIBLE);
                feedUCount.setVisibility(View.VISIBLE);
                feedUCount.setText(readerDesc);
            }

            HashMap<String, String> extra = new HashMap<>();
            extra.put("plv", String.valueOf(pageLevel));
            rootView.setOnClickListener(v -> {
                // The event URL, with code "33-9-2" and the book's itemId, is built when the click
                // happens. The outer block and module ids go along as extra arguments.
                FeedBigBannerViewHolder.this.mViewHolderListener.onClickListener(feedBook, BiStoreEngine.getInstance().buildEventUrl(preTrace, "33-9-2", feedBook.itemId + "", extra), FeedBigBannerViewHolder.this.feedBlockId, FeedBigBannerViewHolder.this.feedModuleId);
            });
        }

        public void setPreTrace(String trace) {
            this.preTrace = trace;
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            try {
                feedCover.setImageBitmap(null);
            } catch (Exception e) {
                YYLog.logE("recycled_tag", e.getMessage());
            }
        }
    }
}

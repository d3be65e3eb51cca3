package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;

import model.BookItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The rank banner drawn as large covers (type 29): each card shows one ranked book with its
 * cover, name, intro, rank text and "n/total" counter. Title, data and exposure work as in
 * {@link RankBanner}.
 */
public class RankBanner3D extends RankBanner {

    public RankBanner3D(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        if (adapter == null) {
            adapter = new Banner3DAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    private static class Banner3DAdapter extends RankBannerAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_book_store_item_type_banner_item_style3d, parent, false);
            return new Banner3DItemHolder(view, null, nextTrace);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((Banner3DItemHolder) holder).nextTrace = nextTrace;
            ((Banner3DItemHolder) holder).bind(objectList.get(position), position + 1, objectList.size());
        }
    }

    static class Banner3DItemHolder extends RankBaseBanner.BannerBaseViewHolder {
        private ImageView cover;
        private TextView name;
        private TextView intro;
        private TextView rank;
        private TextView pageNum;
        private TextView pageCount;
        private BookItem bean;

        Banner3DItemHolder(@NonNull View itemView, Activity activity, String nextTrace) {
            super(itemView, activity, nextTrace);
        }

        @Override
        public void instantiateUI(View view, Activity activity) {
            super.instantiateUI(view, activity);
            cover = view.findViewById(R.id.iv_cover);
            name = view.findViewById(R.id.tv_name);
            intro = view.findViewById(R.id.tv_intro);
            rank = view.findViewById(R.id.tv_banner_rank);
            pageNum = view.findViewById(R.id.tv_page_num);
            pageCount = view.findViewById(R.id.tv_page_account);
        }

        void bind(Object object, int curr, int total) {
            viewRenderObject = object;
            if (!(object instanceof BookItem)) {
                bean = null;
                return;
            }
            bean = (BookItem) object;
            BookItem book = bean;
            if (name != null) {
                name.setText(book.bookName);
            }
            if (intro != null) {
                intro.setText(book.introOrRec);
            }
            if (rank != null) {
                if (!TextUtils.isEmpty(book.exponentDesc)) {
                    rank.setText(book.exponentDesc);
                } else if (!TextUtils.isEmpty(book.classifyOrTag)) {
                    rank.setText(book.classifyOrTag + " NO.1");
                } else {
                    rank.setText("");
                }
            }
            if (pageNum != null && pageCount != null) {
                pageNum.setText(total > 1 ? String.valueOf(curr) : "");
                pageCount.setText(total > 1 ? "/" + total : "");
            }
            ImageLoader.loadCenterCropRounded(cover, TextUtils.isEmpty(book.coverUrl) ? book.bookCover : book.coverUrl, 6);
            itemView.setOnClickListener(v -> {
                String nextNextTrace = ClickTracker.getInstance().joinIdentifier(nextTrace, "33-8-1", String.valueOf(book.bookId));
                Map<String, Object> query = ClickTracker.getInstance().buildQueryMap(book.bookId, nextTrace, plv());
                if (3 == book.source) {
                    query.put("book_store_recom", "1");
                }
                ClickTracker.getInstance().addBiData("33-8-1", "click", query);
                if (v.getContext() instanceof Activity) {
                    AppInfoUtil.dispatchUrl((Activity) v.getContext(), book.jumpUrl, "", nextNextTrace, pageLevel);
                }
            });
        }

        private Map<String, String> plv() {
            HashMap<String, String> params = new HashMap<>();
            params.put("plv", String.valueOf(pageLevel));
            return params;
        }

        @Override
        protected void viewExpose(HashMap<String, String> preMap, HashMap<String, String> nowMap) {
            if (bean == null) {
                return;
            }
            String key = "33-8-1" + bean.bookId;
            nowMap.put(key, key);
            if (!preMap.containsKey(key)) {
                Map<String, Object> query = ClickTracker.getInstance().buildQueryMap(bean.bookId, nextTrace, plv());
                if (3 == bean.source) {
                    query.put("book_store_recom", "1");
                }
                ClickTracker.getInstance().addBiData("33-8-1", "show", query);
            }
        }

        @Override
        public void viewRecycled() {
            super.viewRecycled();
            if (cover != null) {
                cover.setImageBitmap(null);
            }
        }
    }
}

/*
 * Shows a list of category items as rounded, centre-cropped banner images in a BannerPager and
 * forwards taps to an optional callback. The list is kept as given, not copied, and a tap reports
 * the item together with the position it was bound at.
 */
package com.evveza.adreader.ui.main.bookclassify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evveza.adreader.R;
import com.evveza.adreader.util.ValueCallback2;
import com.evveza.adreader.view.banner.BannerPager;
import com.evveza.common.util.RoundedCornersTransform;

import java.util.List;

/**
 * 分类页 banner 的 Adapter
 */
public class BookClassifyBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    Context context;
    List<model.ClassifyListResponse.ClassifyItem> items;

    private ValueCallback2<model.ClassifyListResponse.ClassifyItem> itemClickListener;

    public BookClassifyBannerAdapter(Context context, List<model.ClassifyListResponse.ClassifyItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does nothing until setItemClickListener has been called; the index is not range-checked here
     * because it comes from a bound position.
     */
    private void dispatchClick(int index, View view) {
        if (itemClickListener != null) {
            itemClickListener.onResult(items.get(index), index);
        }
    }

    /**
     * Returns null for a null list or an index outside 0 to size minus 1, so callers can probe any
     * index.
     */
    public model.ClassifyListResponse.ClassifyItem getItem(int index){
        if (items != null && index < items.size() && index >= 0) {
            return items.get(index);
        }
        return null;
    }

    public void setItemClickListener(ValueCallback2<model.ClassifyListResponse.ClassifyItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager sees 0 items instead of failing.
        if (items == null || items.size() <= 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
        // Centre crop runs first and the rounded-corner transform with radius 10 second, so the
        // corners are cut from the cropped image.
        Glide.with(context)
                .load(items.get(position).getImageUrl())
                .apply(new RequestOptions().transform(new CenterCrop(),
                        new RoundedCornersTransform(context,
                                10.0F, true, true, false, false)))
                .into((AppCompatImageView) holder.getView(R.id.banner_iv));
        // The click lambda captures position at bind time and is replaced on each rebind.
        holder.itemView.setOnClickListener(v -> dispatchClick(position, v));
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_book_classify_banner, parent, false);
        BannerPager.BannerViewHolder holder = new BannerPager.BannerViewHolder(itemView);
        return holder;
    }
}

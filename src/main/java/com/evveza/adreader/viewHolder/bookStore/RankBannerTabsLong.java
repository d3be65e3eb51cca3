package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

import java.util.List;

/**
 * Horizontal rank cards, one per rank list, each with the list's first nine books.
 */
public class RankBannerTabsLong extends RankBaseBanner {
    private RankTabsAdapter adapter;

    public RankBannerTabsLong(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        if (adapter == null) {
            adapter = new RankTabsAdapter(9);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void renderView(Object object, BaseViewHolder.ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> lists = renderObject.map.get(renderObject.mapKey);
        adapter.setData(lists, renderObject.preTrace + "_" + renderObject.getSectionTrace(), pageLevel);
        leftImg.setVisibility(View.GONE);
        rightImg.setVisibility(lists != null && lists.size() > 1 ? View.VISIBLE : View.GONE);
        recyclerView.postDelayed(this::findVisibleItem, 50);
    }
}

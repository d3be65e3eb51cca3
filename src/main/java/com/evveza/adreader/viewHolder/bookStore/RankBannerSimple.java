package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

import app.model2.BookList;

import java.util.List;

/**
 * Rank cards under a plain title: the title is the first rank list's name and each card shows one
 * list's first three books.
 */
public class RankBannerSimple extends RankBaseBanner {
    private RankTabsAdapter adapter;
    private TextView titleView;

    public RankBannerSimple(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.header_with_title);
        if (adapter == null) {
            adapter = new RankTabsAdapter(3);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookStoreRenderObject)) {
            return;
        }
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        List<Object> lists = renderObject.map.get(renderObject.mapKey);
        if (titleView != null) {
            if (lists != null && !lists.isEmpty() && lists.get(0) instanceof BookList) {
                titleView.setText(((BookList) lists.get(0)).displayName);
            } else {
                titleView.setText("");
            }
        }
        adapter.setData(lists, renderObject.preTrace + "_" + renderObject.getSectionTrace(), pageLevel);
        leftImg.setVisibility(View.GONE);
        rightImg.setVisibility(lists != null && lists.size() > 1 ? View.VISIBLE : View.GONE);
        recyclerView.postDelayed(this::findVisibleItem, 50);
    }
}

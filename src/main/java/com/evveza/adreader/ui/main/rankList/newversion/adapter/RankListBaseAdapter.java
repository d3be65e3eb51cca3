/*
 * Base for rank-list adapters built on BaseListAdapter2. It inflates each row from the layout id a
 * subclass returns for the view type and wraps it in a CommonViewHolder, leaving binding to
 * subclasses.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collection;

public abstract class RankListBaseAdapter<T> extends BaseListAdapter2<T, CommonViewHolder> {

    @NonNull
    @Override
    protected CommonViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createItemView(parent, getItemLayoutId(viewType));
        return new CommonViewHolder(view);

    }

    protected abstract int getItemLayoutId(int viewType);

    public RankListBaseAdapter(Collection<T> items) {
        super(items);
    }

    public RankListBaseAdapter() {
        super();
    }

    public RankListBaseAdapter(T[] items) {
        super(items);
    }
}

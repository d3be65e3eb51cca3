package com.evveza.adreader.ui.main.rankList.newversion.pop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items. Each row view is inflated from {@link #getLayoutId()}
 * once and keeps its holder in its tag; subclasses find the row's views and bind one item.
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {
    protected final Context context;
    private final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /** Finds the row's views and keeps them in a holder. */
    protected abstract VH createViewHolder(View view);

    protected abstract void bindView(VH holder, T item, int position);

    /** Replaces the items and redraws the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindView(holder, getItem(position), position);
        return convertView;
    }
}

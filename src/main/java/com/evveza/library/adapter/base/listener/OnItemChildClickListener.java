package com.evveza.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on one of an item's child views named by addChildClickViewIds; view is that child,
 * position the item's index in the data.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

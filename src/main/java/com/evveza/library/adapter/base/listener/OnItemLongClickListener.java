package com.evveza.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.library.adapter.base.BaseQuickAdapter;

/**
 * A long press on an item; position is the item's index in the data. Returns whether it was
 * handled.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

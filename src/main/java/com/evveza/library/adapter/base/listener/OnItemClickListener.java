package com.evveza.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an item; position is the item's index in the adapter's data (headers not counted).
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}

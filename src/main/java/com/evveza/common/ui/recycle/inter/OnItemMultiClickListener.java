package com.evveza.common.ui.recycle.inter;

import android.view.View;

/**
 * Clicks on a part of a row (not the whole row), told with the row's position and item. A row calls
 * onSingleClick or onDoubleClick from its own view listeners.
 *
 * @param <T> the item type
 */
public interface OnItemMultiClickListener<T> {

    void onSingleClick(View view, int position, T item);

    void onDoubleClick(View view, int position, T item);
}

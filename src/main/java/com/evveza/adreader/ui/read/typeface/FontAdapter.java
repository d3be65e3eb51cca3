/*
 * Supplies FontItem rows to a RecyclerAdapter, giving every row layout item_read_font and a
 * FontItemHolder; the adapter keeps no state of its own.
 */
package com.evveza.adreader.ui.read.typeface;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class FontAdapter extends RecyclerAdapter<FontItem> {
    public FontAdapter(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    protected int getItemViewType(int position, FontItem data) {
        // A constant view type means every font row can reuse any recycled holder.
        return R.layout.item_read_font;
    }

    @Override
    protected ViewHolder<FontItem> onCreateViewHolder(View root, int viewType) {
        return new FontItemHolder(root);
    }

    @Override
    public void update(FontItem data, ViewHolder<FontItem> holder) {

    }
}

/*
 * Supplies ToneItem rows to the tone picker. Every row gets the same layout and a ToneViewHolder,
 * and all drawing happens in ToneViewHolder.onBind.
 */
package com.evveza.adreader.ui.speech.tone;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ToneAdapter extends RecyclerAdapter<ToneItem> {

    public ToneAdapter(Context context, IBaseListener listener) {
        super(context, listener);
    }


    /**
     * Does nothing; the row is drawn by ToneViewHolder.onBind from the item's state and progress.
     */
    @Override
    public void update(ToneItem toneItem, ViewHolder<ToneItem> holder) {

    }

    @Override
    protected int getItemViewType(int position, ToneItem toneItem) {
        // Every position returns the same value, so all rows share one view type and any recycled
        // view can be reused for any tone.
        return R.layout.item_speech_tone;
    }

    @Override
    protected ViewHolder<ToneItem> onCreateViewHolder(View root, int viewType) {
        return new ToneViewHolder(root);
    }
}

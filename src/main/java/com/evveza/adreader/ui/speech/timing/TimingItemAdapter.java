/*
 * Adapter for the timer list: every row uses the item_speech_timing layout and is bound by
 * TimingViewHolder, which reads selection and count from the IBaseListener passed in, in practice
 * TimingDialogFragment. update does nothing.
 */
package com.evveza.adreader.ui.speech.timing;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class TimingItemAdapter extends RecyclerAdapter<String> {

    public TimingItemAdapter(Context ctx, IBaseListener core) {
        super(ctx, core);
    }

    @Override
    protected int getItemViewType(int position, String data) {
        return R.layout.item_speech_timing;
    }

    @Override
    protected ViewHolder<String> onCreateViewHolder(View root, int viewType) {
        return new TimingViewHolder(root);
    }

    @Override
    public void update(String data, ViewHolder<String> holder) {

    }

}

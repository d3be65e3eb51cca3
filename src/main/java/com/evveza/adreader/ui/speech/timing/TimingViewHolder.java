/*
 * Binds one timer row: "0" is labelled 不开启 and any other value gets a 分钟 suffix. The row whose
 * position equals the owner's selected index is highlighted, and the last row hides its divider.
 */
package com.evveza.adreader.ui.speech.timing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class TimingViewHolder extends RecyclerAdapter.ViewHolder<String> {
    private ConstraintLayout root;
    private TextView textView;
    private FrameLayout divider;

    public TimingViewHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.item_speech_timing_root);
        textView = itemView.findViewById(R.id.item_speech_timing_tv);
        divider = itemView.findViewById(R.id.item_speech_timing_line);
    }

    @Override
    protected void onBind(String data, int pos, Context context, IBaseListener listener) {
        // On empty data or missing listener or context the row is left as it was, so a recycled
        // view keeps its earlier text and colours.
        if (TextUtils.isEmpty(data) || listener == null || context == null || context.getResources() == null) {
            return;
        }
        // For example "30" becomes "30分钟", while "0" gets its own label instead of "0分钟".
        if ("0".equals(data)) {
            textView.setText("不开启");
        } else {
            textView.setText(data + "分钟");
        }
        // The cast requires the adapter's listener to implement TimingOptions, which
        // TimingDialogFragment does by passing itself.
        TimingOptions options = (TimingOptions) listener;
        if (options.getSelectedIndex() == pos) {
            root.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
            textView.setTextColor(context.getResources().getColor(R.color.color_speech_time_select));
        } else {
            root.setBackgroundColor(context.getResources().getColor(R.color.color_transparent));
            textView.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        // With the five timer options, only position 4 hides its divider.
        if (pos == options.getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}

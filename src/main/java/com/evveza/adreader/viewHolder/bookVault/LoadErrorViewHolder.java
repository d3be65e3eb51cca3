package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Footer row shown when loading the next page failed. A tap reports the row to the list
 * (onClickListener with the bound object and "retry"), which loads the page again.
 */
public class LoadErrorViewHolder extends BaseViewHolder {
    public static final String ACTION_RETRY = "retry";

    private TextView textView;

    public LoadErrorViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        textView = view.findViewById(R.id.item_vh_text);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        View clickView = textView != null ? textView : itemView;
        if (listener != null) {
            clickView.setOnClickListener(v -> listener.onClickListener(object, ACTION_RETRY));
        } else {
            clickView.setOnClickListener(null);
        }
    }
}

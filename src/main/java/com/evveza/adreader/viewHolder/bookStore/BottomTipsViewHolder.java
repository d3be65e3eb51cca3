package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Footer row of a list with a text line ("no more content"). A String render object replaces the
 * text; anything else keeps the layout's text.
 */
public class BottomTipsViewHolder extends BaseViewHolder {
    private TextView tipsView;

    public BottomTipsViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        tipsView = view.findViewById(R.id.item_vh_text);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (tipsView != null && object instanceof String && !((String) object).isEmpty()) {
            tipsView.setText((String) object);
        }
    }
}

/*
 * Holds one TextView, found by id in the header row, and sets the tip text shown in it.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class TipsViewHolder extends RecyclerView.ViewHolder {
    protected TextView tipsView = null;

    public TipsViewHolder(View itemView, @IdRes int textViewId) {
        super(itemView);

        tipsView = itemView.findViewById(textViewId);
    }

    public void bindTips(String tips) {
        tipsView.setText(tips);
    }
}

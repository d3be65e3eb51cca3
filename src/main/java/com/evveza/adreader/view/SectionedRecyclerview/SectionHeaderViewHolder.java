package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Holder of the tip row above the classify sections; the same row as TipsViewHolder (one text
 * found by textViewId, set with bindTips).
 */
public class SectionHeaderViewHolder extends TipsViewHolder {

    public SectionHeaderViewHolder(View itemView, @IdRes int textViewId) {
        super(itemView, textViewId);
    }
}

package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Empty spacer row between two blocks of a book store page (types 26 and 27, which differ only in
 * their layout's height).
 */
public class BlockFillViewHolder extends BaseViewHolder {

    public BlockFillViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }
}

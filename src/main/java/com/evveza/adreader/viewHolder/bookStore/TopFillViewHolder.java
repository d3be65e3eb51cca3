package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Empty spacer row at the top of a book store page (type 25); it only takes up its layout's
 * height.
 */
public class TopFillViewHolder extends BaseViewHolder {

    public TopFillViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }
}

package com.evveza.adreader.ui.main.widget.BookStoreTSViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;

/**
 * The recommend book list of layout_ts_bs_three_layout: up to three book rows
 * (see {@link BookStoreTSViewGroup#setData}).
 */
public class TSThreeBooksView extends BookStoreTSViewGroup {

    public TSThreeBooksView(Context context) {
        super(context);
    }

    public TSThreeBooksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

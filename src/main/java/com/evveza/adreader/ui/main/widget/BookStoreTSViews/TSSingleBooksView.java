package com.evveza.adreader.ui.main.widget.BookStoreTSViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;

import java.util.List;

/**
 * The recommend book view of layout_ts_bs_single_layout: always the single-book style, one row
 * for the first book.
 */
public class TSSingleBooksView extends BookStoreTSViewGroup {

    public TSSingleBooksView(Context context) {
        super(context);
    }

    public TSSingleBooksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<BookShelfRecommend._$5Bean.ListBeanXXX> books, int style) {
        super.setData(books, 1);
    }
}

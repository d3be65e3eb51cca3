package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container at the top of the bookshelf header (module_view_holder_book_shelf_header) that the
 * header's view holder fills.
 */
public class BookShelfHeader extends FrameLayout {

    public BookShelfHeader(Context context) {
        super(context);
    }

    public BookShelfHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.util.http.ImageLoader;

import java.util.List;

/**
 * The book list of the shelf recommend dialog: one row (layout_ts_bs_single) per book, each with
 * cover, name, intro and classify, a read button and an add-to-shelf button. Style 1 shows only
 * the first book; other styles show up to three. Clicks go to the BookStoreListener with the
 * row's index as clickID.
 */
public class BookStoreTSViewGroup extends LinearLayout {

    public interface BookStoreListener {
        void onBookItemClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID);

        void onReadClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID);

        void onAddShelfClick(BookShelfRecommend._$5Bean.ListBeanXXX item, int clickID);
    }

    private static final int MAX_BOOKS = 3;

    private BookStoreListener listener;

    public BookStoreTSViewGroup(Context context) {
        this(context, null);
    }

    public BookStoreTSViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(BookStoreListener listener) {
        this.listener = listener;
    }

    public void setData(List<BookShelfRecommend._$5Bean.ListBeanXXX> books, int style) {
        removeAllViews();
        if (books == null || books.isEmpty()) return;
        int count = style == 1 ? 1 : Math.min(MAX_BOOKS, books.size());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            BookShelfRecommend._$5Bean.ListBeanXXX book = books.get(i);
            if (book == null) continue;
            View row = inflater.inflate(R.layout.layout_ts_bs_single, this, false);
            bindRow(row, book, i);
            addView(row);
        }
    }

    private void bindRow(View row, BookShelfRecommend._$5Bean.ListBeanXXX book, int index) {
        setText(row, R.id.tv_name, book.getBookName());
        setText(row, R.id.tv_detail, book.getBookIntro());
        setText(row, R.id.tv_classify, book.getClassifyTag());
        ImageView cover = row.findViewById(R.id.iv_cover_img);
        if (cover != null && !TextUtils.isEmpty(book.getBookCover())) {
            ImageLoader.loadImageDefault(getContext(), book.getBookCover(), cover);
        }
        row.setOnClickListener(v -> {
            if (listener != null) listener.onBookItemClick(book, index);
        });
        OnClickListener read = v -> {
            if (listener != null) listener.onReadClick(book, index);
        };
        setClick(row, R.id.tv_read, read);
        setClick(row, R.id.tv_read_book, read);
        OnClickListener shelf = v -> {
            if (listener != null) listener.onAddShelfClick(book, index);
        };
        setClick(row, R.id.rl_shelf, shelf);
        setClick(row, R.id.tv_shelf, shelf);
    }

    private static void setText(View row, int id, String text) {
        View view = row.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text == null ? "" : text);
        }
    }

    private static void setClick(View row, int id, OnClickListener click) {
        View view = row.findViewById(id);
        if (view != null) view.setOnClickListener(click);
    }
}

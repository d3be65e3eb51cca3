package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.model.BookShelfItem;

import app.binding.BookCoverForReaderBinding;

/**
 * The book's cover page at the start of the first chapter: cover art, title and author, and a
 * listen button that shows while listening is offered. The reading screen is told when the cover
 * is shown, dismissed or its listen button is tapped.
 */
public class CoverView extends FrameLayout {

    /** What the reading screen hears from the cover page. */
    public interface CoverViewListener {
    }

    /** Taps on the cover page. */
    public interface CoverListener {
        void onCoverListenClick();
    }

    private BookCoverForReaderBinding binding;
    private BookShelfItem book;
    private String trace = "";
    private int skin;
    private int flipMode;
    private boolean showing;
    private boolean listenVisible;
    private CoverListener coverListener;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            binding = BookCoverForReaderBinding.inflate(LayoutInflater.from(context), this, true);
            binding.ivTts.setOnClickListener(v -> {
                if (coverListener != null) {
                    coverListener.onCoverListenClick();
                }
            });
        } catch (RuntimeException e) {
            // Without its layout the cover shows nothing but still takes part in paging.
            binding = null;
        }
    }

    public void setCoverListener(CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    public String getTrace() {
        return trace;
    }

    /** Colours the cover for the reader's skin; the flip mode decides whether the page is opaque. */
    public CoverView setTheme(int skin, int flipMode) {
        this.skin = skin;
        this.flipMode = flipMode;
        boolean night = skin == 6;
        setBackgroundColor(flipMode == 4 ? Color.TRANSPARENT : (night ? 0xFF1A1A1A : 0xFFF5F1E8));
        if (binding != null) {
            int text = night ? 0xFF8A8A8A : 0xFF333333;
            binding.bookName.setTextColor(text);
            binding.bookAuthor.setTextColor(text);
        }
        return this;
    }

    public CoverView setBook(BookShelfItem book, int flipMode) {
        this.book = book;
        this.flipMode = flipMode;
        if (binding != null && book != null) {
            binding.bookName.setText(book.getBookName());
            binding.bookAuthor.setText(book.getAuthor());
        }
        return this;
    }

    public BookShelfItem getBook() {
        return book;
    }

    /** Shows or hides the listen button. */
    public void updateListenState(boolean visible) {
        listenVisible = visible;
        if (binding != null) {
            binding.ivTts.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isListenVisible() {
        return listenVisible;
    }

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** The cover page is the one being read (it may be hidden for a while by a dialog). */
    public boolean isShowing() {
        return showing;
    }

    public boolean isCoverShowing() {
        return showing && getVisibility() == View.VISIBLE;
    }

    /** Leaves the cover page for good. */
    public void dismissCover() {
        showing = false;
        setVisibility(View.GONE);
    }
}

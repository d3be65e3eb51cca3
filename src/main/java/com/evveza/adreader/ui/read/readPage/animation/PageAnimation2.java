package com.evveza.adreader.ui.read.readPage.animation;

import android.graphics.Bitmap;

/**
 * One page bitmap of the animation ring. It remembers which page was drawn into it (the page's draw
 * key and type), for which ring position and whether the drawing is complete, so the loader can
 * reuse it or redraw it. Pages of the overlay types (ad, cover, paying, recommendation, detail)
 * are shown by a view of their own that the animation moves instead of drawing the bitmap.
 */
public class PageAnimation2 {
    static final int TYPE_NORMAL = 1;
    static final int TYPE_EMPTY = 6;

    public Bitmap bitmap;
    /** Type of the page drawn here (PageLoader's page types), 0 before any drawing. */
    public int pageType;
    private int cursor = Integer.MIN_VALUE;
    private int seq;
    private int pageKey;
    private volatile boolean bufferValid;
    private int contentOffset;

    public PageAnimation2(int width, int height) {
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** True when the page is shown by an overlay view rather than by this bitmap. */
    public boolean hasOverlay() {
        return pageType != 0 && pageType != TYPE_NORMAL && pageType != TYPE_EMPTY;
    }

    /** True when the overlay covers the whole page, so the bitmap is drawn clipped instead. */
    public boolean isFullPage() {
        return false;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getSeq() {
        return seq;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getCursor() {
        return cursor;
    }

    public void setPageData(int pageKey, int pageType) {
        this.pageKey = pageKey;
        this.pageType = pageType;
    }

    public void setBufferValid(boolean valid) {
        this.bufferValid = valid;
    }

    public boolean isBufferValid() {
        return bufferValid;
    }

    /** The bitmap already shows this page at this ring position. */
    public boolean canReuse(int cursor, int pageKey, int pageType) {
        return bufferValid && bitmap != null && this.cursor == cursor && this.pageKey == pageKey
                && this.pageType == pageType;
    }

    /**
     * The bitmap has to be drawn for the ring position: it was drawn for another one, or its drawing
     * is not complete (or was invalidated).
     */
    public boolean needsRedraw(int cursor, boolean isForward, int seq) {
        return !bufferValid || this.cursor != cursor;
    }

    public void invalidate() {
        bufferValid = false;
    }

    /** Vertical shift of the text in scroll mode. */
    public void setContentOffset(int contentOffset) {
        this.contentOffset = contentOffset;
    }

    public int getContentOffset() {
        return contentOffset;
    }

    public void recycle() {
        bufferValid = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}

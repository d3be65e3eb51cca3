package com.evveza.adreader.ui.read.readPage.paging;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Cached text metrics of the reader's paints: line heights of body and title text, the width of
 * one CJK character and per-character widths. refreshMetrics must run after a paint changes.
 */
public class TextMeasurer {
    private static final String SAMPLE_CHAR = "\u4e2d";

    private final Paint textPaint;
    private final Paint titlePaint;
    private final Paint infoPaint;
    private final Map<String, Float> charWidths = new HashMap<>();
    private float bodyLineHeight;
    private float titleLineHeight;
    private float charSize;
    private float ascent;
    private float infoTextHeight;

    public TextMeasurer(Paint textPaint, Paint titlePaint, Paint infoPaint) {
        this.textPaint = textPaint;
        this.titlePaint = titlePaint;
        this.infoPaint = infoPaint;
        refreshMetrics();
    }

    public void refreshMetrics() {
        charWidths.clear();
        bodyLineHeight = textPaint.getTextSize();
        titleLineHeight = titlePaint.getTextSize();
        charSize = textPaint.measureText(SAMPLE_CHAR);
        Paint.FontMetrics info = infoPaint.getFontMetrics();
        ascent = Math.abs(info.ascent);
        infoTextHeight = info.descent - info.ascent;
    }

    public float getBodyLineHeight() {
        return bodyLineHeight;
    }

    public float getTitleLineHeight() {
        return titleLineHeight;
    }

    /** Width of one full-width character of body text. */
    public float getCharSize() {
        return charSize;
    }

    /** Ascent of the info (header and footer) text. */
    public float getAscent() {
        return ascent;
    }

    /** Height of the info text. */
    public float getTextHeight() {
        return infoTextHeight;
    }

    public float measureChar(String c) {
        Float w = charWidths.get(c);
        if (w == null) {
            w = textPaint.measureText(c);
            charWidths.put(c, w);
        }
        return w;
    }

    public float measureString(String s) {
        return s == null ? 0 : textPaint.measureText(s);
    }
}

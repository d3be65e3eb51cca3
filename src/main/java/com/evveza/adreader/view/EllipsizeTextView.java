package com.evveza.adreader.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for book intros: when the text needs more lines than allowed it is cut at the last
 * visible line, ended with "…" plus an optional suffix (setEllipsizeText), and the callback is told
 * the number of the last line shown and how far that line's bottom is from the view's bottom (so a
 * "more" button can sit on it). setMatchText colours every occurrence of a word.
 */
public class EllipsizeTextView extends AppCompatTextView {

    /** line: number of lines shown; bottom: distance in px from the last line's bottom to the view's bottom. */
    public interface EllipsizeCallBack {
        void onEllipsize(int line, int bottom);
    }

    private EllipsizeCallBack ellipsizeCallBack;
    private CharSequence fullText;
    private String ellipsizeText = "";
    private int ellipsizeColor;
    private String matchText = "";
    private int matchColor;
    private boolean applying;
    private int maxLinesValue;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizeCallBack(EllipsizeCallBack callBack) {
        this.ellipsizeCallBack = callBack;
    }

    /** Suffix after "…" when the text is cut, in the given colour (0 = text colour). */
    public void setEllipsizeText(String text, int color) {
        this.ellipsizeText = text == null ? "" : text;
        this.ellipsizeColor = color;
        requestLayout();
    }

    /** Colours every occurrence of text (0 or empty text = no colouring). */
    public void setMatchText(String text, int color) {
        this.matchText = text == null ? "" : text;
        this.matchColor = color;
        if (!applying) {
            applyText(fullText);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!applying) {
            fullText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    @Override
    public void setMaxLines(int maxLines) {
        maxLinesValue = maxLines;
        super.setMaxLines(maxLines);
        if (!applying && fullText != null) {
            applyText(fullText);
        }
    }

    private CharSequence colourMatches(CharSequence text) {
        if (TextUtils.isEmpty(matchText) || matchColor == 0 || text == null) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String plain = text.toString();
        int from = 0;
        int index;
        while ((index = plain.indexOf(matchText, from)) >= 0) {
            builder.setSpan(new ForegroundColorSpan(matchColor), index, index + matchText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + matchText.length();
        }
        return builder;
    }

    private void applyText(CharSequence text) {
        applying = true;
        try {
            super.setText(colourMatches(text), BufferType.NORMAL);
        } finally {
            applying = false;
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null || applying || maxLinesValue <= 0 || maxLinesValue == Integer.MAX_VALUE) {
            return;
        }
        int lineCount = layout.getLineCount();
        boolean cut = lineCount > maxLinesValue || (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0);
        if (!cut || fullText == null) {
            return;
        }
        int lastLine = Math.min(lineCount, maxLinesValue) - 1;
        String suffix = "\u2026" + ellipsizeText;
        int end = layout.getLineEnd(lastLine);
        CharSequence full = fullText;
        int keep = Math.max(layout.getLineStart(lastLine), Math.min(end, full.length()) - suffix.length() - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(colourMatches(full.subSequence(0, keep)));
        int suffixStart = builder.length();
        builder.append(suffix);
        if (ellipsizeColor != 0 && !TextUtils.isEmpty(ellipsizeText)) {
            builder.setSpan(new ForegroundColorSpan(ellipsizeColor), suffixStart + 1, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int lineBottom = layout.getLineBottom(lastLine) + getPaddingTop();
        int distance = Math.max(0, getHeight() - lineBottom);
        applying = true;
        try {
            super.setText(builder, BufferType.SPANNABLE);
        } finally {
            applying = false;
        }
        if (ellipsizeCallBack != null) {
            ellipsizeCallBack.onEllipsize(lastLine + 1, distance);
        }
    }
}

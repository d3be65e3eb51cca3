package com.evveza.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.evveza.common.util.LanguageUtil;

/**
 * Text view that shows every text in the current script: LanguageUtil.getRealStr converts it to
 * traditional or simplified Chinese. Setting the current text again converts it anew after a
 * language switch.
 */
public class LanguageTextView extends AppCompatTextView {

    public LanguageTextView(Context context) {
        super(context);
    }

    public LanguageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LanguageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0) {
            text = LanguageUtil.getRealStr(text.toString());
        }
        super.setText(text, type);
    }
}

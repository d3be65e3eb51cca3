package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fades its picture in whenever a new one is set (banner covers).
 */
public class AlphaAnimImageView extends AppCompatImageView {

    private static final long FADE_MS = 300;

    public AlphaAnimImageView(Context context) {
        super(context);
    }

    public AlphaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        super.setImageDrawable(drawable);
        if (drawable != null && drawable != old && isAttachedToWindow()) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_MS).start();
        }
    }
}

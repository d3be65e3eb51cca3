package com.evveza.adreader.ui.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a bottom tab that can play an animation in place of the plain icon.
 */
public class AnimationTabView extends AppCompatImageView {

    public AnimationTabView(Context context) {
        super(context);
    }

    public AnimationTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

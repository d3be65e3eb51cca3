package com.evveza.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * Tracked image view (see com.evveza.adreader.view.YYImageView) that also remembers which drawable
 * resources it shows: android:src / android:background from the layout, then every
 * setImageResource / setBackgroundResource. A language switch can then set them again so the
 * images of the new locale load. -1 means no resource is known.
 */
public class YYImageView extends com.evveza.adreader.view.YYImageView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int imageResId = -1;
    private int backgroundId = -1;

    public YYImageView(Context context) {
        this(context, null);
    }

    public YYImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            if (src != 0) {
                imageResId = src;
            }
            int background = attrs.getAttributeResourceValue(ANDROID_NS, "background", 0);
            if (background != 0) {
                backgroundId = background;
            }
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        imageResId = resId != 0 ? resId : -1;
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        backgroundId = resId != 0 ? resId : -1;
    }

    /**
     * The image resource last set, or -1.
     */
    public int getImageResId() {
        return imageResId;
    }

    /**
     * The background resource last set, or -1.
     */
    public int getBackgroundId() {
        return backgroundId;
    }
}

// Stand-in for ShapeView (com.hjq.shape, published only outside Maven Central): builds the
// GradientDrawable background of a Shape* view.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Holds the background settings of one view. {@link #intoBackground()} applies them: it recolours
 * the view's GradientDrawable background (keeping its shape and corners) or sets a new one.
 */
public class ShapeDrawableBuilder {
    private final View view;
    private Integer solidColor;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    /** The fill colour (ARGB). */
    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    /** The fill colour last set, or 0 if none. */
    public int getSolidColor() {
        return solidColor == null ? 0 : solidColor;
    }

    /** Builds the drawable from the settings, starting from the view's current gradient background. */
    public GradientDrawable buildBackgroundDrawable() {
        Drawable current = view.getBackground();
        GradientDrawable drawable = current instanceof GradientDrawable
                ? (GradientDrawable) current.mutate()
                : new GradientDrawable();
        if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        return drawable;
    }

    /** Sets the built drawable as the view's background. */
    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }
}

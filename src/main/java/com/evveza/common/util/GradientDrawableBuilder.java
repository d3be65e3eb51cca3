package com.evveza.common.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Fluent builder for a rectangle GradientDrawable with rounded corners and a fill colour.
 * The builder can be reused: each build() makes a new drawable from the current settings.
 */
public final class GradientDrawableBuilder {

    private float cornerRadius;
    private int solidColor;

    private GradientDrawableBuilder() {
    }

    public static GradientDrawableBuilder newBuilder() {
        return new GradientDrawableBuilder();
    }

    /** Corner radius in px. */
    public GradientDrawableBuilder cornerRadius(float radiusPx) {
        this.cornerRadius = radiusPx;
        return this;
    }

    public GradientDrawableBuilder solidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(solidColor);
        return drawable;
    }
}

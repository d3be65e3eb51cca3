/*
 * Gives the ShapeAttrs getters for the plain shape view, each returning an index into the
 * R.styleable.ShapeView array. It matches ShapeTextViewAttrs getter for getter, without the text
 * getters. Its constants only fit a TypedArray obtained with R.styleable.ShapeView, because the
 * same getter on ShapeTextViewAttrs indexes a different array. The class is final and has no
 * fields; the default and fallback come from ShapeAttrDefaults, called with this instance.
 */
package app.shape;

import com.evveza.common.R;

public final class ShapeViewAttrs implements ShapeAttrs {

    /**
     * Gradient geometry indexes, one each: centre X and Y, gradient radius, inner radius and
     * thickness with their ratio forms, and useLevel.
     */
    @Override
    public int getCenterX() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeView_shape_gradientRadius;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeView_shape_innerRadius;
    }

    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeView_shape_thickness;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeView_shape_useLevel;
    }

    /**
     * pressed_alpha has no shape_ prefix, so its XML name stands apart from the other attributes.
     */
    @Override
    public int getPressedAlpha() {
        return R.styleable.ShapeView_pressed_alpha;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public int getLineGravity() {
        return R.styleable.ShapeView_shape_lineGravity;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeView_shape_shadowSize;
    }

    /**
     * Solid fill indexes: a base colour and one for each of the disabled, focused, pressed and
     * selected states.
     */
    @Override
    public int getSolidColor() {
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeView_shape_startColor;
    }

    /**
     * Stroke indexes cover the base, state, start, center and end colours plus the width, and
     * match the ShapeTextViewAttrs set one for one.
     */
    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeView_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeView_shape_strokeEndColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeView_shape_strokeStartColor;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    /**
     * The uniform radius and each corner radius are separate indexes; this class has no rule for
     * combining them.
     */
    @Override
    public int getRadius() {
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public int getShape() {
        return R.styleable.ShapeView_shape;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeView_shape_height;
    }

    /**
     * Unlike the other getters, these two return whatever ShapeAttrDefaults gives back when handed
     * this instance, rather than a styleable constant.
     */
    @Override
    public int getShapeDefault() {
        return ShapeAttrDefaults.getShapeDefault(this);
    }

    @Override
    public int getShapeFallback() {
        return ShapeAttrDefaults.getShapeFallback(this);
    }
}

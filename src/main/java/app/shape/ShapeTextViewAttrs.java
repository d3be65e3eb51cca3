/*
 * Supplies the attribute indexes for the text variant of the shape view, so code that takes
 * ShapeAttrs or ShapeTextAttrs can read shape and text attributes without naming a view-specific
 * constant. Each getter returns a generated R.styleable.ShapeTextView_ constant. That constant is
 * an index that is only valid against a TypedArray obtained with R.styleable.ShapeTextView, and
 * used with another view's array it reads a different attribute. The class has no fields, so one
 * instance can serve any number of views. The default and the two fallback getters pass this
 * instance to ShapeAttrDefaults or TextAttrDefaults instead of returning a constant.
 */
package app.shape;

import com.evveza.common.R;

public final class ShapeTextViewAttrs implements ShapeAttrs, ShapeTextAttrs {

    /**
     * The gradient geometry getters each return the matching ShapeTextView_shape_ index, one
     * attribute per getter. They cover centre X and Y, gradient radius, inner radius and thickness
     * with their ratio forms, and useLevel.
     */
    @Override
    public int getCenterX() {
        return R.styleable.ShapeTextView_shape_centerX;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeTextView_shape_centerY;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeTextView_shape_gradientRadius;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeTextView_shape_innerRadius;
    }

    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeTextView_shape_innerRadiusRatio;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeTextView_shape_thickness;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeTextView_shape_thicknessRatio;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeTextView_shape_useLevel;
    }

    /**
     * Unlike its neighbours, this index is for the attribute pressed_alpha, without the shape_
     * prefix, so its XML name differs from the rest.
     */
    @Override
    public int getPressedAlpha() {
        return R.styleable.ShapeTextView_pressed_alpha;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeTextView_shape_angle;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeTextView_shape_endColor;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeTextView_shape_dashGap;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeTextView_shape_dashWidth;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeTextView_shape_gradientType;
    }

    @Override
    public int getLineGravity() {
        return R.styleable.ShapeTextView_shape_lineGravity;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeTextView_shape_centerColor;
    }

    /**
     * Shadow colour, both offsets and size map to four separate indexes.
     */
    @Override
    public int getShadowColor() {
        return R.styleable.ShapeTextView_shape_shadowColor;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeTextView_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeTextView_shape_shadowOffsetY;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeTextView_shape_shadowSize;
    }

    /**
     * Solid fill has a base colour plus disabled, focused, pressed and selected variants, each a
     * separate index into the same array.
     */
    @Override
    public int getSolidColor() {
        return R.styleable.ShapeTextView_shape_solidColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeTextView_shape_solidDisabledColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeTextView_shape_solidFocusedColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeTextView_shape_solidPressedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeTextView_shape_solidSelectedColor;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeTextView_shape_startColor;
    }

    /**
     * The stroke getters mirror the solid ones, add start, center and end colours and a width, and
     * give one index each.
     */
    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeTextView_shape_strokeColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeTextView_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeTextView_shape_strokeDisabledColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeTextView_shape_strokeEndColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeTextView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeTextView_shape_strokePressedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeTextView_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeTextView_shape_strokeStartColor;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeTextView_shape_strokeWidth;
    }

    /**
     * The uniform radius and the four corner radii are separate attributes; this class only
     * supplies their indexes and has no rule for which one wins.
     */
    @Override
    public int getRadius() {
        return R.styleable.ShapeTextView_shape_radius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeTextView_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeTextView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeTextView_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeTextView_shape_bottomRightRadius;
    }

    /**
     * Index of the attribute named shape itself, next to the width and height indexes below.
     */
    @Override
    public int getShape() {
        return R.styleable.ShapeTextView_shape;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeTextView_shape_width;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeTextView_shape_height;
    }

    /**
     * Delegates to ShapeAttrDefaults with this instance. ShapeViewAttrs makes the same call with
     * itself, so the helper receives whichever index set the caller holds.
     */
    @Override
    public int getShapeDefault() {
        return ShapeAttrDefaults.getShapeDefault(this);
    }

    @Override
    public int getShapeFallback() {
        return ShapeAttrDefaults.getShapeFallback(this);
    }

    /**
     * The getters from here on come from ShapeTextAttrs. They give ShapeTextView_shape_text
     * indexes for state colours, gradient colours, stroke colour and size, and gradient
     * orientation.
     */
    @Override
    public int getTextSelectedColor() {
        return R.styleable.ShapeTextView_shape_textSelectedColor;
    }

    @Override
    public int getTextColor() {
        return R.styleable.ShapeTextView_shape_textColor;
    }

    @Override
    public int getTextDisabledColor() {
        return R.styleable.ShapeTextView_shape_textDisabledColor;
    }

    @Override
    public int getTextEndColor() {
        return R.styleable.ShapeTextView_shape_textEndColor;
    }

    /**
     * Like the shape fallback, the text fallback comes from TextAttrDefaults with this instance
     * passed in, not from a styleable constant.
     */
    @Override
    public int getTextFallback() {
        return TextAttrDefaults.getTextFallback(this);
    }

    @Override
    public int getTextFocusedColor() {
        return R.styleable.ShapeTextView_shape_textFocusedColor;
    }

    @Override
    public int getTextStrokeColor() {
        return R.styleable.ShapeTextView_shape_textStrokeColor;
    }

    @Override
    public int getTextPressedColor() {
        return R.styleable.ShapeTextView_shape_textPressedColor;
    }

    @Override
    public int getTextStrokeSize() {
        return R.styleable.ShapeTextView_shape_textStrokeSize;
    }

    @Override
    public int getTextCenterColor() {
        return R.styleable.ShapeTextView_shape_textCenterColor;
    }

    @Override
    public int getTextStartColor() {
        return R.styleable.ShapeTextView_shape_textStartColor;
    }

    @Override
    public int getTextGradientOrientation() {
        return R.styleable.ShapeTextView_shape_textGradientOrientation;
    }
}

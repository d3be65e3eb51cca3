/*
 * Static helpers that read colors, booleans, dimensions, drawables, floats, ints, strings and
 * gravity from a Context's theme or resources, and that turn single colors into two-state color
 * lists. Most theme readers obtain a one-slot TypedArray for the requested attribute, read slot 0
 * with a fallback, and recycle the array in a finally block so it is released even when reading
 * throws. resolveColorStateList and getColorStateListOrDefault both send plain color values
 * through buildColorStateList, which uses adjustAlpha to dim the disabled state. setNightMode maps
 * the class's own three mode codes onto AppCompatDelegate's global night mode.
 */
package com.evveza.adreader.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.GravityEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThemeUtils {

    /**
     * These codes are the class's own values, accepted by setNightMode and listed in the NightMode
     * annotation; they are not AppCompatDelegate's constants, so callers must pass these.
     */
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = 0;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    /**
     * Throwing here makes even reflective construction fail, so the class is usable only through
     * its static methods.
     */
    private ThemeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置透明度
     *
     * @param color 颜色值
     * @param alpha 透明度
     * @return 新的颜色
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float alpha) {
        // Only the existing alpha channel is scaled and RGB is kept: opaque 0xFF3366CC with alpha
        // 0.4 gives round(255 * 0.4) = 102 (0x66), so 0x663366CC. Factors from 0 to 1 keep the
        // channel in range.
        return Color.argb(
                Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    public static void setBackground(View view, Drawable drawable){
        view.setBackground(drawable);
    }

    //获取控件的多状态颜色变化
    public static ColorStateList resolveColorStateList(Context context, @ColorRes int rid) {
        // The true flag follows references, so a color resource that points to another color
        // yields the final value.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(rid, typedValue, true);
        //如果resourseId是颜色
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return buildColorStateList(context, typedValue.data);
        }
        return context.getColorStateList(rid);
    }

    @SuppressLint("WrongConstant")
    public static void setNightMode(int mode) {
        // Codes other than the three handled here fall to default and leave the current night mode
        // unchanged.
        switch (mode) {
            case MODE_NIGHT_FOLLOW_SYSTEM:
                // Following the system is used only on API 29 (Q) and later; older releases get
                // the battery-saver based mode instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
                break;

            case MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;

            case MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                break;
        }
    }

    public static ColorStateList buildColorStateList(Context context, int value) {
        // If this theme attribute holds no color, getThemeColor returns 0.
        final int primaryColor = getThemeColor(context, android.R.attr.textColorPrimary);
        // A value of 0 counts as no color, so transparent black can't be passed in and the primary
        // text color is used instead.
        final int colorControlActivated = value != 0 ? value : primaryColor;
        final float alphaDisabled = 0.4f;
        // The order matters because ColorStateList uses the first state set that matches, and the
        // empty set matches every state, so it must come last. For example, value 0xFFFF0000 gives
        // 0x66FF0000 when disabled and 0xFFFF0000 otherwise.
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled}, // 关闭状态下
                        new int[0] // 默认状态下
                },
                new int[]{
                        adjustAlpha(colorControlActivated, alphaDisabled),
                        colorControlActivated
                }
        );
    }

    @ColorInt
    public static int getColorValue(Context context, @ColorRes int colorIdRes) {
        return ContextCompat.getColor(context, colorIdRes);
    }

    /**
     * 获取数组资源下的int值
     *
     * @param arrayResourceId
     * @return array
     */
    public static int[] getColorArray(@NonNull Context context, @ArrayRes int arrayResourceId) {
        // A zero id returns null rather than an empty array, so callers must check for null.
        if (arrayResourceId == 0) {
            return null;
        }
        Resources resources = context.getResources();
        TypedArray ta = resources.obtainTypedArray(arrayResourceId);
        int[] colors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            // An entry that is not a color falls back to 0.
            colors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        return colors;
    }

    public static int getAttrColor(int color, int defaultColor, Context context) {
        // The first parameter is an attribute id that is resolved against the context's theme, not
        // a color value; defaultColor is returned when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{color});
        try {
            return typedArray.getColor(0, defaultColor);
        } finally {
            typedArray.recycle();
        }
    }

    @ColorInt
    public static int getContrastHintColor(Context context) {
        // Dark primary text gives a black hint and light text a white one, each at 30% alpha:
        // round(255 * 0.3) = 77 (0x4D).
        final int color = isColorDark(getThemeColor(context, android.R.attr.textColorPrimary)) ? Color.BLACK : Color.WHITE;
        return ThemeUtils.adjustAlpha(color, 0.3f);
    }

    private static int toGravityValue(GravityEnum gravity) {
        // Gravity is encoded as 0, 1 and 2 for START, CENTER and END, the same codes that
        // getThemeGravity decodes. A null argument throws NullPointerException from the switch.
        switch (gravity) {
            case CENTER:
                return 1;
            case END:
                return 2;
            case START:
            default:
                return 0;
        }
    }

    /**
     * 计算颜色是否为深色 并不准确
     *
     * @return 是否为深色
     */
    public static boolean isColorDark(@ColorInt int color) {
        // The weighted luminance (0.299, 0.587, 0.114) is inverted to a darkness from 0 to 1. Mid
        // gray 128,128,128 gives 1 - 128/255 ≈ 0.498, which is not dark; 127 gives ≈ 0.502, which
        // is dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;//以0.5f为基准
        return darkness >= 0.5;
    }

    public static <T> boolean contains(@NonNull T item, @Nullable T[] items) {
        // A null or empty array returns false. Because the check calls checkItem.equals, a null
        // element in items throws NullPointerException.
        if (items == null || items.length == 0)
            return false;
        for (T checkItem : items) {
            if (checkItem.equals(item))
                return true;
        }
        return false;
    }

    public static boolean isNightModeOn() {
        final Configuration configuration = ResourceUtils.getResources().getConfiguration();
        // Only the night bits of uiMode are checked, so both UNDEFINED and NO give false. The
        // configuration comes from ResourceUtils, not from a caller's Context.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static ColorStateList getColorStateListOrDefault(Context context, @AttrRes int attrId, ColorStateList defaultList) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            final TypedValue value = a.peekValue(0);
            // peekValue returns null when the theme does not define the attribute, and defaultList
            // is then returned.
            if (value == null) {
                return defaultList;
            }
            // A single color literal gets the dimmed-disabled list, while a reference to a color
            // selector is loaded by getColorStateList.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return buildColorStateList(context, value.data);
            }
            final ColorStateList list = a.getColorStateList(0);
            return list != null ? list : defaultList;
        } finally {
            a.recycle();
        }
    }

    public static boolean getThemeBoolean(Context context, @AttrRes int attrResId) {
        // A missing or non-boolean attribute yields false.
        return getThemeBooleanOr(context, attrResId, false);
    }

    public static boolean getThemeBooleanOr(Context context, @AttrRes int attrResId, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attrResId) {
        // A missing attribute yields 0, which buildColorStateList treats as no color.
        return getThemeColorOr(context, attrResId, 0);
    }

    @ColorInt
    public static int getThemeColorOr(Context context, @AttrRes int attrResId, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return a.getColor(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static int getThemeDimensionPixelSize(Context context, @AttrRes int attrResId) {
        // -1 signals a missing dimension; getDimensionPixelSize converts units to whole pixels.
        return getThemeDimensionPixelSizeOr(context, attrResId, -1);
    }

    public static int getThemeDimensionPixelSizeOr(Context context, @AttrRes int attrResId, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getThemeDrawable(Context context, @AttrRes int attrResId) {
        return getThemeDrawableOr(context, attrResId, null);
    }

    private static Drawable getThemeDrawableOr(Context context, @AttrRes int attrResId, Drawable defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            // getDrawable returns null for an undefined attribute, and then defaultValue is used,
            // which is null when called from getThemeDrawable.
            final Drawable d = a.getDrawable(0);
            return d != null ? d : defaultValue;
        } finally {
            a.recycle();
        }
    }

    public static float getThemeFloat(Context context, int attrResId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // There is no fallback here: if the attribute is not found, the TypedValue keeps its
        // zeroed data and getFloat returns 0.0.
        theme.resolveAttribute(attrResId, typedValue, true);
        return typedValue.getFloat();
    }

    public static float getThemeFloatOr(Context context, int attrResId, float defaultValue) {
        // The value is read through the context's current theme, and defaultValue is returned when
        // the attribute is absent or not a float.
        TypedArray a = context.obtainStyledAttributes(new int[]{attrResId});
        try {
            return a.getFloat(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static GravityEnum getThemeGravity(Context context, @AttrRes int attrResId, GravityEnum defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrResId});
        try {
            // The default is encoded in the same 0/1/2 scheme, so a missing attribute decodes back
            // to defaultValue. Any stored value other than 1 or 2 becomes START.
            int defaultGravity = toGravityValue(defaultValue);
            int gravity = a.getInt(0, defaultGravity);
            if (gravity == 1)
                return GravityEnum.CENTER;
            if (gravity == 2) {
                return GravityEnum.END;
            }
            return GravityEnum.START;
        } finally {
            a.recycle();
        }
    }

    public static int getThemeInt(Context context, int attrResId) {
        return getThemeIntOr(context, attrResId, 0);
    }

    public static int getThemeIntOr(Context context, int attrResId, int defaultValue) {
        // A missing attribute gives defaultValue, which is 0 when called through getThemeInt.
        TypedArray a = context.obtainStyledAttributes(new int[]{attrResId});
        try {
            return a.getInt(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static String getThemeString(Context context, @AttrRes int attrResId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, value, true);
        // value.string is set only for string-typed attributes, so other or missing attributes
        // return null.
        return (String) value.string;
    }

    public static String getThemeStringOr(Context context, @AttrRes int attrResId, String defaultValue) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, value, true);
        String string = (String) value.string;
        // A null or empty string falls back to defaultValue.
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        return defaultValue;
    }

    public static String getThemeStringOfTheme(Resources.Theme theme, @AttrRes int attrResId) {
        TypedValue value = new TypedValue();
        // This works like getThemeString but resolves against an explicit theme instead of a
        // Context's.
        theme.resolveAttribute(attrResId, value, true);
        return (String) value.string;
    }

    /**
     * This is a source-only lint annotation that limits int parameters to the three MODE_ codes;
     * setNightMode's parameter is not annotated with it.
     */
    @IntDef({MODE_NIGHT_FOLLOW_SYSTEM, MODE_NIGHT_NO, MODE_NIGHT_YES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NightMode {
    }
}

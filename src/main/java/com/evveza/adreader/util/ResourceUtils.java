package com.evveza.adreader.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleableRes;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Static helpers that read resources through the application context, so values follow the
 * application's configuration rather than an activity's.
 */
public class ResourceUtils {

  private ResourceUtils() {
    // Throws, so that even reflective construction fails.
    throw new UnsupportedOperationException("u can't instantiate me...");
  }

  /**
   * Scales each RGB channel by fraction and keeps alpha. For example, 0.8 turns a red of 200 into
   * 160, and a negative fraction clamps each channel to 0.
   */
  public static int darkenColor(int color, float fraction) {
    return Color.argb(Color.alpha(color), Math.max((int) (Color.red(color) * fraction), 0),
            Math.max((int) (Color.green(color) * fraction), 0),
            Math.max((int) (Color.blue(color) * fraction), 0));
  }

  public static int getColor(@ColorRes int id) {
    return getResources().getColor(id);
  }

  public static Animation loadAnimation(@AnimRes int id) {
    return AnimationUtils.loadAnimation(EvveZaApplication.getContext(), id);
  }

  public static ColorStateList getColorStateList(@ColorRes int id) {
    return getResources().getColorStateList(id);
  }

  /**
   * 获取资源文件中的Dimension
   *
   * @param id Dimension资源的ID
   * @return Dimension
   */
  public static float getDimension(@DimenRes int id) {
    Resources r = getResources();
    return r.getDimension(id);
  }

  /**
   * 获取资源文件中的Dimension
   *
   * @param id Dimension资源的ID
   * @return Dimension
   */
  public static int getDimensionPixelOffset(@DimenRes int id) {
    return getResources().getDimensionPixelOffset(id);
  }

  /**
   * 获取资源文件中的Dimension
   *
   * @param id Dimension资源的ID
   * @return Dimension
   */
  public static int getDimensionPixelSize(@DimenRes int id) {
    return getResources().getDimensionPixelSize(id);
  }

  /**
   * 获取app包中的Drawable
   *
   * @param id Drawable ID
   * @return Drawable
   */
  public static Drawable getAppDrawable(@DrawableRes int id) {
    return EvveZaApplication.getContext().getDrawable(id);
  }

  /**
   * 获取上下文资源中的Drawable
   *
   * @param context 上下文
   * @param id Drawable ID
   * @return Drawable
   */
  public static Drawable getContextDrawable(Context context, @DrawableRes int id) {
    return context.getDrawable(id);
  }

  /**
   * 获取drawable的数组集合
   *
   * @param context CONTEXT
   * @param id      ID
   * @return Drawable[]
   */
  public static Drawable[] getDrawables(Context context, @ArrayRes int id) {
    TypedArray ta = getResources().obtainTypedArray(id);
    // The result has one slot per entry, and entries without a resource id stay null.
    Drawable[] drawables = new Drawable[ta.length()];
    for (int i = 0; i < ta.length(); i++) {
      int resId = ta.getResourceId(i, 0);
      if (resId != 0) {
        // The ids come from the application resources, but each drawable resolves against the
        // given context.
        drawables[i] = ContextCompat.getDrawable(context, resId);
      }
    }
    // The TypedArray is recycled after the loop and must not be used afterwards.
    ta.recycle();
    return drawables;
  }

  /**
   * 获取TypedArray中的Drawable
   *
   * @param context         上下文
   * @param typedArray      TypedArray
   * @param drawableResIndex TypedArray中Drawable的索引值
   * @return Drawable
   */
  public static Drawable getDrawableFromArray(Context context, final TypedArray typedArray, @StyleableRes int drawableResIndex) {
    return typedArray.getDrawable(drawableResIndex);
  }

  /**
   * 获取资源文件中的Integer值
   *
   * @param id 整数值的ID
   * @return 整数值
   */
  public static int getInteger(@IntegerRes int id) {
    return getResources().getInteger(id);
  }

  /**
   * 获取资源文件中的Integer数组
   *
   * @param id Integer数组的ID
   * @return Integer数组
   */
  public static int[] getIntArray(@ArrayRes int id) {
    return getResources().getIntArray(id);
  }

  /**
   * 获取Resources
   *
   * @return Resources
   */
  public static Resources getResources() {
    return EvveZaApplication.getContext().getResources();
  }

  /**
   * 获取资源文件中的字符串
   *
   * @param id 字符串资源的ID
   * @return 字符串
   */
  public static String getString(@StringRes int id) {
    return getResources().getString(id);
  }

  /**
   * 获取资源文件中的字符串数组
   *
   * @param id 字符串数组的ID
   * @return 字符串数组
   */
  public static String[] getStringArray(@ArrayRes int id) {
    return getResources().getStringArray(id);
  }

  public static Drawable getDrawableCompat(Context context, @DrawableRes int id) {
    return context.getDrawable(id);
  }

  public static boolean isRtl() {
    return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }
  /**
   * 增加颜色亮度
   *
   * @param color   颜色
   * @param fraction 所占百分比
   * @return 颜色
   */
  public static int lightenColor(int color, float fraction) {
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    // Moves each channel toward 255 by fraction and keeps alpha. With fraction 0.5, 100 becomes
    // 177 (50 + 127.5, truncated).
    red = (int) ((red * (1 - fraction) / 255 + fraction) * 255);
    green = (int) ((green * (1 - fraction) / 255 + fraction) * 255);
    blue = (int) ((blue * (1 - fraction) / 255 + fraction) * 255);
    return Color.argb(Color.alpha(color), red, green, blue);
  }
}

package com.evveza.common.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Glide loading for ad views. Nothing is loaded into a null view or for an activity that is
 * finishing or destroyed; an empty url shows the placeholder when one is given.
 */
public final class YYImageUtil {

    private YYImageUtil() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    /**
     * Loads url into imageView, with placeholder (0 for none) while loading and on failure.
     */
    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        RequestBuilder<?> request = Glide.with(imageView).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(imageView);
    }

    /**
     * Loads the animated GIF at url (a still image plays as one frame).
     */
    public static void loadResGifImage(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                imageView.setImageResource(placeholder);
            }
            return;
        }
        gif(imageView, placeholder).load(url).into(imageView);
    }

    /**
     * Loads the animated GIF resource resId.
     */
    public static void loadResGifImage(Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int placeholder) {
        if (!canLoad(context, imageView)) {
            return;
        }
        gif(imageView, placeholder).load(resId).into(imageView);
    }

    private static RequestBuilder<GifDrawable> gif(ImageView imageView, int placeholder) {
        RequestBuilder<GifDrawable> request = Glide.with(imageView).asGif();
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Activity activity = findActivity(context != null ? context : imageView.getContext());
        return activity == null || (!activity.isFinishing() && !activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

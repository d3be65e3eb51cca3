package com.evveza.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation rounding chosen corners of an image: radius in dp, and for each corner
 * (top-left, top-right, bottom-left, bottom-right) whether it is rounded.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.evveza.common.util.RoundedCornersTransform";

    private final float radiusPx;
    private final boolean topLeft;
    private final boolean topRight;
    private final boolean bottomLeft;
    private final boolean bottomRight;

    public RoundedCornersTransform(Context context, float radiusDp, boolean topLeft, boolean topRight,
                                   boolean bottomLeft, boolean bottomRight) {
        this.radiusPx = radiusDp * context.getResources().getDisplayMetrics().density;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radiusPx, radiusPx, paint);
        // Corners that stay square are painted over with plain rectangles.
        float r = Math.min(radiusPx, Math.min(width, height) / 2f);
        if (!topLeft) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (!topRight) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return radiusPx == other.radiusPx && topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        int h = ID.hashCode();
        h = 31 * h + Float.floatToIntBits(radiusPx);
        h = 31 * h + (topLeft ? 1 : 0);
        h = 31 * h + (topRight ? 2 : 0);
        h = 31 * h + (bottomLeft ? 4 : 0);
        h = 31 * h + (bottomRight ? 8 : 0);
        return h;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String key = ID + radiusPx + topLeft + topRight + bottomLeft + bottomRight;
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }
}

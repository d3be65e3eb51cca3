package com.evveza.common.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of an image by radius pixels (no dp conversion). With centerCrop the image is
 * first cropped to the target size; with leftOnly only the two left corners are rounded.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evveza.common.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final boolean centerCrop;
    private final boolean leftOnly;

    public GlideRoundTransform(int radius, boolean centerCrop, boolean leftOnly) {
        this.radius = Math.max(0, radius);
        this.centerCrop = centerCrop;
        this.leftOnly = leftOnly;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = centerCrop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) : toTransform;
        if (radius == 0) {
            return source;
        }
        if (leftOnly) {
            return TransformationUtils.roundedCorners(pool, source, radius, 0f, 0f, radius);
        }
        return TransformationUtils.roundedCorners(pool, source, radius);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return radius == other.radius && centerCrop == other.centerCrop && leftOnly == other.leftOnly;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 * 31 + radius * 31 * 31 + (centerCrop ? 31 : 0) + (leftOnly ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(6).putInt(radius)
                .put((byte) (centerCrop ? 1 : 0)).put((byte) (leftOnly ? 1 : 0)).array());
    }
}

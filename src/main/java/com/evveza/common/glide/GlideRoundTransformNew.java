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
 * Crops an image to the target size, then rounds its bottom corners (bottomRound) and/or top
 * corners (topRound) by radius pixels.
 */
public class GlideRoundTransformNew extends BitmapTransformation {

    private static final String ID = "com.evveza.common.glide.GlideRoundTransformNew";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;
    private final boolean bottomRound;
    private final boolean topRound;

    public GlideRoundTransformNew(int radius, boolean bottomRound, boolean topRound) {
        this.radius = Math.max(0, radius);
        this.bottomRound = bottomRound;
        this.topRound = topRound;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (radius == 0 || (!topRound && !bottomRound)) {
            return cropped;
        }
        float top = topRound ? radius : 0f;
        float bottom = bottomRound ? radius : 0f;
        return TransformationUtils.roundedCorners(pool, cropped, top, top, bottom, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransformNew)) {
            return false;
        }
        GlideRoundTransformNew other = (GlideRoundTransformNew) o;
        return radius == other.radius && bottomRound == other.bottomRound && topRound == other.topRound;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 * 31 + radius * 31 * 31 + (bottomRound ? 31 : 0) + (topRound ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(6).putInt(radius)
                .put((byte) (bottomRound ? 1 : 0)).put((byte) (topRound ? 1 : 0)).array());
    }
}

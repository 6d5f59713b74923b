/*
 * Glide bitmap transformation that rounds corners through TransformationUtils.roundedCorners;
 * equality, hash and disk-cache key all come from a fixed id plus the radius, so different radii
 * are cached apart.
 */
package com.mibelix.baseutils.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by a radius in pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.mibelix.baseutils.widget.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; only the radius shapes the result.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes the radius into the id's hash, so radius 8 gives ID.hashCode() * 31 + 8 and
        // instances that are equal also hash alike.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id as 4 big-endian bytes, so radius 8 and radius 16 produce
        // different disk-cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}

/*
 * Glide bitmap transformation that delegates to TransformationUtils.circleCrop, with equality,
 * hash and disk-cache key all built from one fixed id so that every instance counts as the same
 * transformation.
 */
package com.mibelix.baseutils.widget;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image to a circle.
 */
public class CircleCropTransformation extends BitmapTransformation {

    private static final String ID = "com.mibelix.baseutils.widget.CircleCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because the class holds no settings, which lets Glide's
        // caches reuse results across instances.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Must agree with equals and hashCode: the same bytes for every instance give the same
        // disk-cache key.
        messageDigest.update(ID_BYTES);
    }
}

/*
 * Glide bitmap transformation that replaces each loaded bitmap with the result of
 * BitmapUtils2.blurBitmap(toTransform, 0), ignoring the pool and the requested output size.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sohu.sohulive.util2.BitmapUtils2;

public class BlurTransformation extends BitmapTransformation {

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                                Bitmap toTransform,
                                int outWidth, int outHeight) {
        return BitmapUtils2.blurBitmap(toTransform, 0);
    }

    @Override
    public String getId() {
        // The class name is the cache key, so all instances count as the same transformation to
        // Glide.
        return getClass().getName();
    }
}

/*
 * Glide module that puts Glide's disk cache in an image_cache folder under the app's internal
 * cache directory, capped at 150 * 1000 * 1000 = 150,000,000 bytes.
 */
package com.live.common.util;

import android.content.Context;

/**
 * Glide 配置
 */
public class GlideConfig implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "image_cache", 150 * 1000 * 1000));
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide builder) {
    }

}

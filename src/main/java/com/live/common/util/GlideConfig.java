package com.live.common.util;

import android.content.Context;

/**
 * Glide 配置
 */
public class GlideConfig implements com.bumptech.glide.d.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.m builder) {
        // Passes the name "image_cache" and the value 150 * 1000 * 1000 = 150,000,000, which still
        // fits in an int.
        builder.a(new com.bumptech.glide.load.b.b.g_2(context, "image_cache", 150 * 1000 * 1000));
    }

    @Override
    public void a(Context context, com.bumptech.glide.l builder) {
    }

}

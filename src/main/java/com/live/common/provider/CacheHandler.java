/*
 * Declares three cache operations that take a Context: clearing after a delay, clearing now, and
 * trimming.
 */
package com.live.common.provider;

import android.content.Context;

/**
 * 清除和缓存相关的操作
 */

public interface CacheHandler {
    void clearCacheDelayed(Context context, long delay);

    void clearCache(Context context);

    void trimCache(Context context);
}

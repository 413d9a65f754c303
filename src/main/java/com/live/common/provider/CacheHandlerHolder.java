/*
 * Keeps one process-wide CacheHandler in a static field; getHandler returns null until setHandler
 * has stored one, and a later setHandler replaces it.
 */
package com.live.common.provider;

/**
 * 清除和缓存相关的操作holder
 */

public class CacheHandlerHolder {
    private static CacheHandler handler = null;

    private CacheHandlerHolder() {
    }

    public static void setHandler(CacheHandler handler) {
        CacheHandlerHolder.handler = handler;
    }

    public static CacheHandler getHandler() {
        return CacheHandlerHolder.handler;
    }
}

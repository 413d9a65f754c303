/*
 * Declares the two banner kinds, AD and Feed, which Banner parcels by ordinal.
 */
package com.sohu.sohulive.activity.index.server.domain.model;

public interface IBannerTypeInterface {

    public static enum Type {
        // 广告
        AD,
        Feed
    }
}

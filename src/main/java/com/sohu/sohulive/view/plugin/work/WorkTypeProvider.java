/*
 * A contract for items that report one of six work item types.
 */
package com.sohu.sohulive.view.plugin.work;

public interface WorkTypeProvider {
    enum ItemType {
        SMALLVIDEO, LIVE, SALEALBUM, REPLAY, TRAILER, CLOSEALBUM;
    }

    public ItemType getItemType();
}

/*
 * Declares the title, cover, author, share link, work type, and play and comment counts that a
 * work summary provides.
 */
package com.sohu.sohulive.activity.purchaserecord;

import com.sohu.sohulive.view.plugin.work.WorkTypeProvider;

public interface WorkSummary {


    String getTitle();

    String getCoverUrl();

    String getAuthorName();

    String getShareUrl();

    WorkTypeProvider.ItemType getWorkItem();

    int getPlayCount();

    int getCommentCount();

}

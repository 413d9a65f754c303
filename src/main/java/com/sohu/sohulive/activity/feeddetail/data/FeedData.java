/*
 * Read-only content fields that WrappedFeed.applyFeedInfo copies from. Every object passed to it,
 * including WrappedAlbum, implements this interface.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import com.live.common.bean.User;

import java.math.BigDecimal;

public interface FeedData {
    long getId();

    String getCoverUrl();

    String getTitle();

    String getDescription();

    boolean isPaymentRequired();

    BigDecimal getPrice();

    byte getPaymentType();

    String getPreviewVideoUrl();

    String getPreviewUnavailableText();

    int getViewCount();

    int getPaidCount();

    User getHost();

    long getCreateTime();
}

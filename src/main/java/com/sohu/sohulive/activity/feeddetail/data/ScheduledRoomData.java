/*
 * Copies a live room into data for a broadcast that has not started yet and serves it through
 * getters. The scheduled time answers both the creation time and the scheduled start time, and the
 * like count fills both the view and paid counts. The preview hint is a fixed text when the
 * preview address is empty, otherwise an empty string.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.text.TextUtils;

import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;

import java.math.BigDecimal;

public class ScheduledRoomData implements FeedData{

    private long id;
    private String imageUrl;
    private String title; //标题
    private String info;   //直播详情

    private String previewVideoUrl;
    private String previewHint;

    private User host;
    private byte previewType;
    private BigDecimal price;

    private int likeCount;
    private long scheduledTime;
    private boolean paid;

    public ScheduledRoomData(LiveRoom room) {
        id = room.getId();
        imageUrl = room.getImageUrl();
        title = room.getTitle(); //标题
        info = room.getInfo();   //直播详情

        previewVideoUrl = room.getPreviewVideoUrl();

        this.host = room.getHost();
        this.previewType = room.getPreviewType();
        // The payment price must not be null here; the flag comes from its whole part, so 0 gives
        // false and 5 gives true.
        this.paid = (room.getPaymentPrice().intValue() != 0);

        if (TextUtils.isEmpty(previewVideoUrl)) {
            previewHint = "\u9884\u544a\u9884\u544a\u672a\u751f\u6210";
        } else {
            previewHint = "";
        }

        price = room.getPaymentPrice();
        likeCount = room.getLikeCount();
        scheduledTime = room.getScheduledTime();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getCoverUrl() {
        return imageUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return info;
    }

    @Override
    public boolean isPaymentRequired() {
        return paid;
    }

    @Override
    public BigDecimal getPrice() {
        // A null price reads as a zero BigDecimal.
        return (price == null) ? new BigDecimal(0) : price;
    }

    @Override
    public byte getPaymentType() {
        // A preview type of zero reads as 2; other values pass through.
        return (previewType == 0) ? (byte) 2 : previewType;
    }

    @Override
    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    @Override
    public String getPreviewUnavailableText() {
        return previewHint;
    }

    @Override
    public int getViewCount() {
        // Reports likeCount, the same value getPaidCount returns.
        return likeCount;
    }

    @Override
    public int getPaidCount() {
        return likeCount;
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public long getCreateTime() {
        // Reports the scheduled time, the same value getScheduledStartTime returns.
        return scheduledTime;
    }

    public long getScheduledStartTime() {
        return scheduledTime;
    }
}

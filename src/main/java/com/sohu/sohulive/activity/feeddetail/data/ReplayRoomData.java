/*
 * Copies a live room into replay detail data at construction and serves it unchanged through
 * getters. Both hint texts are always set: each is a fixed text when its address is empty,
 * otherwise an empty string. A zero type or preview type reads as 2, and a null price reads as
 * zero.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.text.TextUtils;

import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;

import java.math.BigDecimal;

public class ReplayRoomData implements FeedData {
    private long id;
    private String imageUrl;
    private String title;
    private String info;

    private String previewVideoUrl;
    private String previewHint;

    private User host;
    private byte previewType;
    private BigDecimal price;
    private boolean paid;
    private byte type;
    private String historyConcatUrl;
    private String historyUrl;
    private int totalAudienceCount;
    private int paidCount;
    private long createTime;
    private String historyStatus;

    /**
     * The room and its payment price must not be null; the paid flag comes from the whole part of
     * the price, so 9.90 gives 9 and marks the room paid.
     */
    public ReplayRoomData(LiveRoom room) {
        id = room.getId();
        imageUrl = room.getImageUrl();
        title = room.getTitle(); //标题
        info = room.getInfo();   //直播详情

        previewVideoUrl = room.getPreviewVideoUrl();
        if (TextUtils.isEmpty(previewVideoUrl)) {
            previewHint = "\u56de\u653e\u9884\u544a\u672a\u751f\u6210";
        } else {
            previewHint = "";
        }

        this.host = room.getHost();
        this.previewType = room.getPreviewType();
        type = room.getType();
        // historyConcatUrl decides historyStatus, and historyUrl below reads the same concatenated
        // address, so getHistoryUrl and getHistoryConcatUrl return one value.
        historyConcatUrl = room.getHistoryConcatUrl();
        if (TextUtils.isEmpty(historyConcatUrl)) {
            historyStatus = "\u56de\u653e\u672a\u751f\u6210";
        } else {
            historyStatus = "";
        }

        price = room.getPaymentPrice();
        totalAudienceCount = room.getTotalAudienceCount();
        paidCount = room.getPaidCount();
        createTime = room.getCreateTime();
        historyUrl = room.getHistoryConcatUrl();
        paid = (room.getPaymentPrice().intValue() != 0);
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

    public byte getType() {
        // A stored type of zero is reported as 2; other values, such as 3, pass through.
        return (type == 0) ? (byte) 2 : type;
    }

    @Override
    public BigDecimal getPrice() {
        // Only the returned price gets the zero fallback; the paid flag was fixed in the
        // constructor.
        return (price == null) ? new BigDecimal(0) : price;
    }

    @Override
    public byte getPaymentType() {
        return (previewType == 0) ? (byte) 2 : previewType;
    }

    @Override
    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public String getHistoryStatus() {
        return historyStatus;
    }

    @Override
    public String getPreviewUnavailableText() {
        return previewHint;
    }

    @Override
    public int getViewCount() {
        return totalAudienceCount;
    }

    @Override
    public int getPaidCount() {
        return paidCount;
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public long getCreateTime() {
        // Returns the room's creation time, not its live start time.
        return createTime;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    @Override
    public boolean isPaymentRequired() {
        return paid;
    }

    public String getHistoryConcatUrl() {
        return historyConcatUrl;
    }
}

/*
 * Copies a small video into detail data at construction and serves it through getters without
 * further conversion. The hint and status texts are fixed strings set only when the preview or
 * video address is empty, and they stay null otherwise. A zero type or preview type reads as 2,
 * and the other values are returned as stored.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.text.TextUtils;

import com.live.common.bean.SmallVideo;
import com.live.common.bean.User;

import java.math.BigDecimal;

/**
 * 小视频详情数据
 */
public class SmallVideoData implements FeedData {
    private long id;
    private String imageUrl;
    private String title;
    private String info;
    private long createTime;

    private String previewVideoUrl;
    private String previewHint;

    private User uploader;
    private String videoUrl;
    private String videoStatus;
    private byte type;
    private byte previewType;
    private BigDecimal paymentPrice;
    private boolean paymentRequired;
    private int totalViewCount;
    private int paidCount;

    /**
     * The video must not be null; unlike the room-based data, no field here is derived from the
     * price.
     */
    public SmallVideoData(SmallVideo video) {
        id = video.getId();
        imageUrl = video.getImageUrl();
        title = video.getTitle(); //标题
        info = video.getInfo();

        // preview content
        previewVideoUrl = video.getPreviewVideoUrl();
        if (TextUtils.isEmpty(previewVideoUrl)) {
            previewHint = "\u5c0f\u89c6\u9891\u9884\u544a\u672a\u751f\u6210";
        }

        // host info
        uploader = video.getUploader();

        // video
        videoUrl = video.getVideoUrl();
        if (TextUtils.isEmpty(videoUrl)) {
            videoStatus = "\u5c0f\u89c6\u9891\u672a\u751f\u6210";
        }
        type = video.getType();
        previewType = video.getPreviewType();
        createTime = video.getCreateTime();
        paidCount = video.getPaidCount();
        totalViewCount = video.getTotalViewCount();
        // The flag is taken as given from the video, not derived from the price, so it and
        // getPrice are independent values.
        paymentRequired = video.isPaymentRequired();
        paymentPrice = video.getPaymentPrice();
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
    public BigDecimal getPrice() {
        // No zero fallback is applied, so this returns whatever the video held, null included.
        return paymentPrice;
    }

    @Override
    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    @Override
    public byte getPaymentType() {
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
        return totalViewCount;
    }

    @Override
    public int getPaidCount() {
        return paidCount;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public User getHost() {
        // The uploader fills the host slot, so callers asking for the host get the person who
        // uploaded the video.
        return uploader;
    }

    public byte getType() {
        // A stored type of zero is reported as 2; any other value, such as 1, is returned
        // unchanged.
        return (type == 0) ? (byte) 2 : type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoStatus() {
        return videoStatus;
    }
}

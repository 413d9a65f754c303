/*
 * Copies a live room into detail data once, at construction, and then serves it through getters.
 * Several getters pass strings through LocalizedText.toSafeString and numbers through
 * LocalizedText.toInt or toLong on their string form. Type and payment type turn zero into 2, and
 * a missing price reads as zero. Fixed hint texts are stored when the preview or stream address is
 * empty.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.text.TextUtils;

import com.live.common.bean.ChatRoom;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.User;
import com.live.common.util.text.LocalizedText;

import java.math.BigDecimal;

/**
 * 直播间详情数据
 */
public class LiveRoomData implements FeedData {
    // general
    private long id;
    private String imageUrl;
    private String title;
    private String info;
    private User host;
    private ChatRoom chatroom;
    private String previewVideoUrl;
    private String previewHint;
    private byte type;
    private int status;
    private Long liveStartTime;
    private int paidCount;

    private String liveRtmpUrl;
    private String playRtmpUrl;
    private String hostRtmpUrl;
    private int curAudienceCount;
    private int totalAudienceCount;
    private String liveStatus;
    private BigDecimal paymentPrice;
    private byte previewType;
    private boolean paid;

    /**
     * The room must not be null, and neither may its payment price, because intValue is called on
     * that price below.
     */
    public LiveRoomData(LiveRoom liveRoom) {
        id = liveRoom.getId();
        // cover
        imageUrl = liveRoom.getImageUrl();

        // detail
        title = liveRoom.getTitle(); //标题
        info = liveRoom.getInfo();   //直播详情


        // preview content
        previewVideoUrl = liveRoom.getPreviewVideoUrl();
        // When a preview address exists, the hint stays null, so getPreviewUnavailableText returns
        // null rather than an empty string.
        if (TextUtils.isEmpty(previewVideoUrl)) {
            previewHint = "\u76f4\u64ad\u9884\u544a\u672a\u751f\u6210";
        }

        // host info
        host = liveRoom.getHost();
        previewType = liveRoom.getPreviewType();

        // live stream
        type = liveRoom.getType();
        liveRtmpUrl = liveRoom.getLiveRtmpUrl();
        // liveStatus is always set: a fixed hint when the stream address is empty, otherwise an
        // empty string.
        if (TextUtils.isEmpty(liveRtmpUrl)) {
            liveStatus = "\u76f4\u64ad\u672a\u751f\u6210";
        } else {
            liveStatus = "";
        }
        // status is fixed at zero here, and no member of this class changes it.
        status = 0;

        // paid
        paymentPrice = liveRoom.getPaymentPrice();

        // time
        liveStartTime = liveRoom.getLiveStartTime();

        // count
        curAudienceCount = liveRoom.getCurAudienceCount();
        totalAudienceCount = liveRoom.getTotalAudienceCount();
        paidCount = liveRoom.getPaidCount();

        // chatting room
        playRtmpUrl = liveRoom.getLiveRtmpUrl();
        hostRtmpUrl = liveRoom.getHostRtmpUrl();
        // intValue keeps only the whole part of the price, so 12.80 gives 12 and marks the room as
        // paid.
        paid = (liveRoom.getPaymentPrice().intValue() != 0);
        chatroom = liveRoom.getChatroom();
    }

    @Override
    public long getId() {
        return LocalizedText.toLong("" + id);
    }

    @Override
    public String getCoverUrl() {
        return LocalizedText.toSafeString(imageUrl);
    }

    @Override
    public String getTitle() {
        return LocalizedText.toSafeString(title);
    }

    @Override
    public String getDescription() {
        return LocalizedText.toSafeString(info);
    }

    public byte getType() {
        // A stored type of zero is reported as 2; any other value, such as 1, is returned
        // unchanged.
        return (type == 0) ? (byte) 2 : type;
    }

    @Override
    public boolean isPaymentRequired() {
        return paid;
    }

    public String getPlayRtmpUrl() {
        return LocalizedText.toSafeString(playRtmpUrl);
    }

    public String getHostRtmpUrl() {
        return LocalizedText.toSafeString(hostRtmpUrl);
    }

    @Override
    public BigDecimal getPrice() {
        // A missing price is reported as a zero BigDecimal, so this getter never returns null.
        return (paymentPrice == null) ? new BigDecimal(0) : paymentPrice;
    }

    @Override
    public byte getPaymentType() {
        return (previewType == 0) ? (byte) 2 : previewType;
    }

    @Override
    public int getViewCount() {
        return LocalizedText.toInt("" + totalAudienceCount);
    }

    @Override
    public int getPaidCount() {
        return LocalizedText.toInt("" + paidCount);
    }

    @Override
    public long getCreateTime() {
        // String concatenation turns a null start time into the text "null" before
        // LocalizedText.toLong reads it.
        return LocalizedText.toLong("" + liveStartTime);
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public String getPreviewVideoUrl() {
        return LocalizedText.toSafeString(previewVideoUrl);
    }

    @Override
    public String getPreviewUnavailableText() {
        return previewHint;
    }

    public String getLiveRtmpUrl() {
        return liveRtmpUrl;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getCurAudienceCount() {
        return LocalizedText.toInt("" + curAudienceCount);
    }

    public ChatRoom getChatroom() {
        return chatroom;
    }
}

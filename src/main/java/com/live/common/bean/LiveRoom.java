/*
 * Describes a live room as a Parcelable bean: host, type and status, stream URLs, audience, coin
 * and comment counters, schedule and live timestamps, payment settings, the chat room and host
 * user, preview links and subscription state. Outside the Parcel constructor only the subscription
 * and audience fields have setters, and the rest are read through getters. getPaymentPrice,
 * getType and getPreviewType substitute defaults for null, so their callers never see null even
 * when the stored value is null. writeToParcel and LiveRoom(Parcel) share one field order, which
 * differs from the declaration order.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 直播间
 */
public class LiveRoom implements Parcelable {
    /**
     * Values of the status field, matching its comment: 1 on show, 2 waiting to play, 3 closed, 4
     * schedule expired.
     */
    public static final byte STATUS_ONSHOW = 1;
    public static final byte STATUS_READY_TO_PLAY = 2;
    public static final byte STATUS_CLOSED = 3;
    public static final byte STATUS_SCHEDULE_EXPIRED = 4; //预约过期

    /**
     * 已预约
     */
    public static final byte STATUS_SUBSCRIBE = 1;
    /**
     * 未预约
     */
    public static final byte STATUS_UN_SUBSCRIBE = -1;

    private long id;
    private long hostId;
    /**
     * Boxed so an absent value stays null instead of turning into 0.
     */
    private Byte type; //直播间类型
    private Byte previewType; //预览类型
    private byte status; //状态 1在线播放 2 等待播放 3关闭 4预约过期
    private String title;
    private String info;
    private int cityId;

    // url相关
    private String liveRtmpUrl;
    private String liveHlsUrl;
    private String liveFlvUrl;

    private int likeCount; //点赞数
    private int curAudienceCount; //在线用户数（在线观看）
    private int totalAudienceCount;
    private int paidCount;
    private int totalCoin;
    private int commentCount;
    private int commentUserCount;
    private long createTime;
    private long updateTime;
    private long scheduledTime;
    private long liveStartTime;
    private long liveEndTime;
    private long interruptTime;
    private String imageUrl;
    private String hostRtmpUrl;
    private String historyConcatUrl;
    private boolean paymentRequired;
    private boolean purchaseRequired;

    /**
     * May be null; see getPaymentPrice for how that is hidden from callers.
     */
    private BigDecimal paymentPrice;

    private ChatRoom chatroom;
    private int scheduleCountDown;
    private int currentDurationSeconds;
    private User host;
    private String previewWebUrl;
    private String previewVideoUrl;
    private String changyanSsoUrl;
    private int activitySubscribeCount; // 参与活动预约的用户数
    private long feedId;
    private boolean isSubScribed;
    private int subscribeCount;

    public LiveRoom() {
    }

    public BigDecimal getPaymentPrice() {
        // Returns a fresh zero on each call when no price is set, so the result can be used in
        // arithmetic without a null check; a stored price is returned as the same object.
        return paymentPrice == null ? new BigDecimal(0) : paymentPrice;
    }

    public boolean isSubScribed() {
        return isSubScribed;
    }

    public void setSubScribed(boolean subScribed) {
        isSubScribed = subScribed;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public long getId() {
        return id;
    }

    public long getHostId() {
        return hostId;
    }

    public Byte getType() {
        // A null type reads as FeedTag.TYPE_LIVEROOM, that is 2; the constant comes from FeedTag,
        // not from Feed, where TYPE_LIVEROOM is 1.
        return type == null ? FeedTag.TYPE_LIVEROOM : type;
    }

    public Byte getPreviewType() {
        // A null previewType reads as 2; a stored value is unboxed by the conditional and boxed
        // again.
        return previewType == null ? 2 : previewType;
    }

    public byte getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public int getCityId() {
        return cityId;
    }

    public String getLiveRtmpUrl() {
        return liveRtmpUrl;
    }

    public String getLiveHlsUrl() {
        return liveHlsUrl;
    }

    public String getLiveFlvUrl() {
        return liveFlvUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCurAudienceCount() {
        return curAudienceCount;
    }

    /**
     * Together with the subscription fields, the audience counters are the only fields with
     * setters, so they can be updated on an existing room without rebuilding it.
     */
    public void setCurAudienceCount(int curAudienceCount) {
        this.curAudienceCount = curAudienceCount;
    }

    public int getTotalAudienceCount() {
        return totalAudienceCount;
    }

    public void setTotalAudienceCount(int totalAudienceCount) {
        this.totalAudienceCount = totalAudienceCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentUserCount() {
        return commentUserCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public long getInterruptTime() {
        return interruptTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHostRtmpUrl() {
        return hostRtmpUrl;
    }

    public String getHistoryConcatUrl() {
        return historyConcatUrl;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public boolean isPurchaseRequired() {
        return purchaseRequired;
    }

    public ChatRoom getChatroom() {
        return chatroom;
    }

    public int getScheduleCountDown() {
        return scheduleCountDown;
    }

    public int getCurrentDurationSeconds() {
        return currentDurationSeconds;
    }

    public User getHost() {
        return host;
    }

    public String getPreviewWebUrl() {
        return previewWebUrl;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public String getChangyanSsoUrl() {
        return changyanSsoUrl;
    }

    public int getActivitySubscribeCount() {
        return activitySubscribeCount;
    }

    public long getFeedId() {
        return feedId;
    }

    /**
     * Rebuilds a room through the protected Parcel constructor; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<LiveRoom> CREATOR = new Parcelable.Creator<LiveRoom>() {
        @Override
        public LiveRoom createFromParcel(Parcel source) {
            return new LiveRoom(source);
        }

        @Override
        public LiveRoom[] newArray(int size) {
            return new LiveRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, hostId, then status ahead of type and previewType, unlike the
        // declaration order; LiveRoom(Parcel) reads in exactly this order, and any change must be
        // made on both sides or every later field is misread.
        dest.writeLong(this.id);
        dest.writeLong(this.hostId);
        dest.writeByte(this.status);
        // writeValue keeps a null Byte as null, so getType and getPreviewType can still apply
        // their fallbacks after a round trip.
        dest.writeValue(this.type);
        dest.writeValue(this.previewType);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeInt(this.cityId);
        dest.writeString(this.liveRtmpUrl);
        dest.writeString(this.liveHlsUrl);
        dest.writeString(this.liveFlvUrl);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.curAudienceCount);
        dest.writeInt(this.totalAudienceCount);
        dest.writeInt(this.paidCount);
        dest.writeInt(this.totalCoin);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.commentUserCount);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.scheduledTime);
        dest.writeLong(this.liveStartTime);
        dest.writeLong(this.liveEndTime);
        dest.writeLong(this.interruptTime);
        dest.writeString(this.imageUrl);
        dest.writeString(this.hostRtmpUrl);
        dest.writeString(this.historyConcatUrl);
        // Booleans are stored as 1 or 0 bytes and read back as true for any non-zero byte.
        dest.writeByte(this.paymentRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.purchaseRequired ? (byte) 1 : (byte) 0);
        // Written through Java serialization, which also carries null, so an unset price stays
        // unset and getPaymentPrice still substitutes zero.
        dest.writeSerializable(this.paymentPrice);
        // Nested ChatRoom and User go through writeParcelable, which records their class so
        // readParcelable can rebuild them with the matching class loader.
        dest.writeParcelable(this.chatroom, flags);
        dest.writeInt(this.scheduleCountDown);
        dest.writeInt(this.currentDurationSeconds);
        dest.writeParcelable(this.host, flags);
        dest.writeString(this.previewWebUrl);
        dest.writeString(this.previewVideoUrl);
        dest.writeString(this.changyanSsoUrl);
        dest.writeInt(this.activitySubscribeCount);
        dest.writeLong(this.feedId);
        dest.writeByte(this.isSubScribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subscribeCount);
    }

    protected LiveRoom(Parcel in) {
        this.id = in.readLong();
        this.hostId = in.readLong();
        this.status = in.readByte();
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.previewType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.title = in.readString();
        this.info = in.readString();
        this.cityId = in.readInt();
        this.liveRtmpUrl = in.readString();
        this.liveHlsUrl = in.readString();
        this.liveFlvUrl = in.readString();
        this.likeCount = in.readInt();
        this.curAudienceCount = in.readInt();
        this.totalAudienceCount = in.readInt();
        this.paidCount = in.readInt();
        this.totalCoin = in.readInt();
        this.commentCount = in.readInt();
        this.commentUserCount = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.scheduledTime = in.readLong();
        this.liveStartTime = in.readLong();
        this.liveEndTime = in.readLong();
        this.interruptTime = in.readLong();
        this.imageUrl = in.readString();
        this.hostRtmpUrl = in.readString();
        this.historyConcatUrl = in.readString();
        this.paymentRequired = in.readByte() != 0;
        this.purchaseRequired = in.readByte() != 0;
        // The cast matches the BigDecimal written by writeSerializable; a null written value reads
        // back as null.
        this.paymentPrice = (BigDecimal) in.readSerializable();
        this.chatroom = in.readParcelable(ChatRoom.class.getClassLoader());
        this.scheduleCountDown = in.readInt();
        this.currentDurationSeconds = in.readInt();
        this.host = in.readParcelable(User.class.getClassLoader());
        this.previewWebUrl = in.readString();
        this.previewVideoUrl = in.readString();
        this.changyanSsoUrl = in.readString();
        this.activitySubscribeCount = in.readInt();
        this.feedId = in.readLong();
        this.isSubScribed = in.readByte() != 0;
        this.subscribeCount = in.readInt();
    }
}

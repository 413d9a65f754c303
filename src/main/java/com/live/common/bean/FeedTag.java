/*
 * Describes one tag of a feed channel as a Parcelable bean whose public fields can be read
 * directly or through getters and setters. Getters return boxed Long, Byte and Integer values from
 * primitive fields, and each boxed setter unboxes its argument, so passing null throws
 * NullPointerException. Equality and hashing use only id, and the Parcel constructor reads the
 * fields back in the exact order writeToParcel writes them.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedTag implements Parcelable {
    public static final byte TYPE_NORMAL = 1; //普通tag
    public static final byte TYPE_LIVEROOM = 2; //直播间tag
    public static final byte TYPE_SUGGEST = 3; //推荐tag

    public long id;
    public long channelId;
    /**
     * Holds one of the TYPE_* values 1 to 3 above; LiveRoom.getType falls back to TYPE_LIVEROOM,
     * 2, when its own type is null.
     */
    public byte type; //1 普通 2 直播间 3 推荐
    public byte status;
    public String name;
    public int idx;
    public int feedCount;
    /**
     * Set only on the client, yet it is still written to and restored from a Parcel, so it
     * survives a Parcel round trip.
     */
    public boolean nativeIsAddBtn;         //本地的字段，不与接口一致的处理

    public FeedTag() {

    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public Byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public Integer getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public void setFeedCount(Integer feedCount) {
        this.feedCount = feedCount;
    }

    public boolean isNativeIsAddBtn() {
        return nativeIsAddBtn;
    }

    public void setNativeIsAddBtn(boolean nativeIsAddBtn) {
        this.nativeIsAddBtn = nativeIsAddBtn;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise only id decides, so tags in different
        // channels with the same id compare equal.
        if (obj == this) {
            return true;
        }
        if (obj instanceof FeedTag) {
            return id == ((FeedTag) obj).id;
        }

        return false;
    }

    /**
     * Only id contributes, matching equals. The high and low 32 bits of id are mixed in turn.
     * Example: id 5 gives (17*31+0)*31+5 = 16342.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = result * 31 + (int) (id >>> 32);
        result = result * 31 + (int) id;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match FeedTag(Parcel): id, channelId, type, status, name, idx, feedCount,
        // then the flag as a 1 or 0 byte; changing one side alone misreads every later field.
        dest.writeLong(this.id);
        dest.writeLong(this.channelId);
        dest.writeByte(this.type);
        dest.writeByte(this.status);
        dest.writeString(this.name);
        dest.writeInt(this.idx);
        dest.writeInt(this.feedCount);
        dest.writeByte(this.nativeIsAddBtn ? (byte) 1 : (byte) 0);
    }

    protected FeedTag(Parcel in) {
        this.id = in.readLong();
        this.channelId = in.readLong();
        this.type = in.readByte();
        this.status = in.readByte();
        this.name = in.readString();
        this.idx = in.readInt();
        this.feedCount = in.readInt();
        this.nativeIsAddBtn = in.readByte() != 0;
    }

    public static final Creator<FeedTag> CREATOR = new Creator<FeedTag>() {
        @Override
        public FeedTag createFromParcel(Parcel source) {
            return new FeedTag(source);
        }

        @Override
        public FeedTag[] newArray(int size) {
            return new FeedTag[size];
        }
    };
}

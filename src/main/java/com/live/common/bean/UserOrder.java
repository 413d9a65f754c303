/*
 * Represents one purchase order whose type code tells what was bought, alongside the matching
 * LiveRoom, Album or SmallVideo and a feedId. Fields are public and mostly boxed so a missing
 * value stays null. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class UserOrder implements Parcelable {

    // 订单类型
    public static final byte TYPE_LIVEROOM = 1;
    /**
     * Order type codes stored in type.
     */
    public static final byte TYPE_SMALL_VIDEO = 2;
    public static final byte TYPE_QUESTION = 3;
    public static final byte TYPE_ALBUM = 4;


    public Long id;
    public Byte type;
    public String title;
    public Integer quantity;  // 所购买商品的数量
    public BigDecimal totalPrice;  // 总金额
    public Long createTime;
    public LiveRoom liveroom;
    public Album album;
    public SmallVideo smallVideo;
    /**
     * Primitive, so it defaults to 0 and is written with writeLong rather than writeValue.
     */
    public long feedId;
    
    public UserOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes smallVideo before album even though album is declared first. The constructor reads in
     * that same order, and changing one side without the other would put the wrong data into the
     * two objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeString(this.title);
        dest.writeValue(this.quantity);
        dest.writeSerializable(this.totalPrice);
        dest.writeValue(this.createTime);
        dest.writeParcelable(this.liveroom, flags);
        dest.writeParcelable(this.smallVideo, flags);
        dest.writeParcelable(this.album, flags);
        dest.writeLong(feedId);
    }

    protected UserOrder(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.title = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.liveroom = in.readParcelable(LiveRoom.class.getClassLoader());
        this.smallVideo = in.readParcelable(SmallVideo.class.getClassLoader());
        this.album = in.readParcelable(Album.class.getClassLoader());
        this.feedId = in.readLong();
    }

    public static final Creator<UserOrder> CREATOR = new Creator<UserOrder>() {
        @Override
        public UserOrder createFromParcel(Parcel source) {
            return new UserOrder(source);
        }

        @Override
        public UserOrder[] newArray(int size) {
            return new UserOrder[size];
        }
    };
}

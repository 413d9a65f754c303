package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * Holds an album record with its host, price, counters, status and item list, and carries it
 * between Android components as a Parcel. The class has getters but no setters, and the public
 * no-arg constructor leaves every field at its default. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with matching types, or every later field
 * is misread. CREATOR is the entry point Android uses to rebuild instances.
 */
public class Album implements Parcelable {
    private long id;
    private long hostId;
    private String title;
    private String info;
    private String imgPath;
    private String previewVideoPath;
    /**
     * Boxed so that it can be absent. getPreviewType reports a missing value as 1.
     */
    private Byte previewType;
    private int likeCount;
    private int viewCount;
    private int paidCount;
    private boolean paymentRequired;
    private boolean purchaseRequired;
    private BigDecimal paymentPrice;
    private long createTime;
    private long updateTime;
    private long feedId;
    private byte status;
    /**
     * Status values that can be compared against getStatus().
     */
    public static final byte STATUS_DELETE = -1;
    public static final byte STATUS_STOP_SELL = -2;
    private User host;
    private String previewWebUrl;
    private int contentNumber;
    private List<AlbumItem> content;
    private String previewVideoUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPreviewVideoPath() {
        return previewVideoPath;
    }

    public Byte getPreviewType() {
        // A null previewType reads as 1, so callers never see null here.
        return previewType == null ? 1 : previewType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public boolean getPaymentRequired() {
        return paymentRequired;
    }

    public boolean getPurchaseRequired() {
        return purchaseRequired;
    }

    public BigDecimal getPaymentPrice() {
        return paymentPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getFeedId() {
        return feedId;
    }

    public byte getStatus() {
        return status;
    }

    public User getHost() {
        return host;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public List<AlbumItem> getContent() {
        return content;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public String getPreviewWebUrl() {
        return previewWebUrl;
    }

    public Album() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is also the read order in Album(Parcel). hostId and likeCount travel
        // through the parcel even though they have no getters.
        dest.writeLong(this.id);
        dest.writeLong(this.hostId);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeString(this.imgPath);
        dest.writeString(this.previewVideoPath);
        // writeValue tags the type and handles null, which a plain writeByte could not. The
        // constructor reads the value back with readValue.
        dest.writeValue(this.previewType);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.paidCount);
        dest.writeByte(this.paymentRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.purchaseRequired ? (byte) 1 : (byte) 0);
        // BigDecimal has no Parcel primitive, so it goes through Java serialization. A null price
        // survives as null.
        dest.writeSerializable(this.paymentPrice);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.status);
        // host is nested with the same flags, so User must itself be Parcelable.
        dest.writeParcelable(this.host, flags);
        dest.writeString(this.previewWebUrl);
        dest.writeInt(this.contentNumber);
        // A null list is written as -1, and createTypedArrayList turns that back into null rather
        // than an empty list.
        dest.writeTypedList(this.content);
        dest.writeString(this.previewVideoUrl);
        // feedId is declared earlier but written last. The constructor also reads it last, so both
        // ends have to move together.
        dest.writeLong(this.feedId);
    }

    /**
     * Mirrors writeToParcel field by field. Adding a field means appending it at the same position
     * in both places.
     */
    protected Album(Parcel in) {
        this.id = in.readLong();
        this.hostId = in.readLong();
        this.title = in.readString();
        this.info = in.readString();
        this.imgPath = in.readString();
        this.previewVideoPath = in.readString();
        this.previewType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.likeCount = in.readInt();
        this.viewCount = in.readInt();
        this.paidCount = in.readInt();
        this.paymentRequired = in.readByte() != 0;
        this.purchaseRequired = in.readByte() != 0;
        this.paymentPrice = (BigDecimal) in.readSerializable();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.status = in.readByte();
        this.host = in.readParcelable(User.class.getClassLoader());
        this.previewWebUrl = in.readString();
        this.contentNumber = in.readInt();
        this.content = in.createTypedArrayList(AlbumItem.CREATOR);
        this.previewVideoUrl = in.readString();
        this.feedId = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling an Album.
     */
    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}

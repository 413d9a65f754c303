/*
 * Describes one short video as the client receives it: file names, type codes, pricing, counts,
 * the uploader and the URLs used to show or play it. Most state is read through getters, and a few
 * of them supply fallbacks when a boxed or object field is null. toDefault builds a fully
 * populated placeholder instance. writeToParcel and the Parcel constructor move every field
 * between Android components in one fixed order, and the two must keep that order identical.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class SmallVideo extends BaseBean implements Parcelable {
    
    private long id;
    private long feedId;
    private String fileName;
    private String previewFileName;
    private byte status;
    /**
     * 视频类型
     */
    private Byte type;
    /**
     * 预览视频的类型
     */
    private Byte previewType;
    private long createTime;
    private String title;
    private String info;
    private boolean paymentRequired;
    /**
     * 视频单价
     */
    private BigDecimal paymentPrice;
    private int paidCount;
    private User uploader;
    private String imageUrl;
    private String previewWebUrl;
    private int totalViewCount;
    private String previewVideoUrl;
    private boolean purchaseRequired;
    private BigDecimal totalCoin;
    private String videoUrl;
    private String changyanSsoUrl;

    
    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    /**
     * Boxes the primitive count, so the result is never null.
     */
    public Integer getPaidCount() {
        return paidCount;
    }

    public User getUploader() {
        return uploader;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewWebUrl() {
        return previewWebUrl;
    }

    public int getTotalViewCount() {
        return totalViewCount;
    }

    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    public boolean isPurchaseRequired() {
        return purchaseRequired;
    }

    public BigDecimal getTotalCoin() {
        return totalCoin;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
    
    public String getChangyanSsoUrl() {
        return changyanSsoUrl;
    }
    
    public long getFeedId() {
        return feedId;
    }
    
    /**
     * Never returns null: an unset price is reported as zero, so callers can compare or add
     * amounts without a null check.
     */
    public BigDecimal getPaymentPrice() {
        if(paymentPrice == null) {
            return new BigDecimal(0);
        }
        return paymentPrice;
    }
    
    /**
     * Reads as 1 when no type was set; otherwise the stored code is returned unchanged.
     */
    public Byte getType() {
        return type == null ? 1 : type;
    }
    
    /**
     * Falls back to 2 when unset, while toDefault stores 1, so a default instance and one with no
     * preview type report different codes.
     */
    public Byte getPreviewType() {
        return previewType == null ? 2 : previewType;
    }
    
    public String getInfo() {
        return info;
    }

    /**
     * Returns a new instance and leaves this one unchanged. Every string is empty, every number
     * and amount is zero and both flags are false. Status, type and previewType are 1, and the
     * uploader comes from User's own toDefault, so callers need not null-check it.
     */
    @Override
    public SmallVideo toDefault(){
        SmallVideo s = new SmallVideo();
        s.id = 0l;
        s.fileName = "";
        s.previewFileName = "";
        s.status = 1;
        s.type = 1;
        s.previewType = 1;
        s.info = "";
        s.createTime = 0l;
        s.title = "";
        s.paymentRequired = false;
        s.paymentPrice = BigDecimal.ZERO;
        s.paidCount = 0;
        s.uploader = new User(0L, "", "", false, "").toDefault();
        s.imageUrl = "";
        s.previewWebUrl = "";
        s.totalViewCount = 0;
        s.previewVideoUrl = "";
        s.purchaseRequired = false;
        s.totalCoin = BigDecimal.ZERO;
        s.videoUrl = "";
        s.changyanSsoUrl = "";
        s.feedId = 0;
        return s;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 22 fields. The Parcel constructor must read them in exactly this order with
     * matching calls, because Parcel data carries no field names. Booleans go out as a byte 1 or
     * 0, the nullable Byte codes go through writeValue so null survives, and BigDecimal amounts
     * are written as Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.previewFileName);
        dest.writeByte(this.status);
        dest.writeLong(this.createTime);
        dest.writeString(this.title);
        dest.writeByte(this.paymentRequired ? (byte) 1 : (byte) 0);
        dest.writeInt(this.paidCount);
        dest.writeParcelable(this.uploader, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.previewWebUrl);
        dest.writeInt(this.totalViewCount);
        dest.writeString(this.previewVideoUrl);
        dest.writeByte(this.purchaseRequired ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.totalCoin);
        dest.writeString(this.videoUrl);
        dest.writeString(this.changyanSsoUrl);
        dest.writeLong(this.feedId);
        dest.writeValue(this.type);
        dest.writeValue(this.previewType);
        dest.writeString(this.info);
        dest.writeSerializable(this.paymentPrice);
    }
    
    public SmallVideo() {
    }
    
    /**
     * Mirrors writeToParcel step for step, and any byte other than 0 reads as true. A new field
     * must be added at the same position in both methods.
     */
    protected SmallVideo(Parcel in) {
        this.id = in.readLong();
        this.fileName = in.readString();
        this.previewFileName = in.readString();
        this.status = in.readByte();
        this.createTime = in.readLong();
        this.title = in.readString();
        this.paymentRequired = in.readByte() != 0;
        this.paidCount = in.readInt();
        // User's class loader is passed so the nested Parcelable type can be resolved.
        this.uploader = in.readParcelable(User.class.getClassLoader());
        this.imageUrl = in.readString();
        this.previewWebUrl = in.readString();
        this.totalViewCount = in.readInt();
        this.previewVideoUrl = in.readString();
        this.purchaseRequired = in.readByte() != 0;
        this.totalCoin = (BigDecimal) in.readSerializable();
        this.videoUrl = in.readString();
        this.changyanSsoUrl = in.readString();
        this.feedId = in.readLong();
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.previewType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.info = in.readString();
        this.paymentPrice = (BigDecimal) in.readSerializable();
    }
    
    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SmallVideo> CREATOR =
            new Parcelable.Creator<SmallVideo>() {
                @Override
                public SmallVideo createFromParcel(Parcel source) {
                    return new SmallVideo(source);
                }
                
                @Override
                public SmallVideo[] newArray(int size) {
                    return new SmallVideo[size];
                }
            };
}

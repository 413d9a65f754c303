/*
 * Holds one carousel entry (a title, an AD or Feed kind, a feed id and type, a cover image and a
 * link) and lets Android pass it between components through a Parcel. writeToParcel and the
 * protected Parcel constructor must keep the same field order: type ordinal, feedId, feedType,
 * coverUrl, adUrl, title. The CREATOR rebuilds each entry through that constructor.
 */
package com.sohu.sohulive.activity.index.server.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    private String title;

    private IBannerTypeInterface.Type type;

    private Long feedId;

    private Byte feedType;

    private String coverUrl;

    private String adUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IBannerTypeInterface.Type getType() {
        return type;
    }

    public void setType(IBannerTypeInterface.Type type) {
        this.type = type;
    }

    public Long getFeedId() {
        return feedId;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public Byte getFeedType() {
        return feedType;
    }

    public void setFeedType(Byte feedType) {
        this.feedType = feedType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and any other type as its enum ordinal, so Feed becomes 1.
        // Reordering or inserting constants in Type changes these ordinals, and a parcel written
        // with the old order would then decode to the wrong kind.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // writeValue keeps a null boxed Long or Byte as null, which writeLong or writeByte could
        // not carry.
        dest.writeValue(this.feedId);
        dest.writeValue(this.feedType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.adUrl);
        dest.writeString(this.title);
    }

    public Banner() {
    }

    protected Banner(Parcel in) {
        // Reads must follow the exact order of writeToParcel, because a mismatch shifts every
        // later field.
        int tmpType = in.readInt();
        // -1 maps back to null, and any other value indexes values(), so an ordinal at or beyond
        // the enum's length would throw.
        this.type = tmpType == -1 ? null : IBannerTypeInterface.Type.values()[tmpType];
        this.feedId = (Long) in.readValue(Long.class.getClassLoader());
        this.feedType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.coverUrl = in.readString();
        this.adUrl = in.readString();
        this.title = in.readString();
    }
}

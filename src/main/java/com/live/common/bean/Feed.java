/*
 * Holds one feed item as a Parcelable bean: ids, the type and status bytes, display text and URLs,
 * counters, timestamps, and the nested LiveRoom, SmallVideo and Album objects that carry the
 * item's content. Identity rests on id alone, because equals and hashCode read only id, so feeds
 * can serve as set or map keys and be deduplicated by id even when other fields differ.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR
 * rebuilds a Feed through that constructor. toDefault hands back a fresh instance with zeroed
 * numbers, empty strings and non-null nested objects.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Feed extends BaseBean<Feed> implements Parcelable {
    /**
     * Values for the type field. Feed.TYPE_LIVEROOM is 1 while FeedTag.TYPE_LIVEROOM is 2, so
     * constants of the two classes must not be mixed.
     */
    public static final byte TYPE_LIVEROOM = 1;
    public static final byte TYPE_SMALL_VIDEO = 2;
    public static final byte TYPE_ALBUM = 3;

    public static final byte TYPE_LIVEROOM_PREVIEW = 4;
    public static final byte TYPE_LIVEROOM_REVIEW = 5;

    public static final String FEED_ID = "feed_id";
    public static final String MSG_ID = "msg_id";

    public static final String PUBLISH_TYPE_SMALL_VIDEO = "TYPE_PUBLISH_SMALL_VIDEO";
    public static final String PUBLISH_TYPE_ALBUM = "TYPE_PUBLISH_ALBUM";
    public static final String PUBLISH_TYPE_TRAILER = "TYPE_PUBLISH_TRAILER";

    private long id;
    private long authorId;
    private long liveroomId;
    private byte type; //见上方 TYPE_* 常量
    private byte status;
    private String title;
    private String imageUrl;
    private String previewWebUrl;
    /**
     * Boxed so it can be null; getViewCount may then return null, and unboxing that result throws
     * NullPointerException. The Parcel path keeps null through writeValue and readValue.
     */
    private Integer viewCount;
    private long createTime;
    private long updateTime;
    private LiveRoom liveroom;
    private SmallVideo smallVideo;
    private Album album;
    private boolean isSubScribed;
    private int subscribeCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public long getLiveroomId() {
        return liveroomId;
    }

    public void setLiveroomId(long liveroomId) {
        this.liveroomId = liveroomId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPreviewWebUrl() {
        return previewWebUrl;
    }

    public void setPreviewWebUrl(String previewWebUrl) {
        this.previewWebUrl = previewWebUrl;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public LiveRoom getLiveroom() {
        return liveroom;
    }

    public void setLiveroom(LiveRoom liveroom) {
        this.liveroom = liveroom;
    }

    public SmallVideo getSmallVideo() {
        return smallVideo;
    }

    public void setSmallVideo(SmallVideo smallVideo) {
        this.smallVideo = smallVideo;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setSubScribed(boolean subScribed) {
        isSubScribed = subScribed;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public Feed() {

    }

    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so two feeds with the same id are equal whatever their other fields
        // hold; a null obj fails instanceof and yields false.
        if (obj instanceof Feed) {
            return ((Feed) obj).id == this.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits of id into the lower 32 with XOR, the same mixing Long.hashCode
        // uses, which keeps it consistent with equals. Example: id 5 gives 5; id 4294967297, that
        // is 2^32 + 1, gives 4294967297 XOR 1 = 2^32, whose low 32 bits are 0.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isSubScribed() {
        return isSubScribed;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    @Override
    public Feed toDefault() {
        // Builds a new Feed instead of resetting this one, and the receiver's fields are never
        // read. Strings become empty and nested objects non-null, so users of the result need no
        // null checks on them; LiveRoom and Album come from their no-arg constructors while
        // SmallVideo goes through its own toDefault.
        Feed feed = new Feed();
        feed.setId(0);
        feed.setAuthorId(0);
        feed.setLiveroomId(0);
        feed.setTitle("");
        feed.setType((byte) 0);
        feed.setStatus((byte) 0);
        feed.setImageUrl("");
        feed.setPreviewWebUrl("");
        feed.setViewCount(0);
        feed.setCreateTime(0);
        feed.setUpdateTime(0);
        feed.setLiveroom(new LiveRoom());
        feed.setSmallVideo(new SmallVideo().toDefault());
        feed.setAlbum(new Album());
        feed.setSubScribed(false);
        feed.setSubscribeCount(0);
        return feed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in Feed(Parcel) field by field; adding,
        // removing or reordering a field on one side alone shifts every later read onto the wrong
        // bytes. Nested beans go through writeParcelable, which also accepts null.
        dest.writeLong(this.id);
        dest.writeLong(this.authorId);
        dest.writeLong(this.liveroomId);
        dest.writeByte(this.type);
        dest.writeByte(this.status);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.previewWebUrl);
        dest.writeValue(this.viewCount);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeParcelable(this.liveroom, flags);
        dest.writeParcelable(this.smallVideo, flags);
        dest.writeParcelable(this.album, flags);
        // The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isSubScribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.subscribeCount);
    }

    protected Feed(Parcel in) {
        this.id = in.readLong();
        this.authorId = in.readLong();
        this.liveroomId = in.readLong();
        this.type = in.readByte();
        this.status = in.readByte();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.previewWebUrl = in.readString();
        this.viewCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.liveroom = in.readParcelable(LiveRoom.class.getClassLoader());
        this.smallVideo = in.readParcelable(SmallVideo.class.getClassLoader());
        this.album = in.readParcelable(Album.class.getClassLoader());
        this.isSubScribed = in.readByte() != 0;
        this.subscribeCount = in.readInt();
    }

    public static final Parcelable.Creator<Feed> CREATOR = new Parcelable.Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {
            return new Feed(source);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}

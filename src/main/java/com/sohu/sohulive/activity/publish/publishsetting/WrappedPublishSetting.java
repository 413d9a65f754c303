/*
 * Holds every value of the publish form and carries it between components as a Parcelable. The
 * String getters return the stored text through LocalizedText.get, while tags, times, bytes, the
 * flag and the publish type come back as stored. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and types. CREATOR is the entry Android uses to
 * rebuild the object through that constructor.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.FeedTag;
import com.live.common.util.text.LocalizedText;

import java.util.ArrayList;
import java.util.List;

public class WrappedPublishSetting implements Parcelable {
    private String extraInfo;
    /**
     * Parcelled by ordinal, so reordering PublishType's constants changes how existing parcels
     * decode.
     */
    private PublishType publishType;
    private String location;
    private String title;
    private String description;
    // empty until chosen: the presenter's checks and the model read their length
    private String price = "";
    private List<FeedTag> tags = new ArrayList<>();
    /**
     * These paths start empty rather than null so callers can check their length without a null
     * test, whereas title, description, location and extraInfo start null.
     */
    private String coverPath = "";
    private String localVideoPath = "";
    private String videoUrl = "";
    private long scheduledTime;
    private byte commentType;
    private byte visibility;
    private boolean enabled;

    public WrappedPublishSetting() {
    }


    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both.
     */
    protected WrappedPublishSetting(Parcel in) {
        this.extraInfo = in.readString();
        int tmpPublishType = in.readInt();
        // -1 marks a null type, and any other value indexes PublishType.values().
        this.publishType = tmpPublishType == -1 ? null : PublishType.values()[tmpPublishType];
        this.location = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // Read back exactly as written, so a null price stays null rather than returning to the
        // empty default.
        this.price = in.readString();
        // A list written as null comes back null here, not as an empty list.
        this.tags = in.createTypedArrayList(FeedTag.CREATOR);
        this.coverPath = in.readString();
        this.localVideoPath = in.readString();
        this.videoUrl = in.readString();
        this.scheduledTime = in.readLong();
        this.commentType = in.readByte();
        this.visibility = in.readByte();
        // Booleans travel as a byte, 1 for true and 0 for false.
        this.enabled = in.readByte() != 0;
    }

    public String getExtraInfo() {
        return LocalizedText.get(extraInfo);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public String getLocalVideoPath() {
        return LocalizedText.get(localVideoPath);
    }

    public void setLocalVideoPath(String localVideoPath) {
        this.localVideoPath = localVideoPath;
    }

    public String getVideoUrl() {
        return LocalizedText.get(videoUrl);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public PublishType getPublishType() {
        return publishType;
    }

    public void setPublishType(PublishType publishType) {
        this.publishType = publishType;
    }

    public String getLocation() {
        return LocalizedText.get(location);
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return LocalizedText.get(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return LocalizedText.get(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<FeedTag> getTags() {
        // Returns the held list itself, so edits by the caller change this setting.
        return tags;
    }

    public void setTags(List<FeedTag> tags) {
        this.tags = tags;
    }

    public String getPrice() {
        // The price is kept as text, and the model turns it into a BigDecimal when publishing.
        return LocalizedText.get(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoverPath() {
        return LocalizedText.get(coverPath);
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public byte getCommentType() {
        return commentType;
    }

    public void setCommentType(byte commentType) {
        this.commentType = commentType;
    }

    public byte getVisibility() {
        return visibility;
    }

    public void setVisibility(byte visibility) {
        this.visibility = visibility;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extraInfo);
        dest.writeInt(this.publishType == null ? -1 : this.publishType.ordinal());
        dest.writeString(this.location);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.price);
        dest.writeTypedList(this.tags);
        dest.writeString(this.coverPath);
        dest.writeString(this.localVideoPath);
        dest.writeString(this.videoUrl);
        dest.writeLong(this.scheduledTime);
        dest.writeByte(this.commentType);
        dest.writeByte(this.visibility);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    public static final Parcelable.Creator<WrappedPublishSetting> CREATOR = new Parcelable.Creator<WrappedPublishSetting>() {
        @Override
        public WrappedPublishSetting createFromParcel(Parcel in) {
            return new WrappedPublishSetting(in);
        }

        @Override
        public WrappedPublishSetting[] newArray(int size) {
            return new WrappedPublishSetting[size];
        }
    };
}

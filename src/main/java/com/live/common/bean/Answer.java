/*
 * Holds one answer to a question. Its fields are boxed, so an absent value stays null inside the
 * object while the getters report it as 0. Setters accept null unchanged. writeToParcel and the
 * Parcel constructor carry the raw, possibly null values through writeValue and readValue. A
 * parcel round trip therefore keeps nulls instead of turning them into 0. The read order must
 * match the write order exactly.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Answer implements Parcelable {
    /**
     * Boxed types let a field be null. Every numeric getter maps null to 0.
     */
    private Long id;
    private Long questionId;
    private Long userId;
    private String title;
    private String content;
    private String mediaUrl;
    private Byte status;
    private Byte type;
    private Long createTime;
    private Long updateTime;
    private Long duration;

    public Long getId() {
        // `id == null ? 0 : id` promotes to long and boxes back, so a null id returns 0L and a
        // stored 42 returns 42.
        return id == null ? 0 : id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuestionId() {
        return questionId == null ? 0 : questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public Long getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public Byte getStatus() {
        // For the Byte fields, null comes back as a Byte holding 0.
        return status == null ? 0 : status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getType() {
        return type == null ? 0 : type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime == null ? 0 : updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getDuration() {
        return duration == null ? 0 : duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to Object, so two answers are equal only if they are the same instance, even
        // with identical ids. hashCode is not overridden and stays consistent with this.
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor.
        dest.writeValue(this.id);
        // writeValue is used for every boxed field so that null can be written. A plain writeLong
        // would need a non-null value.
        dest.writeValue(this.questionId);
        dest.writeValue(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.mediaUrl);
        dest.writeValue(this.status);
        dest.writeValue(this.type);
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateTime);
        dest.writeValue(this.duration);
    }

    public Answer() {
    }

    protected Answer(Parcel in) {
        // readValue returns the same boxed type that writeValue stored, or null if null was
        // written. The cast must match the field's declared type.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.questionId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.mediaUrl = in.readString();
        this.status = (Byte) in.readValue(Byte.class.getClassLoader());
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.duration = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild Answer objects and arrays from a Parcel.
     */
    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}

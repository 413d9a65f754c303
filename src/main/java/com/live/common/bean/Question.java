/*
 * Paid question bean passed between screens through a Parcel. writeToParcel writes its thirteen
 * fields in a fixed order and the Parcel constructor reads them back in the same order; boxed
 * numbers go through writeValue so a null id, reward, status or time survives, and the two users
 * and the answer list go as nested parcelables.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A paid question from one user (fromUser) to another (toUser), with its answers. status: see QaConsts.
 */
public class Question implements Parcelable {

    /**
     * The numeric fields are boxed, so each can be null when the server leaves it out; unboxing a
     * null one into a primitive throws NullPointerException.
     */
    private Long id;
    private Long fromId;
    private Long toId;
    private String title;
    private String content;
    private Long reward;
    /**
     * status is public as well as having a getter and setter, so it can be changed directly.
     */
    public Byte status;
    private Byte type;
    private Long createTime;
    private Long updateTime;
    private User fromUser;
    private User toUser;
    private List<Answer> answers;

    public Question() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFromId() {
        return fromId;
    }

    public void setFromId(Long fromId) {
        this.fromId = fromId;
    }

    public Long getToId() {
        return toId;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    /**
     * title, content, fromUser, toUser and answers have no setters; within this class only the
     * Parcel constructor gives them values.
     */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getReward() {
        return reward;
    }

    public void setReward(Long reward) {
        this.reward = reward;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public User getFromUser() {
        return fromUser;
    }

    public User getToUser() {
        return toUser;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so the matching readValue returns a Long or
        // Byte, or null; writeLong would fail on a null.
        dest.writeValue(id);
        dest.writeValue(fromId);
        dest.writeValue(toId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeValue(reward);
        dest.writeValue(status);
        dest.writeValue(type);
        dest.writeValue(createTime);
        dest.writeValue(updateTime);
        dest.writeParcelable(fromUser, flags);
        dest.writeParcelable(toUser, flags);
        // writeTypedList writes the list size and then each Answer; a null list is written as -1
        // and createTypedArrayList reads it back as null.
        dest.writeTypedList(answers);
    }

    protected Question(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        fromId = (Long) in.readValue(Long.class.getClassLoader());
        toId = (Long) in.readValue(Long.class.getClassLoader());
        title = in.readString();
        content = in.readString();
        reward = (Long) in.readValue(Long.class.getClassLoader());
        status = (Byte) in.readValue(Byte.class.getClassLoader());
        type = (Byte) in.readValue(Byte.class.getClassLoader());
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        updateTime = (Long) in.readValue(Long.class.getClassLoader());
        fromUser = in.readParcelable(User.class.getClassLoader());
        toUser = in.readParcelable(User.class.getClassLoader());
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}

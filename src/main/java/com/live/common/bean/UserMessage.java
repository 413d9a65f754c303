/*
 * Holds one notification message for a user: display text, navigation hints, type codes and an
 * optional Attach carrying the related question, feed or transaction. Numeric fields are boxed so
 * unset values stay null. The getters for ids and times turn null into 0, and getStatus turns null
 * into -1. Identity rests on id alone through equals and hashCode, and checkData picks which
 * attached model fits a given subType. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserMessage implements Parcelable {
    /**
     * Subtype codes read by checkData: 1 and 2 select the question, 3 and 4 the feed, and 5 the
     * user transaction.
     */
    public static final byte SUB_TYPE_QUESTION = 1;
    public static final byte SUB_TYPE_ANSWER = 2;
    public static final byte SUB_TYPE_LIVE_START = 3;
    public static final byte SUB_TYPE_APPOINTMENT = 4;
    public static final byte SUB_TYPE_TRANSAC = 5;

    /**
     * Stays null until set. Because the numeric setters take primitives, they can store a value
     * but never clear one back to null.
     */
    private Long id;
    private Long userId;
    private Long contentId;
    private String title;
    private String subTitle;
    private String content;
    private String extra;
    private String pageName;
    private String parameters;
    private String webUrl;
    private String typeDesc;
    private Byte type;
    private Byte subType;
    private Byte status;
    private Long createTime;
    private Long updateTime;
    private Attach attach;

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Unboxes the id and uses 0 when it is unset.
     */
    public long getId() {
        return id == null ? 0 : id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public long getContentId() {
        return contentId == null ? 0 : contentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getParameters() {
        return parameters;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Byte getType() {
        return type;
    }

    public Byte getSubType() {
        return subType;
    }

    public void setSubType(Byte subType) {
        this.subType = subType;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    /**
     * Uses -1 for an unset status, so the result is never null.
     */
    public Byte getStatus() {
        return status == null ? -1 : status;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime == null ? 0 : updateTime;
    }

    public void setAttach(Attach attach) {
        this.attach = attach;
    }

    public Attach getAttach() {
        return attach;
    }

    /**
     * Compares only the ids returned by getId, so two messages without an id both count as 0 and
     * are equal. A null argument fails the instanceof test and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserMessage)) {
            return false;
        }
        UserMessage userMessage = (UserMessage) o;
        return getId() == userMessage.getId();
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its two halves. For example, id 5 gives 5, while
     * id 4294967297 has a high half of 1 and a low half of 1, which cancel to 0. It stays
     * consistent with equals because both read getId.
     */
    @Override
    public int hashCode() {
        long value = getId();
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses writeValue for every boxed field so nulls survive the round trip. The Parcel
     * constructor must read back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.userId);
        dest.writeValue(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.content);
        dest.writeString(this.extra);
        dest.writeString(this.pageName);
        dest.writeString(this.parameters);
        dest.writeString(this.webUrl);
        dest.writeString(this.typeDesc);
        dest.writeValue(this.type);
        dest.writeValue(this.subType);
        dest.writeValue(this.status);
        dest.writeValue(this.createTime);
        dest.writeValue(this.updateTime);
        dest.writeParcelable(this.attach, flags);
    }

    public UserMessage() {}

    protected UserMessage(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.contentId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.subTitle = in.readString();
        this.content = in.readString();
        this.extra = in.readString();
        this.pageName = in.readString();
        this.parameters = in.readString();
        this.webUrl = in.readString();
        this.typeDesc = in.readString();
        this.type = (Byte) in.readValue(Byte.class.getClassLoader());
        this.subType = (Byte) in.readValue(Byte.class.getClassLoader());
        this.status = (Byte) in.readValue(Byte.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = (Long) in.readValue(Long.class.getClassLoader());
        this.attach = in.readParcelable(Attach.class.getClassLoader());
    }

    /**
     * 根据查询的UserMessage，确定attach的所对应的模型
     */
    public static Object checkData(Attach attach, byte subType) {
        // A null attach yields null. Otherwise the model matching subType wins when present; if it
        // is missing, correctData returns whichever model is set. So subType 3 with only a
        // question attached still returns the question. Any subType outside 1 to 5 falls through
        // the switch to null.
        if (attach == null) {
            return null;
        }
        switch (subType) {
            case SUB_TYPE_QUESTION:
            case SUB_TYPE_ANSWER:
                return attach.getQuestion() != null ? attach.getQuestion()
                        : correctData(attach);
            case SUB_TYPE_LIVE_START:
            case SUB_TYPE_APPOINTMENT:
                return attach.getFeed() != null ? attach.getFeed() : correctData(attach);
            case SUB_TYPE_TRANSAC:
                return attach.getUserTransaction() != null ? attach.getUserTransaction()
                        : correctData(attach);
        }
        return null;
    }

    /**
     * Fallback search in fixed priority: question, then feed, then user transaction, or null when
     * none is set.
     */
    private static Object correctData(Attach attach) {
        if (attach.getQuestion() != null) {
            return attach.getQuestion();
        } else if (attach.getFeed() != null) {
            return attach.getFeed();
        } else if (attach.getUserTransaction() != null) {
            return attach.getUserTransaction();
        }
        return null;
    }

    /**
     * Lets the platform rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserMessage> CREATOR =
            new Parcelable.Creator<UserMessage>() {
                @Override
                public UserMessage createFromParcel(Parcel source) {
                    return new UserMessage(source);
                }

                @Override
                public UserMessage[] newArray(int size) {
                    return new UserMessage[size];
                }
            };
}

/*
 * User data as the server sends it, made to cross screens by Parcel and to be compared by id.
 * toDefault replaces missing names, texts and balances with empty strings and zero;
 * convertToChatroomUser turns the user into the form chat messages carry; writeToParcel and the
 * Parcel constructor move all nineteen fields in one fixed order.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A user as the server sends it (login, user info, hosts and uploaders of feeds). The logged-in
 * user is kept as JSON by UserDataStore, with its token.
 */
public class User extends BaseBean<User> implements Parcelable {

    /**
     * All fields are public, so callers may read or set them without the accessors; a field added
     * here must also be added to writeToParcel and the Parcel constructor.
     */
    public long id;
    public String name;
    public String portraitUrl;
    /** true for male, false for female, null when unknown. */
    public Boolean sex;
    public String introduction;
    public String mobile;
    public String cityName;
    public Integer cityCode;
    public Long birthday;
    public Byte status;
    public String token;
    public long tokenExpireTime;
    public BigDecimal balance;
    public BigDecimal drawableBalance;
    public BigDecimal undrawableBalance;
    public Integer followerCount;
    public Integer followeeCount;
    /** Bit 0 set when the user takes paid questions. */
    public byte questionStatus;
    public long questionPrice;

    public User() {
    }

    /**
     * sex comes in as a primitive boolean here, so a User built this way never has an unknown
     * (null) sex.
     */
    public User(long id, String name, String portraitUrl, boolean sex, String introduction) {
        this.id = id;
        this.name = name;
        this.portraitUrl = portraitUrl;
        this.sex = sex;
        this.introduction = introduction;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public byte getQuestionStatus() {
        return questionStatus;
    }

    public long getQuestionPrice() {
        return questionPrice;
    }

    /**
     * A missing follower count reads as 0 here, while the field itself stays null.
     */
    public int getFollowerCount() {
        return followerCount == null ? 0 : followerCount;
    }

    /**
     * This user as a member of a chat room (sex "man"/"women" as the chat messages carry it).
     */
    public ChatroomUserMsg convertToChatroomUser() {
        ChatroomUserMsg msg = new ChatroomUserMsg();
        msg.setUserId(String.valueOf(id));
        msg.setNickName(name);
        // A null portrait becomes an empty string; a null or false sex both become "women", so an
        // unknown sex shows as female in chat.
        msg.setHeadPic(portraitUrl == null ? "" : portraitUrl);
        msg.setSex(Boolean.TRUE.equals(sex) ? "man" : "women");
        msg.setIntroduction(introduction);
        return msg;
    }

    /**
     * Fills the texts and amounts the server left out, so screens can show this user as is.
     */
    @Override
    public User toDefault() {
        // Changes this object in place and returns it for chaining; only null fields are replaced,
        // so a balance of 5 stays 5, and mobile, city and counts are left as they are.
        if (name == null) name = "";
        if (portraitUrl == null) portraitUrl = "";
        if (introduction == null) introduction = "";
        if (balance == null) balance = BigDecimal.ZERO;
        if (drawableBalance == null) drawableBalance = BigDecimal.ZERO;
        if (undrawableBalance == null) undrawableBalance = BigDecimal.ZERO;
        return this;
    }

    /** Two copies of one user (same id) are equal. */
    @Override
    public boolean equals(Object o) {
        // Only id is compared: two parcel copies of user 7 with different names are equal, which
        // lets list lookups match a user by id.
        return o instanceof User && id == ((User) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id to an int as Long.hashCode does, e.g. id 1 gives 1, consistent with
        // equals by id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(portraitUrl);
        // sex, cityCode, birthday, status and the counts go through writeValue so null survives;
        // the BigDecimal balances go as Serializable, which also carries null.
        dest.writeValue(sex);
        dest.writeString(introduction);
        dest.writeString(mobile);
        dest.writeString(cityName);
        dest.writeValue(cityCode);
        dest.writeValue(birthday);
        dest.writeValue(status);
        dest.writeString(token);
        dest.writeLong(tokenExpireTime);
        dest.writeSerializable(balance);
        dest.writeSerializable(drawableBalance);
        dest.writeSerializable(undrawableBalance);
        dest.writeValue(followerCount);
        dest.writeValue(followeeCount);
        dest.writeByte(questionStatus);
        dest.writeLong(questionPrice);
    }

    protected User(Parcel in) {
        // Reads must follow writeToParcel's order field by field; one read out of place shifts
        // every later value.
        id = in.readLong();
        name = in.readString();
        portraitUrl = in.readString();
        sex = (Boolean) in.readValue(Boolean.class.getClassLoader());
        introduction = in.readString();
        mobile = in.readString();
        cityName = in.readString();
        cityCode = (Integer) in.readValue(Integer.class.getClassLoader());
        birthday = (Long) in.readValue(Long.class.getClassLoader());
        status = (Byte) in.readValue(Byte.class.getClassLoader());
        token = in.readString();
        tokenExpireTime = in.readLong();
        balance = (BigDecimal) in.readSerializable();
        drawableBalance = (BigDecimal) in.readSerializable();
        undrawableBalance = (BigDecimal) in.readSerializable();
        followerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        followeeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        questionStatus = in.readByte();
        questionPrice = in.readLong();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

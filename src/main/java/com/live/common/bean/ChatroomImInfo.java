/*
 * Carries the details a chatroom IM client uses: account type, identifier, user signature, two app
 * ids and a guest flag. The fields are public and also have plain accessors. The object travels
 * between components as a Parcel. The static toDefault builds a fresh placeholder instance, with
 * strings from LocalizedText.get, zero ids and guest set to false.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.util.text.LocalizedText;

/**
 * 聊天室im 信息
 */
public class ChatroomImInfo implements Parcelable {
    public String accountType;

    public String identifier;

    public String userSig;

    public long appidAt3rd;

    public long sdkAppId;

    /**
     * The field is named isGuest, while its accessors are isGuest() and setGuest().
     */
    public boolean isGuest;

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public long getAppidAt3rd() {
        return appidAt3rd;
    }

    public void setAppidAt3rd(long appidAt3rd) {
        this.appidAt3rd = appidAt3rd;
    }

    public long getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(long sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order in ChatroomImInfo(Parcel). Any new field must be
        // appended at the same position in both.
        dest.writeString(this.accountType);
        dest.writeString(this.identifier);
        dest.writeString(this.userSig);
        dest.writeLong(this.appidAt3rd);
        dest.writeLong(this.sdkAppId);
        // The boolean goes out as the byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isGuest ? (byte) 1 : (byte) 0);
    }

    public ChatroomImInfo() {
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them.
     */
    protected ChatroomImInfo(Parcel in) {
        this.accountType = in.readString();
        this.identifier = in.readString();
        this.userSig = in.readString();
        this.appidAt3rd = in.readLong();
        this.sdkAppId = in.readLong();
        this.isGuest = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatroomImInfo> CREATOR = new Parcelable.Creator<ChatroomImInfo>() {
        @Override
        public ChatroomImInfo createFromParcel(Parcel source) {
            return new ChatroomImInfo(source);
        }

        @Override
        public ChatroomImInfo[] newArray(int size) {
            return new ChatroomImInfo[size];
        }
    };

    /**
     * This is a static factory, not an override. Each call returns a new instance, so callers may
     * change the result without affecting other defaults.
     */
    public static ChatroomImInfo toDefault() {
        ChatroomImInfo chatroomImInfo = new ChatroomImInfo();
        chatroomImInfo.setAccountType(LocalizedText.get(""));
        chatroomImInfo.setIdentifier(LocalizedText.get(""));
        chatroomImInfo.setUserSig(LocalizedText.get(""));
        chatroomImInfo.setAppidAt3rd(0);
        chatroomImInfo.setSdkAppId(0);
        chatroomImInfo.setGuest(false);

        return chatroomImInfo;
    }
}

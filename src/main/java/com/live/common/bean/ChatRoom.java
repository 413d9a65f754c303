/*
 * Holds the IM group id of a live room and writes it to a Parcel as a single string, which the
 * Parcel constructor reads back; a null id survives the round trip as null.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The IM group of a live room.
 */
public class ChatRoom implements Parcelable {

    /**
     * Public and mutable, so code may set it directly.
     */
    public String groupId;

    public ChatRoom() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
    }

    protected ChatRoom(Parcel in) {
        groupId = in.readString();
    }

    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel source) {
            return new ChatRoom(source);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };
}

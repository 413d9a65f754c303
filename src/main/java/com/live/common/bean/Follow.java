/*
 * Holds one follow status and passes it through a Parcel as that single byte.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the user follows the one shown (1 yes, 0 no, -1 unknown).
 */
public class Follow implements Parcelable {

    /**
     * A new Follow holds 0, which the class comment reads as not following, so an unset status
     * never shows as unknown (-1).
     */
    private byte status;

    public Follow() {
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status);
    }

    protected Follow(Parcel in) {
        status = in.readByte();
    }

    /**
     * Android builds Follow objects from a Parcel through this static field, so its name must stay
     * CREATOR.
     */
    public static final Creator<Follow> CREATOR = new Creator<Follow>() {
        @Override
        public Follow createFromParcel(Parcel source) {
            return new Follow(source);
        }

        @Override
        public Follow[] newArray(int size) {
            return new Follow[size];
        }
    };
}

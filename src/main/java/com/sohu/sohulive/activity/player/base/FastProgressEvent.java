/*
 * Carries a text message and a seek direction between Android components by flattening both into a
 * Parcel and rebuilding them through CREATOR.
 */
package com.sohu.sohulive.activity.player.base;

import android.os.Parcel;
import android.os.Parcelable;

public class FastProgressEvent implements Parcelable {

    private String message;

    private SeekType seekType;

    public enum SeekType {
        FORWARD, BACK, START, END, UNCHANGE
    }

    // getter and setter
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SeekType getSeekType() {
        return seekType;
    }

    public void setSeekType(SeekType seekType) {
        this.seekType = seekType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        // The seek type travels as its ordinal, with -1 standing for null, so reordering or
        // inserting SeekType constants changes what a stored number means.
        dest.writeInt(this.seekType == null ? -1 : this.seekType.ordinal());
    }

    public FastProgressEvent() {
    }

    protected FastProgressEvent(Parcel in) {
        // Fields must be read back in the same order writeToParcel wrote them: message first, then
        // the ordinal.
        this.message = in.readString();
        int tmpSeekType = in.readInt();
        this.seekType = tmpSeekType == -1 ? null : SeekType.values()[tmpSeekType];
    }

    public static final Creator<FastProgressEvent> CREATOR = new Creator<FastProgressEvent>() {
        @Override
        public FastProgressEvent createFromParcel(Parcel source) {
            return new FastProgressEvent(source);
        }

        @Override
        public FastProgressEvent[] newArray(int size) {
            return new FastProgressEvent[size];
        }
    };
}

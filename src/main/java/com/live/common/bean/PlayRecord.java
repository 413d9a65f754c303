/*
 * Parcelable record tying a user id to a feed id, with creation and update times and two int play
 * records. Fields have getters only and nothing in this class assigns them outside the Parcel
 * constructor, so a record built with the no-arg constructor reports zeros.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayRecord implements Parcelable {
    private int userId;
    private int feedId;
    private long createTime;
    private long updateTime;
    private int playSectionRecord;
    private int playTimeRecord;

    public int getUserId() {
        return userId;
    }

    public int getFeedId() {
        return feedId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getPlaySectionRecord() {
        return playSectionRecord;
    }

    public int getPlayTimeRecord() {
        return playTimeRecord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay the same as in PlayRecord(Parcel): userId, feedId, createTime,
        // updateTime, playSectionRecord, playTimeRecord; a change on one side alone misreads later
        // fields.
        dest.writeInt(this.userId);
        dest.writeInt(this.feedId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.playSectionRecord);
        dest.writeInt(this.playTimeRecord);
    }

    public PlayRecord() {
    }

    protected PlayRecord(Parcel in) {
        this.userId = in.readInt();
        this.feedId = in.readInt();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.playSectionRecord = in.readInt();
        this.playTimeRecord = in.readInt();
    }

    /**
     * Rebuilds a record through the Parcel constructor; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PlayRecord> CREATOR = new Parcelable.Creator<PlayRecord>() {
        @Override
        public PlayRecord createFromParcel(Parcel source) {
            return new PlayRecord(source);
        }

        @Override
        public PlayRecord[] newArray(int size) {
            return new PlayRecord[size];
        }
    };
}

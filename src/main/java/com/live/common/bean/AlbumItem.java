/*
 * Wraps one Feed so it can travel in a Parcel: writeToParcel writes the feed as a nested
 * parcelable, and the Parcel constructor, which CREATOR calls, reads it back with Feed's class
 * loader.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One feed of an album.
 */
public class AlbumItem implements Parcelable {

    private Feed feed;

    public AlbumItem() {
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null feed is written as a null parcelable and read back as null.
        dest.writeParcelable(feed, flags);
    }

    protected AlbumItem(Parcel in) {
        feed = in.readParcelable(Feed.class.getClassLoader());
    }

    public static final Creator<AlbumItem> CREATOR = new Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel source) {
            return new AlbumItem(source);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };
}

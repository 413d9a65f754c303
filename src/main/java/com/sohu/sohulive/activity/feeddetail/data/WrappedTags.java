/*
 * Exposes a list of FeedTag as a TagList of names and carries it through a Parcel.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.FeedTag;

import java.util.List;

public class WrappedTags implements Parcelable, FeedModels.TagList {
    private List<FeedTag> tags;

    public WrappedTags(List<FeedTag> data) {
        this.tags = data;
    }

    @Override
    public int size() {
        // A null list from the constructor makes this throw; nothing checks for it.
        return tags.size();
    }

    @Override
    public String getName(int index) {
        // Valid indexes are 0 to size() - 1, the same as the list's own bounds.
        return tags.get(index).name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.tags);
    }

    protected WrappedTags(Parcel in) {
        // createTypedArrayList returns null for a list that was written as null.
        this.tags = in.createTypedArrayList(FeedTag.CREATOR);
    }

    public static final Parcelable.Creator<WrappedTags> CREATOR =
            new Parcelable.Creator<WrappedTags>() {
                @Override
                public WrappedTags createFromParcel(Parcel source) {
                    return new WrappedTags(source);
                }

                @Override
                public WrappedTags[] newArray(int size) {
                    return new WrappedTags[size];
                }
            };
}

/*
 * Feed detail payload that also travels between components as a Parcelable. Getters shield callers
 * from absent fields: follow, tags and recommend fall back to defaults instead of null, and tags
 * are mapped from TagResponse to FeedTag on every read.
 */
package com.sohu.sohulive.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.bean.FeedTag;
import com.live.common.bean.Follow;
import com.live.common.bean.PlayRecord;
import com.sohu.sohulive.activity.selecttag.ChannelMapper;
import com.sohu.sohulive.response.channel.TagResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailInfoResponse extends BaseResponse implements Parcelable {

    private Feed feed;

    private boolean isFollowed;

    private Follow follow;

    private List<TagResponse> tags;
    private List<Feed> recommend;

    private PlayRecord userViewHistory;

    private boolean purchaseRequired;

    public Feed getFeed() {
        return feed;
    }

    public Follow getFollow() {
        // With no follow data, returns a new Follow with status -1 on each call; it is not stored,
        // so changes to it are lost.
        if (follow == null) {
            Follow follow = new Follow();
            follow.setStatus((byte) -1);
            return follow;
        }
        return follow;
    }

    /**
     * Each call maps the tags afresh through ChannelMapper, so callers get a new list and edits to
     * it never reach the stored tags; null becomes an empty list.
     */
    public List<FeedTag> getTags() {
        if (tags == null) {
            return new ArrayList<>();
        }
        List<TagResponse> tagResponses = tags;
        return new ChannelMapper().toFeedTags(tagResponses);
    }

    public List<Feed> getRecommend() {
        // Returns the stored list itself when present, so edits to it change this object; only
        // null gets a throwaway empty list.
        if (recommend == null) {
            return new ArrayList<>();
        }
        return recommend;
    }

    public PlayRecord getUserViewHistory() {
        return userViewHistory;
    }

    public boolean isPurchaseRequired() {
        return purchaseRequired;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public FeedDetailInfoResponse() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly: feed,
        // follow, tags, recommend, purchaseRequired, isFollowed, userViewHistory. Adding a field
        // means putting it at the same position in both places.
        dest.writeParcelable(this.feed, flags);
        dest.writeParcelable(this.follow, flags);
        dest.writeList(this.tags);
        dest.writeTypedList(this.recommend);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.purchaseRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.userViewHistory, flags);
    }

    protected FeedDetailInfoResponse(Parcel in) {
        this.feed = in.readParcelable(Feed.class.getClassLoader());
        this.follow = in.readParcelable(Follow.class.getClassLoader());
        // tags gets a fresh list before readList fills it, so it is never null after unparcelling.
        this.tags = new ArrayList<TagResponse>();
        in.readList(this.tags, TagResponse.class.getClassLoader());
        this.recommend = in.createTypedArrayList(Feed.CREATOR);
        // Any non-zero byte reads back as true.
        this.purchaseRequired = in.readByte() != 0;
        this.isFollowed = in.readByte() != 0;
        this.userViewHistory = in.readParcelable(PlayRecord.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // None of the written fields holds a file descriptor.
        return 0;
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FeedDetailInfoResponse> CREATOR = new Parcelable.Creator<FeedDetailInfoResponse>() {
        @Override
        public FeedDetailInfoResponse createFromParcel(Parcel source) {
            return new FeedDetailInfoResponse(source);
        }

        @Override
        public FeedDetailInfoResponse[] newArray(int size) {
            return new FeedDetailInfoResponse[size];
        }
    };
}

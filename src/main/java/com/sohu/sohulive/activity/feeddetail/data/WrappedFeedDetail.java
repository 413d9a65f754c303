/*
 * Wraps a feed detail response as a parcelable bundle for the detail screen. It holds the purchase
 * and follow flags, the play record, the main feed, a trailer view of the same feed, the tags and
 * a related feed list. For album feeds the list holds the album's own episodes; for other feeds it
 * holds the recommendations. The parcel order in writeToParcel and the Parcel constructor must
 * stay in step.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.Feed;
import com.live.common.bean.PlayRecord;
import com.sohu.sohulive.response.FeedDetailInfoResponse;

import java.util.List;

public class WrappedFeedDetail implements Parcelable {
    private boolean purchaseRequired;
    private boolean followed;
    private WrappedFeed feed;
    private WrappedTrailer trailer;
    private WrappedTags tags;
    private List<Feed> feeds;
    private PlayRecord viewHistory;

    public WrappedFeedDetail(FeedDetailInfoResponse feedDetailInfo) {
        purchaseRequired = feedDetailInfo.isPurchaseRequired();
        followed = feedDetailInfo.isFollowed();
        viewHistory = feedDetailInfo.getUserViewHistory();
        // With no feed, only the two flags and the play record are set. getFeed, getTrailer,
        // getTags and getFeeds then return null.
        if (feedDetailInfo.getFeed() == null) {
            return;
        }
        feed = new WrappedFeed(feedDetailInfo.getFeed(), feedDetailInfo.getUserViewHistory());
        // The trailer wraps the same Feed again, but with an empty play record.
        trailer = new WrappedTrailer(feedDetailInfo.getFeed());
        tags = new WrappedTags(feedDetailInfo.getTags());
        // Type 3 is the album type in WrappedFeed, so here the list holds the episodes collected
        // by WrappedAlbum.
        if (feedDetailInfo.getFeed().getType() == 3) {
            feeds = feed.getAlbumFeeds();
        } else {
            feeds = feedDetailInfo.getRecommend();
        }
    }

    public WrappedFeed getFeed() {
        return feed;
    }

    public WrappedTrailer getTrailer() {
        return trailer;
    }

    public WrappedTags getTags() {
        return tags;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public PlayRecord getViewHistory() {
        return viewHistory;
    }

    public boolean isPurchaseRequired() {
        return purchaseRequired;
    }

    public boolean isFollowed() {
        return followed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.purchaseRequired ? 1 : 0));
        dest.writeByte((byte) (this.followed ? 1 : 0));
        // readParcelable finds the CREATOR of the class that was written, so the trailer comes
        // back as a WrappedTrailer.
        dest.writeParcelable(this.feed, flags);
        dest.writeParcelable(this.trailer, flags);
        dest.writeParcelable(this.tags, flags);
        dest.writeTypedList(this.feeds);
        dest.writeParcelable(this.viewHistory, flags);
    }

    protected WrappedFeedDetail(Parcel in) {
        this.purchaseRequired = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.feed = in.readParcelable(WrappedFeed.class.getClassLoader());
        this.trailer = in.readParcelable(WrappedTrailer.class.getClassLoader());
        this.tags = in.readParcelable(WrappedTags.class.getClassLoader());
        this.feeds = in.createTypedArrayList(Feed.CREATOR);
        this.viewHistory = in.readParcelable(PlayRecord.class.getClassLoader());
    }

    public static final Parcelable.Creator<WrappedFeedDetail> CREATOR =
            new Parcelable.Creator<WrappedFeedDetail>() {
                @Override
                public WrappedFeedDetail createFromParcel(Parcel source) {
                    return new WrappedFeedDetail(source);
                }

                @Override
                public WrappedFeedDetail[] newArray(int size) {
                    return new WrappedFeedDetail[size];
                }
            };
}

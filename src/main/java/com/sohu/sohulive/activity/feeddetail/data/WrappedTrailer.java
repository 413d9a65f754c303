/*
 * Presents the feed as its trailer. It builds a WrappedFeed with an empty play record and
 * overrides getters to read the preview fields that applyFeedInfo filled. It reuses the parent's
 * parcel layout through super(in), so it needs its own CREATOR only to return this type.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.Feed;
import com.live.common.bean.PlayRecord;

public class WrappedTrailer extends WrappedFeed {
    WrappedTrailer(Feed feed) {
        // An empty PlayRecord means no saved play position is restored.
        super(feed, new PlayRecord());
    }

    protected WrappedTrailer(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<WrappedTrailer> CREATOR =
            new Parcelable.Creator<WrappedTrailer>() {
                @Override
                public WrappedTrailer createFromParcel(Parcel source) {
                    return new WrappedTrailer(source);
                }

                @Override
                public WrappedTrailer[] newArray(int size) {
                    return new WrappedTrailer[size];
                }
            };

    @Override
    public byte getFeedStatus() {
        // These three getters are redirected to fields filled by applyFeedInfo: the payment type,
        // the preview video url held in coverUrl, and the text held in bannerUrl.
        return super.getPaymentType();
    }

    @Override
    public String getPosterUrl() {
        return super.getCoverUrl();
    }

    @Override
    public String getThumbUrl() {
        return super.getBannerUrl();
    }

    @Override
    public boolean isAvailable() {
        // From here down, fixed values replace the feed's own: always available, playback from 0,
        // display code 2 and view type 4.
        return true;
    }

    @Override
    public long getPlayTime() {
        return 0;
    }

    @Override
    public byte getDisplayType() {
        return 2;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}

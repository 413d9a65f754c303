package com.sohu.sohulive.activity.feeddetail.data;

import com.live.common.bean.Feed;
import com.live.common.bean.PlayRecord;

public class WrappedTrailer extends WrappedFeed {
    WrappedTrailer(Feed feed) {
        super(feed, new PlayRecord());
    }

    @Override
    public byte getFeedStatus() {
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

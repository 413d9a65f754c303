package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * One page of the recommend banner: a feed's title, cover, id and type.
 */
public class RecommendBanner {

    private String title;

    private byte feedType;

    private long feedId;

    private String coverUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getFeedType() {
        return feedType;
    }

    public void setFeedType(byte feedType) {
        this.feedType = feedType;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}

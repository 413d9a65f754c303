/*
 * Keeps FeedItems built from server Feed objects, in arrival order, for FeedAdapter, and skips
 * every item whose isUnavailable() is true.
 */
package com.sohu.sohulive.activity.moment;

import com.live.common.bean.Feed;
import com.sohu.sohulive.activity.feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：关注者的动态信息列表（关注者发起的直播、专辑）
 */
public class FeedList {
    private List<FeedItem> feeds = new ArrayList<>();


    public FeedList(List<Feed> feeds) {
        for (Feed feed : feeds) {
            FeedItem item = new FeedItem(feed);
            // Dropped items make getFeedCount smaller than the number of Feeds passed in.
            if(!item.isUnavailable()){
                this.feeds.add(item);
            }
        }
    }

    public FeedItem getFeed(int position){
        // The bounds are checked here so the exception names the bad index.
        if (position < 0 || position >= getFeedCount()) {
            throw new IndexOutOfBoundsException("index = " + position);
        }
        return feeds.get(position);
    }

    public int getFeedCount() {
        return feeds.size();
    }

    public void addFeeds(List<Feed> feeds){
        for (int i = 0; i < feeds.size(); i++) {
            FeedItem item = new FeedItem(feeds.get(i));
            if (!item.isUnavailable()){
                this.feeds.add(item);
            }

        }
    }
}

/*
 * Page of feed search results with a total; the getter returns feeds as stored, possibly null.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;

import java.util.List;

public class SearchFeedResponse extends BaseResponse {
    private int totalCount;
    private List<Feed> feeds;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }
}

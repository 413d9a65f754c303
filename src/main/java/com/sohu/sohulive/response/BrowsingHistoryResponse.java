package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;

import java.util.List;

/**
 * One page of the browsing history, newest first; a feed's updateTime is when it was last viewed.
 */
public class BrowsingHistoryResponse extends BaseResponse {

    private List<Feed> feeds;
    private int totalCount;

    public List<Feed> getFeeds() {
        return feeds;
    }

    public int getTotalCount() {
        return totalCount;
    }
}

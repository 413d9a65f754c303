/*
 * Followed-feed page with its feed count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;

import java.util.List;

public class FeedFollowResponse extends BaseResponse {
    public int feedCount;
    public List<Feed> feeds;
}

/*
 * Home page data: focus pictures, a feed count and the feeds.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;
import com.live.common.bean.FocusPicture;

import java.util.List;

public class FeedHomeResponse extends BaseResponse {
    public List<FocusPicture> activitys;
    public int feedCount;
    public List<Feed> feeds;
}

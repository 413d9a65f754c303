/*
 * Page of feeds plus the total count available.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Feed;

import java.util.List;

public class FeedListResponse extends BaseResponse {

    public List<Feed> feeds;

    public int totalCount;

    /**
     * Byte codes 1 to 5 naming the screen a feed list comes from: live room, search, my info,
     * followings and fans.
     */
    public static final byte FROM_LIVEROOM = 1;
    public static final byte FROM_SEARCH = 2;
    public static final byte FROM_MYINFO = 3;
    public static final byte FROM_FOLLOWINGS = 4;
    public static final byte FROM_FANS = 5;
}

/*
 * Response holding the list of feed channels.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Channel;

import java.util.List;

public class FeedChannelsResponse extends BaseResponse {
    public List<Channel> feedChannels;
}

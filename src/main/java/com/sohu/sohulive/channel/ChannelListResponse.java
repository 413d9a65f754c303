/*
 * Response body that adds a list of Channel objects to the fields of BaseResponse, exposed through
 * a plain getter and setter.
 */
package com.sohu.sohulive.channel;

import com.live.common.bean.Channel;
import com.live.common.bean.BaseResponse;

import java.util.List;

public class ChannelListResponse extends BaseResponse {
    private List<Channel> channels;
    public List<Channel> getChannels() {
        return channels;
    }
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}

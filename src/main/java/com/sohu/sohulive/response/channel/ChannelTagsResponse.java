/*
 * Gson-mapped list of channels read from the feedChannels key, on top of SmsCodeResult's fields.
 */
package com.sohu.sohulive.response.channel;

import com.google.gson.annotations.SerializedName;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

public class ChannelTagsResponse extends SmsCodeResult {

    @SerializedName("feedChannels")
    public List<ChannelTagResponse> channels;
}

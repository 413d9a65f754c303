/*
 * Gson-mapped tag belonging to a channel via channelId. Counts and positions arrive as strings and
 * are not parsed here.
 */
package com.sohu.sohulive.response.channel;

import com.google.gson.annotations.SerializedName;

public class TagResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("feedCount")
    public String feedCount;

    /**
     * Read from the JSON key idx.
     */
    @SerializedName("idx")
    public String position;

    @SerializedName("status")
    public String status;
}

/*
 * Gson-mapped channel entry from the feed configuration, holding its own tags in feedTags. All
 * fields, including numeric-looking ones, are read as strings.
 */
package com.sohu.sohulive.response.channel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelTagResponse {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * The JSON key is idx; it is stored here under the name position.
     */
    @SerializedName("idx")
    public String position;

    @SerializedName("status")
    public String status;

    @SerializedName("feedTags")
    public List<TagResponse> feedTags;
}

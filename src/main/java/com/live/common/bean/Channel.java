/*
 * Home-page channel as a mutable bean; id, name, full name, image, type and feed tags can be read
 * back, while idx and status have setters only.
 */
package com.live.common.bean;

import java.util.List;

/**
 * A channel of the home page with its feed tags; kept in the channel order by UserDataStore.
 */
public class Channel {

    /**
     * Boxed, so null until set; two equal ids above 127 are usually distinct Long objects, so
     * comparing them with == gives false.
     */
    private Long id;
    private String name;
    private String fullName;
    private String imageUrl;
    private int idx;
    private byte status;
    private byte type;
    private List<FeedTag> feedTags;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it change this channel.
     */
    public List<FeedTag> getFeedTags() {
        return feedTags;
    }

    public void setFeedTags(List<FeedTag> feedTags) {
        this.feedTags = feedTags;
    }

}

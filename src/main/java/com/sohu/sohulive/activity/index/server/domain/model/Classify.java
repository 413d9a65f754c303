package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * One entry of the category grid: a channel's name, icon and id.
 */
public class Classify {

    private String title;

    private String iconUrl;

    private long tagId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }
}

package com.live.common.bean;

/**
 * A special topic of the recommend page.
 */
public class Special {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

}

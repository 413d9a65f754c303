package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * A recommended special: its title, image and the H5 page it opens.
 */
public class HotSpecial {

    private String title;

    private String image;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

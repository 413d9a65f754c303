/*
 * Read-only holder of a title and url, exposed through getters.
 */
package com.live.common.bean;

public class Protocol {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Plain data holder for one popular creator: display name, numeric master id, portrait URL and
 * introduction text. Each is exposed through a getter and setter with no validation or other
 * logic. Any field left unset stays null, or zero for the id.
 */
package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * A popular creator: name, user id, portrait and introduction.
 */
public class HotMaster {

    private String name;

    private long masterId;

    private String faviconUrl;

    private String introduction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}

/*
 * Holds one focus picture or video of the feed stream, and every getter passes its field through
 * LocalizedText and returns that result instead of the raw field. Numeric fields are first turned
 * into decimal strings by string concatenation, so a power of 7 goes to localizeInt as "7", and
 * the typed localize method hands back the number.
 */
package com.live.common.bean;

import com.live.common.util.text.LocalizedText;

/**
 * Feed流焦点视频或图片
 */
public class FocusPicture {

    private long id;
    private String title;
    private String image;
    private String url;
    private long feedId;
    private byte feedType;
    private int power;
    private long startTime;
    private long endTime;
    private byte status;

    public long getId() {
        return LocalizedText.localizeLong(id + "");
    }

    public String getTitle() {
        return LocalizedText.localize(title);
    }

    public String getImage() {
        return LocalizedText.localize(image);
    }

    public String getUrl() {
        return LocalizedText.localize(url);
    }

    public long getFeedId() {
        return LocalizedText.localizeLong(feedId + "");
    }

    public byte getFeedType() {
        return LocalizedText.localizeByte(feedType + "");
    }

    public int getPower() {
        return LocalizedText.localizeInt(power + "");
    }

    public long getStartTime() {
        return LocalizedText.localizeLong(startTime + "");
    }

    public long getEndTime() {
        return LocalizedText.localizeLong(endTime + "");
    }

    public byte getStatus() {
        return LocalizedText.localizeByte(status + "");
    }
}

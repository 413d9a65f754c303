/*
 * Flattens a server Feed of one of three kinds (type 1 live room, 2 small video, 3 album) into one
 * display record. The constructor copies id and title first, then picks a bind method by type.
 * Each bind method fills the image, view text, create time and price, and fills the owner through
 * bindUser. Items whose payload is missing, whose type is unknown or whose live room has status 4
 * are flagged by isUnavailable but keep the fields already set.
 */
package com.sohu.sohulive.activity.feed;

import com.live.common.bean.Album;
import com.live.common.bean.Feed;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.SmallVideo;
import com.live.common.bean.User;
import com.sohu.sohulive.R;
import com.sohu.sohulive.response.translate.BeanTranslate;

/**
 * 将服务器返回的不同类型的 Feed 通过此类统一，以方便展示
 */
public class FeedItem {
    /**
     * Display states stored in status: live rooms map to RESERVED, LIVE or REPLAY, albums to
     * ALBUM, and small videos leave status at 0.
     */
    public static final byte STATUS_RESERVED = 1;
    public static final byte STATUS_LIVE = 2;
    public static final byte STATUS_REPLAY = 3;
    public static final byte STATUS_ALBUM = 4;

    private String imageUrl;
    private String title;
    private byte status;
    private String userName;
    private String viewText;
    private String portraitUrl;
    private long createTime;
    /**
     * These defaults stand for free content, an empty price text and colour G2; paid content
     * replaces both.
     */
    private String priceText = "";
    private int priceColor = R.color.G2;
    private int contentCount;
    private long userId;
    private byte type;
    private String sex;
    private long id;

    private boolean unavailable;

    public FeedItem(Feed feed) {
        // A null feed returns here and yields id 0, a null title, type 0 and unavailable false,
        // with the price defaults left in place.
        if (feed == null) {
            return;
        }
        bindFeed(feed);
        // type is stored before the payload check, so an unavailable item still reports which kind
        // it was.
        type = feed.getType();

        switch (feed.getType()) {
            case 1:
                if (feed.getLiveroom() == null) {
                    unavailable = true;
                    return;
                } else {
                    bindLiveRoom(feed.getLiveroom());
                }
                break;
            case 2:
                if (feed.getSmallVideo() == null) {
                    unavailable = true;
                    return;
                } else {
                    bindSmallVideo(feed.getSmallVideo());
                }
                break;
            case 3:
                if (feed.getAlbum() == null) {
                    unavailable = true;
                    return;
                } else {
                    bindAlbum(feed.getAlbum());
                }
                break;
            // Any other type, for example 4, flags the item unavailable with only id, title and
            // type set.
            default:
                unavailable = true;
                break;
        }
    }

    private void bindFeed(Feed feed) {
        id = feed.getId();
        title = feed.getTitle();
    }

    private void bindLiveRoom(LiveRoom liveRoom) {
        imageUrl = liveRoom.getImageUrl();
        createTime = liveRoom.getCreateTime();
        // Status 1 means live with the current audience count, 2 reserved with the like count, 3
        // replay with the total audience count, and 4 reserved but unavailable. Any other value
        // leaves status at 0 and viewText null, though the host is still bound.
        switch (liveRoom.getStatus()) {
            case 1:
                viewText = liveRoom.getCurAudienceCount() + " 人参与";
                status = STATUS_LIVE;
                if (liveRoom.isPaymentRequired()) {
                    // intValue drops the fractional part, so a price of 12.9 shows as "12 金币购买" in
                    // colour R1.
                    priceText = liveRoom.getPaymentPrice().intValue() + " 金币购买";
                    priceColor = R.color.R1;
                }
                break;
            case 2:
                viewText = liveRoom.getLikeCount() + " 人预约";
                status = STATUS_RESERVED;
                break;
            case 3:
                viewText = liveRoom.getTotalAudienceCount() + " 人参与";
                status = STATUS_REPLAY;
                if (liveRoom.isPaymentRequired()) {
                    priceText = liveRoom.getPaymentPrice().intValue() + " 金币购买";
                    priceColor = R.color.R1;
                }
                break;
            // This is the only path where an item is flagged unavailable after being fully bound;
            // it displays like the reserved case.
            case 4:
                unavailable = true;
                viewText = liveRoom.getLikeCount() + " 人预约";
                status = STATUS_RESERVED;
                break;
        }
        bindUser(BeanTranslate.userTranslate(liveRoom.getHost()));
    }

    private void bindSmallVideo(SmallVideo smallVideo) {
        imageUrl = smallVideo.getImageUrl();
        // Small videos never set status, so getStatus returns 0 for them.
        viewText = smallVideo.getTotalViewCount() + " 人参与";
        createTime = smallVideo.getCreateTime();
        if (smallVideo.isPaymentRequired()) {
            priceText = smallVideo.getPaymentPrice().intValue() + " 金币购买";
            priceColor = R.color.R1;
        }
        bindUser(BeanTranslate.userTranslate(smallVideo.getUploader()));
    }

    private void bindUser(User user) {
        userName = user.getName();
        portraitUrl = user.portraitUrl;
        // getSex is a Boolean with three states: null keeps sex null, true gives "man" and false
        // gives "women".
        if (user.getSex() == null) {
            setSex(null);
        } else if (user.getSex()) {
            setSex("man");
        } else {
            setSex("women");
        }
        userId = user.id;
    }

    private void bindAlbum(Album album) {
        imageUrl = album.getImgPath();
        viewText = album.getViewCount() + " 人参与";
        createTime = album.getCreateTime();
        // Only albums set contentCount; every other kind leaves it at 0.
        contentCount = album.getContentNumber();
        status = STATUS_ALBUM;
        if (album.getPaymentRequired()) {
            priceText = album.getPaymentPrice().intValue() + " 金币购买";
            priceColor = R.color.R1;
        }
        bindUser(BeanTranslate.userTranslate(album.getHost()));
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public byte getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getViewText() {
        return viewText;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPriceColor() {
        return priceColor;
    }

    public int getContentCount() {
        return contentCount;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public byte getType() {
        return type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isUnavailable() {
        return unavailable;
    }
}

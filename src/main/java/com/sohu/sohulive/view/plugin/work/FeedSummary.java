/*
 * Builds the strings a feed card shows (title, cover image URL, price text and count text) from a
 * Feed by copying its title and then reading its live room, small video or album, chosen by feed
 * type 1, 2 or 3. The constructor stores the paidOnly flag first because every per-type method
 * reads it when choosing between purchase and participation counts. A null feed leaves every field
 * null, and any other type value leaves all but the title null. In each per-type method a free
 * item ends with the participant count, whatever paidOnly says.
 */
package com.sohu.sohulive.view.plugin.work;

import com.live.common.bean.Album;
import com.live.common.bean.Feed;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.SmallVideo;

import java.math.BigDecimal;

public class FeedSummary {
    private String title;
    private String imageUrl;
    private BigDecimal price;
    private String priceText;
    private String countText;
    private boolean paidOnly;

    public FeedSummary(Feed feed, boolean showPriceResolved) {
        paidOnly = showPriceResolved;
        if (null == feed) return;
        applyFeed(feed);
        switch (feed.getType()) {
            case 1:
                applyLiveRoom(feed.getLiveroom());
                break;
            case 2:
                applyVideo(feed.getSmallVideo());
                break;
            case 3:
                applyAlbum(feed.getAlbum());
                break;
        }
    }

    private void applyFeed(Feed feed) {
        title = feed.getTitle();
    }

    private void applyLiveRoom(LiveRoom liveRoom) {
        imageUrl = liveRoom.getImageUrl();
        price = liveRoom.getPaymentPrice();
        // Status 1 shows current audience, 2 shows the like count as bookings, 3 shows paid or
        // total audience depending on paidOnly; any other status leaves countText unset here.
        switch (liveRoom.getStatus()) {
            case 1:
                countText = liveRoom.getCurAudienceCount() + "人参与";
                break;
            case 2:
                countText = liveRoom.getLikeCount() + "人已预约";
                break;
            case 3:
                if (paidOnly) {
                    countText = liveRoom.getPaidCount() + "人购买";
                } else {
                    countText = liveRoom.getTotalAudienceCount() + "人参与";
                }
                break;
        }
        // Price text truncates through intValue, so a price of 9.9 shows as 9 gold coins. A free
        // room overwrites the status-based count, so a free status-2 room shows total audience
        // rather than bookings.
        if (liveRoom.isPaymentRequired()) {
            priceText = price.intValue() + "金币";
        } else {
            priceText = "价格： 免费";
            countText = liveRoom.getTotalAudienceCount() + "人参与";
        }
    }

    private void applyVideo(SmallVideo smallVideo) {
        // Same paid-versus-total choice as a status-3 live room, but small videos have no status,
        // so it applies to every video.
        if (paidOnly) {
            countText = smallVideo.getPaidCount() + "人购买";
        } else {
            countText = smallVideo.getTotalViewCount() + "人参与";
        }
        imageUrl = smallVideo.getImageUrl();
        price = smallVideo.getPaymentPrice();
        if (smallVideo.isPaymentRequired()) {
            priceText = price.intValue() + "金币";
        } else {
            priceText = "价格： 免费";
            countText = smallVideo.getTotalViewCount() + "人参与";
        }
    }

    private void applyAlbum(Album album) {
        imageUrl = album.getImgPath();
        price = album.getPaymentPrice();
        if (paidOnly) {
            countText = album.getPaidCount() + "人购买";
        } else {
            countText = album.getViewCount() + "人参与";
        }
        // As with the other types, a free album replaces the count chosen above with its view
        // count.
        if (album.getPaymentRequired()) {
            priceText = price.intValue() + "金币";
        } else {
            priceText = "价格： 免费";
            countText = album.getViewCount() + "人参与";
        }
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getCountText() {
        return countText;
    }
}

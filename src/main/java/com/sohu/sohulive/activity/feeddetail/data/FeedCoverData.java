/*
 * Builds a cover entry from a feed: the cover image address becomes the label, the feed title the
 * sub-label, and album feeds are marked highlighted.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import com.live.common.bean.Feed;

public class FeedCoverData implements FeedModels.LabeledItem {
    private String coverUrl;
    private String title;
    private boolean album;

    public FeedCoverData(Feed feed) {
        // A null feed leaves the cover and title null and the highlight flag false.
        if (feed == null) {
            return;
        }
        title = feed.getTitle();
        // Type 1 reads the live room image, 2 the small video image, 3 the album path and sets the
        // flag; any other type keeps a null cover.
        switch (feed.getType()) {
            case 1:
                coverUrl = feed.getLiveroom().getImageUrl();
                break;
            case 2:
                coverUrl = feed.getSmallVideo().getImageUrl();
                break;
            case 3:
                album = true;
                coverUrl = feed.getAlbum().getImgPath();
                break;
            default:
                break;
        }
    }

    @Override
    public String getLabel() {
        return coverUrl;
    }

    @Override
    public String getSubLabel() {
        return title;
    }

    @Override
    public boolean isHighlighted() {
        return album;
    }
}

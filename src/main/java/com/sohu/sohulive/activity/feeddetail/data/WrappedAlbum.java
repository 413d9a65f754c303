/*
 * Adapts an Album to FeedData and also derives per-episode playback data. The constructor copies
 * the album fields, collects one Feed per content entry, then builds three parallel lists with one
 * entry per feed at the same index. tagNames holds the playable url, tagIds holds a fixed message
 * when playback is missing, and tagTypes holds a kind byte. WrappedFeed.applyAlbumInfo reads these
 * lists.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.text.TextUtils;

import com.live.common.bean.Album;
import com.live.common.bean.Feed;
import com.live.common.bean.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WrappedAlbum implements FeedData {
    private long albumId;
    private String coverUrl;
    private String title;
    private String description;
    private String previewVideoUrl;
    private String previewUnavailableText;
    private User host;//作者信息
    private byte previewType;
    private int viewCount;
    private int paidCount;
    private long createTime;
    private boolean paymentRequired;
    private BigDecimal paymentPrice;
    private byte status;
    private int contentNumber;
    private List<Feed> feeds;
    private List<Byte> tagTypes;
    private List<String> tagIds;
    private List<String> tagNames;
    public static final byte NO_TYPE = -2;

    public WrappedAlbum(Album album) {
        tagTypes = new ArrayList<>();
        tagNames = new ArrayList<>();
        tagIds = new ArrayList<>();
        albumId = album.getId();
        coverUrl = album.getImgPath();
        title = album.getTitle();
        description = album.getInfo();
        previewVideoUrl = album.getPreviewVideoUrl();
        // previewUnavailableText is only set when there is no preview url; otherwise it stays
        // null.
        if(TextUtils.isEmpty(previewVideoUrl)){
            previewUnavailableText = "合辑预告未生成";
        }
        host = album.getHost();
        previewType = album.getPreviewType();
        viewCount = album.getViewCount();
        paidCount = album.getPaidCount();
        createTime = album.getCreateTime();
        paymentRequired = album.getPaymentRequired();
        paymentPrice = album.getPaymentPrice();
        status = album.getStatus();
        contentNumber = album.getContentNumber();
        // collectFeeds must run before buildTagLists, which walks the collected list.
        feeds = collectFeeds(album);
        buildTagLists(feeds);
    }

    /**
     * Each feed adds exactly one entry to each list. Adding at index i equals appending, since
     * every list has exactly i entries at that point.
     */
    private void buildTagLists(List<Feed> feeds) {
        String tagId = "";
        String historyConcatUrl;
        String videoUrl;//视频的url
        byte tagType;
        tagType = 2;
        for (int i = 0; i < feeds.size(); i++) {
            // each episode starts playable; an empty url or an unknown kind sets the text shown instead
            tagId = "";
            // Type 1 reads the live room's replay url and type 2 the small video url, so
            // getLiveroom or getSmallVideo must be non-null for those types.
            switch (feeds.get(i).getType()) {
                case 1:
                    historyConcatUrl = feeds.get(i).getLiveroom().getHistoryConcatUrl();
                    if (TextUtils.isEmpty(historyConcatUrl)) {
                        tagId = "\u56de\u653e\u672a\u751f\u6210";
                    } else {
                        // The kind is taken from the live room only when a replay url exists.
                        tagType = feeds.get(i).getLiveroom().getType();
                    }
                    tagNames.add(i, historyConcatUrl);
                    tagIds.add(i, tagId);
                    tagTypes.add(i, tagType);
                    break;
                case 2:
                    videoUrl = feeds.get(i).getSmallVideo().getVideoUrl();
                    if (TextUtils.isEmpty(videoUrl)) {
                        tagId = "\u5c0f\u89c6\u9891\u672a\u751f\u6210";
                    }
                    tagType = feeds.get(i).getSmallVideo().getType();
                    tagNames.add(i, videoUrl);
                    tagIds.add(i, tagId);
                    tagTypes.add(i, tagType);
                    break;
                default:
                    tagId = "错误的合辑子类";
                    // For unknown kinds, tagNames gets null, so readers of getTagNames must handle
                    // null entries.
                    tagNames.add(i, null);
                    tagIds.add(i, tagId);
                    tagTypes.add(i, tagType);
                    break;
            }
        }
    }

    /**
     * getContent must hold at least getContentNumber entries, or get(i) throws. A count of 0
     * yields an empty list.
     */
    private List<Feed> collectFeeds(Album album) {
        List<Feed> list = new ArrayList<>();
        for (int i = 0; i < album.getContentNumber(); i++) {
            list.add(album.getContent().get(i).getFeed());
        }
        return list;
    }

    @Override
    public long getId() {
        return albumId;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public BigDecimal getPrice() {
        return paymentPrice;
    }

    @Override
    public byte getPaymentType() {
        // A previewType of 0 is reported as 2; any other value passes through, so 1 stays 1.
        return previewType == 0 ? (byte) 2 : previewType;
    }

    @Override
    public String getPreviewVideoUrl() {
        return previewVideoUrl;
    }

    @Override
    public String getPreviewUnavailableText() {
        return previewUnavailableText;
    }

    @Override
    public int getViewCount() {
        return viewCount;
    }

    @Override
    public int getPaidCount() {
        return paidCount;
    }

    @Override
    public User getHost() {
        return host;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public byte getStatus() {
        return status ;
    }

    public int getContentNumber() {
        return contentNumber;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public List<Byte> getTagTypes() {
        return tagTypes;
    }

}

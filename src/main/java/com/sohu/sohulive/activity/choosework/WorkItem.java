/*
 * Adapts one Feed to the list item that the choose-work rows display. It copies title, cover,
 * price, view and paid counts and a status out of whichever live room, small video or album the
 * feed carries. The first constructor picks that source by feed type and sets view type -1 when
 * the part is absent or the type is unknown. The second constructor stores only id, view type and
 * feed. The checked flag is the selection state that the adapter's checkboxes write and WorkList
 * reads.
 */
package com.sohu.sohulive.activity.choosework;

import com.live.common.bean.Feed;
import com.sohu.sohulive.base.adapter.BaseItemAdapter.ListItem;
import com.sohu.sohulive.base.adapter.ListItemType;
import com.sohu.sohulive.view.plugin.work.WorkTypeProvider.ItemType;

public class WorkItem implements ListItem {
    /**
     * Row id used for stable adapter ids and for hashCode; the list assigns it from an index.
     */
    private long itemId;
    private final int viewType;
    private final Feed feed;
    private boolean checked;
    /**
     * Null until setKind is called; WorkList tags every item it holds as WORK.
     */
    private ListItemType selectKind;
    private int price;
    private int viewCount;
    private int paidCount;
    private String title;
    private ItemType status;
    private String imageUrl;

    public WorkItem(long id, int viewType, boolean checked, Feed feed) {
        this.itemId = id;
        this.feed = feed;
        title = feed.getTitle();
        switch (feed.getType()) {
            case 1:
                // Without the live room part the item gets view type -1 and keeps zero stats and a
                // null status and cover.
                if (feed.getLiveroom() == null) {
                    this.viewType = -1;
                    break;
                } else {
                    this.viewType = viewType;
                }
                // Live room status 2 maps to TRAILER, 1 to LIVE and any other value to REPLAY.
                if (feed.getLiveroom().getStatus() == 2) {
                    status = ItemType.TRAILER;
                } else if (feed.getLiveroom().getStatus() == 1) {
                    status = ItemType.LIVE;
                } else {
                    status = ItemType.REPLAY;
                }
                imageUrl = feed.getLiveroom().getImageUrl();
                price = feed.getLiveroom().getPaymentPrice().intValue();
                viewCount = feed.getLiveroom().getTotalAudienceCount();
                paidCount = feed.getLiveroom().getPaidCount();
                break;
            case 2:
                if (feed.getSmallVideo() == null) {
                    this.viewType = -1;
                    break;
                } else {
                    this.viewType = viewType;
                }
                status = ItemType.SMALLVIDEO;
                imageUrl = feed.getSmallVideo().getImageUrl();
                price = feed.getSmallVideo().getPaymentPrice().intValue();
                viewCount = feed.getSmallVideo().getTotalViewCount();
                paidCount = feed.getSmallVideo().getPaidCount();
                break;
            case 3:
                if (feed.getAlbum() == null) {
                    this.viewType = -1;
                    break;
                } else {
                    this.viewType = viewType;
                }
                // Album status 0 means SALEALBUM; any other value means CLOSEALBUM.
                if (feed.getAlbum().getStatus() == 0) {
                    status = ItemType.SALEALBUM;
                } else {
                    status = ItemType.CLOSEALBUM;
                }
                imageUrl = feed.getAlbum().getImgPath();
                price = feed.getAlbum().getPaymentPrice().intValue();
                viewCount = feed.getAlbum().getViewCount();
                paidCount = feed.getAlbum().getPaidCount();
                break;
            default:
                this.viewType = -1;
                break;
        }

        this.checked = checked;
    }

    public void setItemId(long id) {
        this.itemId = id;
    }

    /**
     * Leaves title, cover, status and stats unset and the item unchecked.
     */
    public WorkItem(int id, int viewType, Feed feed) {
        this.itemId = id;
        this.viewType = viewType;
        this.feed = feed;
        this.checked = false;
    }

    @Override
    public long getId() {
        return itemId;
    }

    @Override
    public int getType() {
        return viewType;
    }

    @Override
    public ListItemType getCategory() {
        return selectKind;
    }

    public void setKind(ListItemType selectItem) {
        this.selectKind = selectItem;
    }

    public Feed getFeed() {
        return feed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }


    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the id, so ids beyond the int range wrap.
        return (int) itemId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getCoverUrl() {
        return imageUrl;
    }

    @Override
    public String getAuthorName() {
        return String.valueOf(getViewCount());
    }

    @Override
    public String getShareUrl() {
        return String.valueOf(getPaidCount());
    }

    @Override
    public ItemType getWorkItem() {
        return status;
    }

    @Override
    public int getPlayCount() {
        return getPrice();
    }

    @Override
    public int getCommentCount() {
        // A content count exists only for albums; every other feed reports 0.
        if (feed.getAlbum() != null){
            return feed.getAlbum().getContentNumber();
        }
        return 0;
    }
}

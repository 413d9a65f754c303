/*
 * Wraps one purchase order as a list row that also serves as a WorkSummary, copying title, cover,
 * status, price and counts from the part of the order that matches its type: live room for 1,
 * small video for 2, album for 4. Any other type, or a matching part that is null, sets position
 * to -1, and getType reports it. Several WorkSummary getters return other data: getAuthorName
 * gives the view count as text, getShareUrl the paid count, and getPlayCount the price.
 */
package com.sohu.sohulive.activity.purchaserecord;

import com.live.common.bean.UserOrder;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;
import com.sohu.sohulive.view.plugin.work.WorkTypeProvider.ItemType;

public class PurchaseRecordItem implements WorkSummary, BaseItemAdapter.ListItem {
    private final int position;
    private final long orderId;
    private final UserOrder order;

    private String title;
    private String imageUrl;
    private ItemType status;
    private int price;
    private int viewCount;
    private int paidCount;

    private ListItemType extra;

    /**
     * The int order id is widened to long. order must not be null, because order.title is read
     * before the switch. Every path assigns the final position exactly once. On a -1 path, status
     * and imageUrl stay null and the counts stay 0.
     */
    public PurchaseRecordItem(final int orderId, final int position, UserOrder order) {
        this.orderId = (long) orderId;
        this.order = order;
        title = order.title;
        switch (order.type) {
            case 1:
                // without the live room there is nothing to show
                if (order.liveroom == null) {
                    this.position = -1;
                    break;
                }
                this.position = position;
                // Live room status 2 maps to TRAILER and 1 maps to LIVE; any other value,
                // including 0, maps to REPLAY.
                if (order.liveroom.getStatus() == 2) {
                    status = ItemType.TRAILER;
                } else if (order.liveroom.getStatus() == 1) {
                    status = ItemType.LIVE;
                } else {
                    status = ItemType.REPLAY;
                }
                imageUrl = order.liveroom.getImageUrl();
                // intValue() drops any fractional part of the payment price, so 9.9 would become
                // 9.
                price = order.liveroom.getPaymentPrice().intValue();
                viewCount = order.liveroom.getTotalAudienceCount();
                paidCount = order.liveroom.getPaidCount();
                break;
            case 2:
                if (order.smallVideo == null) {
                    this.position = -1;
                    break;
                }
                this.position = position;
                status = ItemType.SMALLVIDEO;
                imageUrl = order.smallVideo.getImageUrl();
                price = order.smallVideo.getPaymentPrice().intValue();
                viewCount = order.smallVideo.getTotalViewCount();
                paidCount = order.smallVideo.getPaidCount();
                break;
            case 4:
                if (order.album == null) {
                    this.position = -1;
                    break;
                }
                this.position = position;
                // Only album status 0 counts as on sale; every other status gives CLOSEALBUM.
                if (order.album.getStatus() == 0) {
                    status = ItemType.SALEALBUM;
                } else {
                    status = ItemType.CLOSEALBUM;
                }
                imageUrl = order.album.getImgPath();
                price = order.album.getPaymentPrice().intValue();
                viewCount = order.album.getViewCount();
                paidCount = order.album.getPaidCount();
                break;
            default:
                this.position = -1;
                break;
        }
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
    public long getId() {
        return orderId;
    }

    @Override
    public int getType() {
        return position;
    }

    @Override
    public ListItemType getCategory() {
        return extra;
    }

    public void setExtra(ListItemType extra) {
        this.extra = extra;
    }

    public UserOrder getOrder() {
        return order;
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (int) orderId;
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
        // A view count of 120 comes back as "120".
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
        // Returns the price; for a live room, price comes from getPaymentPrice().intValue().
        return getPrice();
    }

    @Override
    public int getCommentCount() {
        // Only album orders have a content count; live room and small video orders return 0.
        return order.album != null ? order.album.getContentNumber() : 0;
    }
}

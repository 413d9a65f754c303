/*
 * Builds an ALBUM-kind WorkItem for each Feed, in feed order, and exposes the items by index to
 * the album editing adapter. Reads are bounds-checked. A drag that ends calls the move method, and
 * getItems hands back the same list object, so the new order is what callers read afterwards.
 */
package com.sohu.sohulive.activity.createalbum;

import com.live.common.bean.Feed;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AlbumSelectionList extends BaseItemAdapter {

    private WorkItem selectedItem;
    private int lastSelectedPosition = -1;

    private List<WorkItem> items = new LinkedList<>();

    public AlbumSelectionList(List<Feed> feeds) {
        for (int i = 0; i < feeds.size(); i++) {
            WorkItem workItem = new WorkItem(i, 0, false, feeds.get(i));
            // The kind is set once here at creation, so every item starts as ALBUM before any view
            // binds it.
            workItem.setKind(ListItemType.ALBUM);
            items.add(workItem);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            // Any index outside 0 to count minus 1 throws, including every index when the list is
            // empty.
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return items.get(index);
    }

    @Override
    public void addItem(ListItem item) {

        WorkItem workItem = (WorkItem) item;
        // Drops the first equal item; an absent item leaves the list unchanged.
        items.remove(workItem);

    }

    @Override
    public void notifyItemRangeInserted(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // Moving from 3 to 1 in A,B,C,D gives A,D,B,C; the items in between shift by one.
        WorkItem fromItem = items.remove(fromIndex);
        items.add(toIndex, fromItem);
        lastSelectedPosition = -1;

    }

    @Override
    public void notifyItemRangeRemoved(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // A swap touches only the two positions: 1 and 3 in A,B,C,D gives A,D,C,B.
        Collections.swap(items, toIndex, fromIndex);
        lastSelectedPosition = -1;
    }


    public List<WorkItem> getItems() {
        return items;
    }
}

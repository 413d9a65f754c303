/*
 * Wraps each Feed in a WorkItem, keeps them in feed order, and lets a list adapter read, remove
 * and reorder them by index. getItem checks the index before reading. One reorder method moves a
 * single item to a new index, and the other swaps two entries. getItems returns the live list, so
 * callers see every later change in order.
 */
package com.sohu.sohulive.activity.createalbum;

import com.live.common.bean.Feed;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AlbumFeedList extends BaseItemAdapter {

    private WorkItem selectedItem;
    private int lastSelectedPosition = -1;

    private List<WorkItem> items = new LinkedList<>();

    public AlbumFeedList(List<Feed> feeds) {
        for (int i = 0; i < feeds.size(); i++) {
            // The loop index is the first WorkItem argument, so feeds A, B and C are built with 0,
            // 1 and 2, in feed order.
            items.add(new WorkItem(i, 0, feeds.get(i)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int index) {
        if (index < 0 || index >= getItemCount()) {
            throw new IndexOutOfBoundsException("index = " + index);
        }

        return items.get(index);
    }

    @Override
    public void addItem(ListItem item) {
        WorkItem workItem = (WorkItem) item;
        // Removes the first element equal to the given item and leaves the list as it is when none
        // matches; a ListItem that is not a WorkItem fails at the cast.
        items.remove(workItem);
    }

    @Override
    public void notifyItemRangeInserted(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // Remove, then reinsert: A,B,C,D moved from 0 to 2 becomes B,C,A,D.
        WorkItem fromItem = items.remove(fromIndex);
        items.add(toIndex, fromItem);
        lastSelectedPosition = -1;

    }

    @Override
    public void notifyItemRangeRemoved(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) {
            return;
        }
        // Only the two entries trade places: A,B,C,D with 0 and 2 becomes C,B,A,D.
        Collections.swap(items, toIndex, fromIndex);
        lastSelectedPosition = -1;
    }


    public List<WorkItem> getItems() {
        return items;
    }
}

/*
 * Wraps a list of feeds as WorkItem entries for a list adapter. Each entry gets a ListItemType
 * chosen by comparing the logged-in user's id with the homepage owner's id passed to the
 * constructor. The constructor builds the first page, setItems appends later pages with the same
 * tagging, and getFeeds reads the feeds back out in list order. The two notify methods reorder the
 * backing list instead of signalling a view.
 */
package com.sohu.sohulive.activity.mywork;

import com.live.common.bean.Feed;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FeedWorkAdapter extends BaseItemAdapter {

    /**
     * Backing list, returned as is by getItems, so callers see and change the same list.
     */
    private List<ListItem> items;
    /**
     * Kept so setItems can repeat the constructor's kind choice for later pages.
     */
    private long homeUserId;

    public FeedWorkAdapter(ArrayList<Feed> feeds,long userId) {
        homeUserId = userId;
        items = new LinkedList<>();
        // Kind rule example: a logged-in id 42 with userId 42 gives HOMEPAGE_HOST, 42 with 7 gives
        // HOMEPAGE_AUDIENCE, and no logged-in user gives WORK.
        for (int i = 0; i < feeds.size(); i++) {
            WorkItem item = new WorkItem(i, 0, false, feeds.get(i));
            if (UserDataStore.getExistingInstance().getUser()!=null){
                if (UserDataStore.getExistingInstance().getUser().id==userId){
                    item.setKind(ListItemType.HOMEPAGE_HOST);
                }else {
                    item.setKind(ListItemType.HOMEPAGE_AUDIENCE);
                }
            }else {
                item.setKind(ListItemType.WORK);
            }
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            throw new IndexOutOfBoundsException("index = " + position);
        }
        return items.get(position);
    }

    @Override
    public void addItem(ListItem item) {
        // The cast throws ClassCastException for any item that is not a WorkItem; getFeeds relies
        // on every item being one.
        WorkItem userItem = (WorkItem)item;
        items.add(userItem);
    }

    @Override
    public void notifyItemRangeInserted(int start, int end) {
        if (start == end) {
            return;
        }

        // Moves the item at start to index end; for example [a,b,c] with start 0 and end 2 becomes
        // [b,c,a].
        ListItem item = items.remove(start);
        items.add(end, item);
    }

    @Override
    public void notifyItemRangeRemoved(int start, int end) {
        if (start == end) {
            return;
        }

        // Exchanges the items at the two positions; equal positions returned early above.
        Collections.swap(items, end, start);
    }

    public List<ListItem> getItems() {
        return items;
    }

    public ArrayList<Feed> getFeeds() {
        ArrayList<Feed> result = new ArrayList<>();
        for (ListItem item : items) {
            WorkItem userItem = (WorkItem)item;
            result.add(userItem.getFeed());
        }
        return result;
    }

    @Override
    public void setItems(LinkedList<ListItem> newPage) {

        for (ListItem item : newPage) {
            WorkItem userItem = (WorkItem)item;

            if (UserDataStore.getExistingInstance().getUser()!=null){
                if (UserDataStore.getExistingInstance().getUser().id==homeUserId){
                    userItem.setKind(ListItemType.HOMEPAGE_HOST);
                }else {
                    userItem.setKind(ListItemType.HOMEPAGE_AUDIENCE);
                }
            }else {
                userItem.setKind(ListItemType.WORK);
            }

        }
        // Appends to the existing items rather than replacing them.
        items.addAll(newPage);

    }


}

/*
 * Holds the rows of the choose-work screen as WorkItems and answers the adapter's lookups from
 * them. The constructor filters the feeds passed in, setItems appends later pages, and
 * getSelectedFeeds collects the feeds whose items are checked, in list order.
 */
package com.sohu.sohulive.activity.choosework;

import com.live.common.bean.Feed;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.BaseItemAdapter.ListItem;
import com.sohu.sohulive.base.adapter.ListItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WorkList extends BaseItemAdapter {
    private List<ListItem> items = new LinkedList<>();

    public WorkList(ArrayList<Feed> feeds) {
        // Keeps type 1 feeds unless their live room status is 2, plus every type 2 feed; other
        // types are dropped. The id is the index in the input, so dropped feeds leave gaps, e.g. a
        // status-2 live feed followed by a small video gives a single item with id 1.
        for (int i = 0; i < feeds.size(); i++) {
            switch (feeds.get(i).getType()) {
                case 1:
                    if (feeds.get(i).getLiveroom().getStatus() != 2) {
                        WorkItem item = new WorkItem(i, 0, false, feeds.get(i));
                        item.setKind(ListItemType.WORK);
                        items.add(item);
                    }
                    break;
                case 2: {
                    WorkItem item = new WorkItem(i, 0, false, feeds.get(i));
                    item.setKind(ListItemType.WORK);
                    items.add(item);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int index) {
        // Out-of-range indexes throw instead of returning null.
        if (index < 0 || index >= getItemCount())
            throw new IndexOutOfBoundsException("index = " + index);

        return items.get(index);
    }

    @Override
    public void addItem(ListItem item) {
        WorkItem workItem = (WorkItem) item;
        items.remove(workItem);
    }

    @Override
    public void notifyItemRangeInserted(int fromPosition, int toPosition) {
        // Moves the item at fromPosition to toPosition, shifting the items between them by one.
        if( fromPosition == toPosition) return;
        ListItem temp = items.remove(fromPosition);
        items.add(toPosition,temp);
    }

    @Override
    public void notifyItemRangeRemoved(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        // Exchanges the two items; all others keep their places.
        Collections.swap(items,toPosition,fromPosition);

    }

    public List<WorkItem> getWorkItems(){
        List<WorkItem> workItems = new ArrayList<>();
        for(ListItem i: items){
            // Every item is cast, so only WorkItems may be stored.
            workItems.add((WorkItem) i);
        }
        return workItems;
    }

    public ArrayList<Feed> getSelectedFeeds(){
        ArrayList<Feed> workItems = new ArrayList<>();
        for(ListItem i: items){
            WorkItem workItem = (WorkItem) i;
            if (workItem.isChecked()) {
                workItems.add(workItem.getFeed());
            }
        }
        return workItems;
    }

    @Override
    public void setItems(LinkedList<ListItem> preList) {
        // Appends rather than replaces, tagging each new item as WORK like those built by the
        // constructor.
        for (ListItem item : preList) {
            ((WorkItem) item).setKind(ListItemType.WORK);
        }
        items.addAll(preList);
    }
}

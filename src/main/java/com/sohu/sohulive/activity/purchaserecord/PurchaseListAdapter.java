/*
 * Holds purchase-record rows as a linked list of PurchaseRecordItem entries. Each entry wraps one
 * UserOrder, is tagged ORDER and uses its index as its id. The fragments build it from a first
 * page, extend it with setItems, and read it through getItem and getUserOrders.
 */
package com.sohu.sohulive.activity.purchaserecord;

import com.live.common.bean.UserOrder;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PurchaseListAdapter extends BaseItemAdapter {
    private List<ListItem> items = new LinkedList<>();


    /**
     * Item ids are list positions starting at 0, and every item is built with type 0.
     */
    public PurchaseListAdapter(ArrayList<UserOrder> userOrders) {
        for (int i = 0; i < userOrders.size(); i++) {
            PurchaseRecordItem item = new PurchaseRecordItem(i, 0, userOrders.get(i));
            item.setExtra(ListItemType.ORDER);
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        // Out-of-range positions are rejected with an exception that names the index.
        if (position < 0 || position >= getItemCount()) {
            throw new IndexOutOfBoundsException("index = " + position);
        }
        return items.get(position);

    }

    @Override
    public void addItem(ListItem item) {
        items.add(item);
    }

    /**
     * Moves the item at fromPosition to toPosition, so [a, b, c] with 0 and 2 becomes [b, c, a].
     * Equal positions leave the list unchanged.
     */
    @Override
    public void notifyItemRangeInserted(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {

            return;
        }


        ListItem listItem = items.remove(fromPosition);
        items.add(toPosition, listItem);
    }

    /**
     * Exchanges the items at the two positions; equal positions change nothing.
     */
    @Override
    public void notifyItemRangeRemoved(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }
        Collections.swap(items, toPosition, fromPosition);
    }

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * Copies the orders into a new list; every stored item must be a PurchaseRecordItem, or the
     * cast fails.
     */
    public ArrayList<UserOrder> getUserOrders() {
        ArrayList<UserOrder> userOrders = new ArrayList<>();
        for (ListItem listItem : items) {
            userOrders.add(((PurchaseRecordItem) listItem).getOrder());
        }
        return userOrders;
    }

    /**
     * Marks each incoming item ORDER and appends it after the existing items.
     */
    @Override
    public void setItems(LinkedList<ListItem> items) {
        for (ListItem item : items) {
            ((PurchaseRecordItem) item).setExtra(ListItemType.ORDER);
        }
        this.items.addAll(items);
    }
}

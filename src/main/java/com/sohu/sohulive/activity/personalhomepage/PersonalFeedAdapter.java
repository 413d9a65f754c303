/*
 * Holds a personal homepage's feeds as work items for a list adapter and tags each item with a
 * display kind based on who is viewing. The constructor and setItems apply the same rule. With a
 * logged-in user, an item gets the host kind when that user's id equals hostId and the audience
 * kind otherwise. With no user, it gets the plain work kind. getItemCount and getItem both read
 * the one list, so items added later appear after the first ones.
 */
package com.sohu.sohulive.activity.personalhomepage;

import com.live.common.bean.Feed;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ListItemType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PersonalFeedAdapter extends BaseItemAdapter {
	private List<ListItem> items;
	private long hostId;
	public PersonalFeedAdapter(ArrayList<Feed> feeds,long hostId){
		items=new LinkedList<>();
		this.hostId=hostId;
		for(int i=0;i<feeds.size();i++){
			WorkItem workItem=new WorkItem(i,0,false,feeds.get(i));
			// The user and hostId do not change inside the loop, so every item built here ends up
			// with the same kind.
			if (UserDataStore.getExistingInstance().getUser() != null){
				if (UserDataStore.getExistingInstance().getUser().id == hostId) {
					workItem.setKind(ListItemType.HOMEPAGE_HOST);
				} else {
					workItem.setKind(ListItemType.HOMEPAGE_AUDIENCE);
				}
			}else {
				workItem.setKind(ListItemType.WORK);
			}
			items.add(workItem);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ListItem getItem(int position) {
		// Positions are checked against the list size: with 3 items, 0 to 2 are valid and 3 throws
		// with the index in the message.
		if (position < 0 || position >= getItemCount()) {
			throw new IndexOutOfBoundsException("index = " + position);
		}
		return items.get(position);
	}
	@Override
	public void addItem(ListItem item) {

	}
	@Override
	public void notifyItemRangeInserted(int position, int itemCount) {

	}

	@Override
	public void setItems(LinkedList<ListItem> newItemList) {
		for (ListItem listItem : newItemList){
			// Every element must be a WorkItem. Any other ListItem makes this cast throw before
			// addAll runs, so nothing from the batch is appended.
			WorkItem workItem= (WorkItem) listItem;
			if(UserDataStore.getExistingInstance().getUser() !=null){
				if(UserDataStore.getExistingInstance().getUser().id==hostId){
					workItem.setKind(ListItemType.HOMEPAGE_HOST);
				}else{
					workItem.setKind(ListItemType.HOMEPAGE_AUDIENCE);
				}
			}
			else {
				workItem.setKind(ListItemType.WORK);
			}
		}
		// New items go after the existing ones, and the earlier items stay in place.
		items.addAll(newItemList);
	}

	@Override
	public void notifyItemRangeRemoved(int positionStart, int itemCount) {

	}
}

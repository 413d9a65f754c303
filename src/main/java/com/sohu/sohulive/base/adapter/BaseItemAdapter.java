/*
 * Abstract contract for list adapters that hold ListItem entries, with an interface for the fields
 * each entry exposes and hooks for reporting inserted or removed ranges.
 */
package com.sohu.sohulive.base.adapter;

import com.sohu.sohulive.activity.purchaserecord.WorkSummary;

import java.util.LinkedList;

public abstract class BaseItemAdapter {

	public interface ListItem extends WorkSummary {
		long getId();
		
		int getType();

		ListItemType getCategory();

		int getPrice();

		int getViewCount();

		int getPaidCount();
	}

	public abstract int getItemCount();
	
	/**
	 * Does nothing by default, so only subclasses that override it accept a whole list at once.
	 */
	public void setItems(LinkedList<ListItem> items) { }
	
	public abstract void addItem(ListItem item);
	
	public abstract ListItem getItem(int position);
	
	public abstract void notifyItemRangeInserted(int positionStart, int itemCount);
	
	public abstract void notifyItemRangeRemoved(int positionStart, int itemCount);
}

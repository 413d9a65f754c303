package com.live.common.widget.customrecyclerview.adapter;

import android.content.Context;
import android.util.SparseIntArray;

import com.live.common.widget.customrecyclerview.TypedItem;

/**
 * A list adapter whose items pick their layout by their type: subclasses map each type to a
 * layout in addItemLayout, and convert reads the type from holder.getItemViewType().
 */
public abstract class MultiTypeRecyclerAdapter<T extends TypedItem> extends BaseRecyclerAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeRecyclerAdapter(Context context) {
        super(context, 0);
        addItemLayout();
    }

    /** Calls addItemType for every item type. */
    protected abstract void addItemLayout();

    protected void addItemType(int type, int layoutId) {
        layouts.put(type, layoutId);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return getData().get(position).getType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}

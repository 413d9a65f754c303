/*
 * Splits adapter positions into header views and data items: positions below headerViews.size()
 * are headers, each with its own view type, and later positions are offset by that count into
 * data. onCreateViewHolder either wraps the stored header view or inflates the layout for the
 * type, and onBindViewHolder skips headers and passes item positions to convert. Every change to
 * data or headers calls notifyDataSetChanged, so the whole list rebinds. Subclasses use several
 * layouts by overriding getDataItemViewType and getItemLayoutId together.
 */
package com.live.common.widget.customrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.live.common.widget.customrecyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout: subclasses bind each item in convert. Header views come
 * before the items; positions given to convert and to the item click listener count items only.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Header view types start here so they sit above ordinary item types; an item type from 100000
     * up to 100000 plus the header count would be taken for a header in onCreateViewHolder.
     */
    private static final int HEADER_VIEW_TYPE = 100000;

    protected Context context;
    private final int layoutId;
    private List<T> data = new ArrayList<>();
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** The layout of items of this view type. */
    protected int getItemLayoutId(int viewType) {
        return layoutId;
    }

    /** The view type of the item at this item position. */
    protected int getDataItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never meet null;
        // a non-null list is kept as given, not copied, so later changes here change the caller's
        // list too.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more != null) {
            data.addAll(more);
            notifyDataSetChanged();
        }
    }

    public void add(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public boolean isExist(T item) {
        return data.contains(item);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            // With two headers, position 1 gets type 100001 and position 2 becomes item 0.
            return HEADER_VIEW_TYPE + position;
        }
        return getDataItemViewType(position - headerViews.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_VIEW_TYPE && viewType - HEADER_VIEW_TYPE < headerViews.size()) {
            return new BaseViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE));
        }
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the adapter position into an item position; a header, or NO_POSITION (-1)
                // while the holder is detached, gives a negative value and no callback.
                int position = holder.getAdapterPosition() - headerViews.size();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headerViews.size()) {
            // Header views arrive already filled in, so there is nothing to bind.
            return;
        }
        int itemPosition = position - headerViews.size();
        convert(holder, data.get(itemPosition), itemPosition);
    }
}

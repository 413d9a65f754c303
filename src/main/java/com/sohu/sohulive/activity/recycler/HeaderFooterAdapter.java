/*
 * Presents headers, then the wrapped adapter's rows, then footers as one list, translating
 * positions and view types between the outer list and the inner adapter. Each header and footer
 * view gets a reserved view type built from its index. It is wrapped in a holder that is never
 * bound and is detached from any old parent when that holder is made. Any change the inner adapter
 * reports is passed on as a full data-set change, since its positions differ from the outer ones
 * by the header count.
 */
package com.sohu.sohulive.activity.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its rows and footer views after them. Changes
 * the wrapped adapter announces redraw the whole list.
 */
public class HeaderFooterAdapter<A extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from Integer.MIN_VALUE and footer types from Integer.MIN_VALUE / 2, so
     * each fixed view keeps its own type while there are fewer than 2^30 headers.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final A adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(A adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the view as a header unless it is null or already one.
     */
    public void addHeaderViewOnce(View view) {
        // contains compares views by identity, so one view object cannot be added twice. Nothing
        // is notified here, so a view added after layout shows only after the next notify.
        if (view != null && !headers.contains(view)) {
            headers.add(view);
        }
    }

    /**
     * Adds the view as a footer unless it is null or already one.
     */
    public void addFooterViewOnce(View view) {
        if (view != null && !footers.contains(view)) {
            footers.add(view);
        }
    }

    public void clearHeaders() {
        headers.clear();
    }

    public void clearFooters() {
        footers.clear();
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // With two headers, position 1 gets type MIN_VALUE + 1, and position 2 becomes inner
            // row 0.
            return TYPE_HEADER + position;
        }
        int inner = position - headers.size();
        if (inner < adapter.getItemCount()) {
            return adapter.getItemViewType(inner);
        }
        // With 2 headers and 3 rows, position 6 gives inner 4, and 4 - 3 yields TYPE_FOOTER + 1,
        // the second footer.
        return TYPE_FOOTER + inner - adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These range checks undo getItemViewType: the type minus its base gives back the list
        // index. Any other type goes to the inner adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FixedViewHolder(detach(headers.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FixedViewHolder(detach(footers.get(viewType - TYPE_FOOTER)));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders show fixed views and are not bound; only inner rows are passed
        // on, shifted back by the header count.
        int inner = position - headers.size();
        if (inner >= 0 && inner < adapter.getItemCount()) {
            adapter.onBindViewHolder(holder, inner);
        }
    }

    /**
     * A header or footer view has one parent at a time: it leaves its old row (or list) first.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views built for another parent carry that parent's layout params, which are replaced
        // with full-width, wrap-height RecyclerView params. Params already of RecyclerView's type
        // are kept.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Holds a header or footer view and carries no data, since that view is never rebound.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows browsing-history feeds in a RecyclerView, one work layout per row, grouped by day. A row
 * shows its date only when its day label differs from the row above it. The adapter keeps the list
 * given to setFeeds and appends to that same list in addFeeds, refreshing the whole list each
 * time. Row clicks are passed, with the adapter position, to the listener set through
 * setOnItemClickListener.
 */
package com.sohu.sohulive.activity.browsinghistory.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.bean.Feed;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.ListItemType;
import com.sohu.sohulive.util2.TimeUtils;
import com.sohu.sohulive.view.plugin.work.WorkView;

import java.util.List;

public class BrowsingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Null until setFeeds is called; getItemCount reports 0 until then.
     */
    private List<Feed> feeds;
    private OnItemClickListener listener;

    public BrowsingHistoryAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkViewHolder workHolder = (WorkViewHolder) holder;
        // The first row has no row above it, so it always shows its date.
        if (position == 0) {
            WorkItem item = new WorkItem(position, 0, false, feeds.get(0));
            item.setKind(ListItemType.RECORD);
            workHolder.workView.bindWorkItem(item);
            workHolder.workView.showDate();
        }
        // Each later row compares its day label with the row above. For example, feeds updated
        // today, today and on an earlier day give the labels 今天, 今天 and a formatted date, so row 1
        // hides its date and row 2 shows it.
        if (position - 1 >= 0) {
            Feed beforeFeed = getFeeds().get(position - 1);
            Feed currentFeed = getFeeds().get(position);
            String currentFeedDate;
            if (TimeUtils.isSameDayAsToday(currentFeed.getUpdateTime())) {
                currentFeedDate = "今天";
            } else {
                currentFeedDate = TimeUtils.formatDateMillis(currentFeed.getUpdateTime());
            }
            String beforeFeedDate;
            if (TimeUtils.isSameDayAsToday(beforeFeed.getUpdateTime())) {
                beforeFeedDate = "今天";
            } else {
                beforeFeedDate = TimeUtils.formatDateMillis(beforeFeed.getUpdateTime());
            }
            WorkItem item = new WorkItem(position, 0, false, currentFeed);
            item.setKind(ListItemType.RECORD);
            workHolder.workView.bindWorkItem(item);
            // Both branches are needed because holders are recycled: a view that hid its date for
            // one row must show it again when bound to another.
            if (beforeFeedDate.equals(currentFeedDate)) {
                workHolder.workView.hideDate();
            } else {
                workHolder.workView.showDate();
            }

        }

    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }

    public void addFeeds(List<Feed> feeds) {
        // Does nothing before setFeeds. Otherwise it grows, in place, the list that setFeeds
        // stored, so the caller's list changes too.
        if (this.feeds == null) {
            return;
        } else {
            this.feeds.addAll(feeds);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is one view type.
        return 0;
    }


    @Override
    public int getItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so a row's id changes when rows shift.
        return position;
    }

    private class WorkViewHolder extends RecyclerView.ViewHolder {
        private WorkView workView;

        private WorkViewHolder(View itemView) {
            super(itemView);
            workView = (WorkView) itemView.findViewById(R.id.content);
            // The listener must be set before any row is tapped, because the click calls it with
            // no null check.
            workView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}

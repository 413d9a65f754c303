/*
 * Adapts a BaseItemAdapter of WorkItems to a RecyclerView, taking stable ids and view types from
 * the items. Every row inflates item_work and binds a WorkView. Binding compares each row's day
 * label with the row before it, so a date header appears only where the day changes. Row clicks
 * pass the adapter position to the ItemClickListener supplied by the fragment.
 */
package com.sohu.sohulive.activity.mywork;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.util2.TimeUtils;
import com.sohu.sohulive.view.plugin.work.WorkView;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener itemClickListener;
    private final BaseItemAdapter items;
    private Context context;

    public FeedAdapter(Context context, BaseItemAdapter items, ItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        // Stable ids make RecyclerView identify rows by getItemId, so each item's id must be
        // unique within the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItem(position).getType();
    }

    /**
     * viewType is ignored, so every item type gets the same item_work layout.
     */
    public FeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder feedHolder = (FeedViewHolder) holder;
        // The first row has nothing above it, so its date is always shown.
        if (position == 0) {
            //第一条数据
            WorkItem item = (WorkItem) items.getItem(0);
            feedHolder.workView.bindWorkItem(item);
            feedHolder.workView.showDate();
        }

        if (position - 1 >= 0) {
            //当前这条数据
            WorkItem item = (WorkItem) items.getItem(position);

            //上一条数据
            WorkItem lastItem = (WorkItem) items.getItem(position - 1);

            // A day label is "今天" (today) for items created today and the formatted date
            // otherwise. With rows made today, today and yesterday, row 1 hides its date and row 2
            // shows it.
            String itemDate = TimeUtils.isSameDayAsToday(item.getFeed().getCreateTime())
                    ? "今天" : TimeUtils.formatDateMillis(item.getFeed().getCreateTime());
            String lastDate = TimeUtils.isSameDayAsToday(lastItem.getFeed().getCreateTime())
                    ? "今天" : TimeUtils.formatDateMillis(lastItem.getFeed().getCreateTime());

            feedHolder.workView.bindWorkItem(item);
            if (lastDate.equals(itemDate)) {
                feedHolder.workView.hideDate();
            } else {
                feedHolder.workView.showDate();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {

        private WorkView workView;

        private FeedViewHolder(View itemView) {
            super(itemView);

            workView = (WorkView) itemView.findViewById(R.id.content);

            workView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position rather than the position it
                    // was first bound at.
                    itemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }
}

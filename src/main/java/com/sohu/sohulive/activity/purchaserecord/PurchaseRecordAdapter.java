/*
 * Renders purchase-record rows in a RecyclerView, reading them from a BaseItemAdapter it shares
 * with the fragment and inflating one work-item layout per row. Ids and view types come from the
 * items, and ids are declared stable. A row shows its date header only when its order's day label
 * differs from the previous row's. A click passes the row's adapter position to the
 * ItemClickListener.
 */
package com.sohu.sohulive.activity.purchaserecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.util2.TimeUtils;
import com.sohu.sohulive.view.plugin.work.WorkView;

class PurchaseRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private final BaseItemAdapter items;
    private ItemClickListener clickListener;

    public PurchaseRecordAdapter(Context context, BaseItemAdapter items, ItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;

        // Stable ids let the RecyclerView match rows by item id instead of by position.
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
     * The same layout is inflated for every view type.
     */
    public WorkViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WorkViewHolder viewHolder = (WorkViewHolder) holder;
        // The first row always shows its date, since no row comes before it.
        if (position == 0) {
            PurchaseRecordItem firstItem = (PurchaseRecordItem) items.getItem(0);
            viewHolder.workView.bindWorkItem(firstItem);
            viewHolder.workView.showDate();

        }
        // the date is shown only when it differs from the previous item's date
        if (position - 1 >= 0) {
            PurchaseRecordItem item = (PurchaseRecordItem) items.getItem(position);
            PurchaseRecordItem lastItem = (PurchaseRecordItem) items.getItem(position - 1);
            String date;
            String lastDate;
            // Orders from today get the today label instead of a formatted date, so two orders
            // from today compare as equal.
            if (TimeUtils.isSameDayAsToday(item.getOrder().createTime)) {
                date = "今天";
            } else {
                date = TimeUtils.formatDateMillis(item.getOrder().createTime);
            }
            if (TimeUtils.isSameDayAsToday(lastItem.getOrder().createTime)) {
                lastDate = "今天";
            } else {
                lastDate = TimeUtils.formatDateMillis(lastItem.getOrder().createTime);
            }
            viewHolder.workView.bindWorkItem(item);
            // For example, two orders whose dates format to the same day give equal labels, and
            // the second one hides its header; an order from a different day shows it.
            if (lastDate.equals(date)) {
                viewHolder.workView.hideDate();
            } else {
                viewHolder.workView.showDate();
            }
        }


    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {

        private WorkView workView;


        private WorkViewHolder(View itemView) {
            super(itemView);
            workView = (WorkView) itemView.findViewById(R.id.content);
            workView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the adapter.
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }


}

/*
 * Shows the items of a BaseItemAdapter in a RecyclerView, each as a WorkView inflated from
 * item_work with its date hidden. Positions, ids and view types all come from the wrapped
 * BaseItemAdapter, and taps on a WorkView are passed to the ItemClickListener given to the
 * constructor.
 */
package com.sohu.sohulive.activity.personalhomepage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.view.plugin.work.WorkView;

public class WorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseItemAdapter items;
    private ItemClickListener itemClickListener;

    /**
     * With stable ids on, each item's getItemId must be unique and must not change, or
     * RecyclerView will reuse the wrong views.
     */
    public WorkListAdapter(BaseItemAdapter items, ItemClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.getItem(position).getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItem(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work, parent, false);
        WorkViewHolder viewHolder = new WorkViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkViewHolder viewHolder = (WorkViewHolder) holder;
        // Casts every item to WorkItem, so the wrapped adapter must hold only WorkItems.
        WorkItem workItem = (WorkItem) items.getItem(position);
        viewHolder.workView.bindWork(workItem);//绑定数据
        // Called after bindWork on each bind, so a recycled view never shows a date.
        viewHolder.workView.hideDate();
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {

        private WorkView workView;//WorkView实例

        private WorkViewHolder(View itemView) {
            super(itemView);
            workView = (WorkView) itemView.findViewById(R.id.content);
            workView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, getAdapterPosition() - 1);
                }
            });
        }
    }


}

/*
 * Binds the WorkList's items to checkbox rows, using one row layout for every view type. Each row
 * shows its work and a date header, which is hidden when the previous row falls on the same day.
 * Each checkbox writes its state straight back into the WorkItem at its position, so
 * WorkList.getSelectedFeeds sees the user's choices.
 */
package com.sohu.sohulive.activity.choosework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.util2.TimeUtils;
import com.sohu.sohulive.view.plugin.work.WorkView;

public class ChooseWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseItemAdapter workList;
    private int pendingIndex;
    private Context context;

    public ChooseWorkAdapter(Context context, BaseItemAdapter workList) {
        this.context = context;
        this.workList = workList;
        // Stable ids come from WorkItem.getId, so RecyclerView expects those ids to be unique
        // across the list.
        setHasStableIds(true);
    }


    @Override
    public long getItemId(int position) {
        return workList.getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        return workList.getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWorkHolder(parent, viewType);
    }

    public WorkViewHolder createWorkHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        WorkViewHolder workViewHolder = (WorkViewHolder) viewHolder;
        // The first row has no predecessor, so it always shows its date.
        if (pos == 0) {
            WorkItem workItem = (WorkItem) workList.getItem(0);
            workViewHolder.workView.bindWorkItem(workItem);
            workViewHolder.workView.showDate();
            if (workItem.isChecked()){
                workViewHolder.checkBox.setChecked(true);
            } else {
                workViewHolder.checkBox.setChecked(false);
            }
        }
        if (pos - 1 < 0) {
            return;
        }
        String curDate = "";
        String preDate = "";
        WorkItem workItem = (WorkItem) workList.getItem(pos);
        WorkItem lastWorkItem = (WorkItem) workList.getItem(pos - 1);
        // Each date becomes "今天" for today or a formatted date, and the two labels are compared as
        // strings; e.g. two feeds from the same earlier day give equal labels, so the second row
        // hides its date.
        if (TimeUtils.isSameDayAsToday(workItem.getFeed().getCreateTime())) {
            curDate = "今天";
        } else {
            curDate = TimeUtils.formatDateMillis(workItem.getFeed().getCreateTime());
        }
        if (TimeUtils.isSameDayAsToday(lastWorkItem.getFeed().getCreateTime())) {
            preDate = "今天";
        } else {
            preDate = TimeUtils.formatDateMillis(lastWorkItem.getFeed().getCreateTime());
        }

        workViewHolder.workView.bindWorkItem(workItem);
        if (preDate.equals(curDate)){
            workViewHolder.workView.hideDate();
        } else {
            workViewHolder.workView.showDate();
        }

        // The checkbox is always reset from the item because a recycled holder still carries the
        // tick of the row it showed before.
        if (workItem.isChecked()) {
            workViewHolder.checkBox.setChecked(true);
        } else {
            workViewHolder.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return workList.getItemCount();
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder {
        private WorkView workView;
        private CheckBox checkBox;

        private WorkViewHolder(View itemView) {
            super(itemView);
            workView = itemView.findViewById(R.id.work_content);
            checkBox = itemView.findViewById(R.id.choose_work_cb);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getAdapterPosition looks up the item for the row as it stands now, not the
                    // position the holder was first bound at.
                    WorkItem item = (WorkItem) workList.getItem(getAdapterPosition());
                    item.setChecked(isChecked);
                }
            });

        }

    }
}

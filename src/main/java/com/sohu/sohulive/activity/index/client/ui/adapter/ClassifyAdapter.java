/*
 * RecyclerView adapter for the channel categories. Each row shows a category's icon, loaded
 * through ImageLoader, and its title. A tap reports the row position and the category to the
 * listener. setClassifies swaps in the caller's list and redraws every row.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.Classify;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder> {
    /**
     * Holds the caller's list itself, not a copy. It is null until setClassifies is called.
     */
    private List<Classify> classifies;
    private OnClassifyClickListener itemClickListener;

    private LayoutInflater inflater;

    public ClassifyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from item_classify are not applied
        // and RecyclerView supplies its defaults.
        View itemView = inflater.inflate(R.layout.item_classify, null);
        return new ClassifyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, final int position) {
        final Classify classify = classifies.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).displayImage(classify.getIconUrl(), holder.iconView);
        holder.nameView.setText(classify.getTitle());
        // Taps arrive through DebouncedClickListener's onSingleClick.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // position is captured at bind time, so the listener gets the index this row had
                // when it was last bound.
                itemClickListener.onClick(position, classify);
            }
        });
    }

    @Override
    public int getItemCount() {
        return classifies.size();
    }

    public void setClassifies(List<Classify> classifies) {
        // Keeps the caller's reference, so later changes to that list appear at the next redraw.
        // notifyDataSetChanged rebinds every row.
        this.classifies = classifies;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnClassifyClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ClassifyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iconView;
        private TextView nameView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            iconView = (CircleImageView) itemView.findViewById(R.id.cover_civ);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public interface OnClassifyClickListener {
        void onClick(int pos, Classify classify);
    }
}

/*
 * Lists channels as text rows and draws the row at selectedPosition with the selected background
 * and the others with the grey one. The highlight state lives in selectedPosition and
 * selectedHolder. Both are updated on bind and by the click listener that each holder installs. A
 * click restyles the old and new rows, reports the position through OnChannelClickListener, then
 * records it. On the first bind of the initially selected row the adapter clicks that row itself,
 * so the caller receives that channel without a user tap.
 */
package com.sohu.sohulive.activity.selecttag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.Channel;
import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

import java.util.List;

// 频道列表的适配器
public class ChannelAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Channel> channels;
    private OnChannelClickListener listener;
    /**
     * Adapter position of the highlighted channel; it starts as the constructor argument and
     * changes on each click.
     */
    private int selectedPosition = 0;
    /**
     * Holder currently showing the highlighted row, so a click can restyle it without rebinding.
     */
    private ChannelViewHolder selectedHolder;
    /**
     * Set once the automatic first click has run, so binding the same row again later does not
     * fire it a second time.
     */
    private boolean hasSelected = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelAdapter.this.bindChannelView((ChannelViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ChannelAdapter.this.createItemViewHolder(parent, viewType);
    }

    public interface OnChannelClickListener {

        void onChannelSelected(int position);

    }

    ChannelAdapter(Context context, List<Channel> channels, int selectedPosition, OnChannelClickListener listener) {
        this.context = context;
        this.channels = channels;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    public ChannelViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_channel, viewGroup, false);
        return new ChannelViewHolder(v);
    }

    public void bindChannelView(ChannelViewHolder holder, int position) {
        // 首次绑定到初始选中项时自动触发一次点击
        if (position == selectedPosition && !hasSelected) {
            // During this click selectedPosition equals this row, so the handler skips the reset
            // branch, styles this holder and reports the position.
            selectedHolder = holder;
            hasSelected = true;
            selectedHolder.nameView.performClick();
        }
        holder.nameView.setText(channels.get(position).getFullName());
        // Every bind sets one of the two backgrounds, so a recycled holder never keeps another
        // row's style; the bound selected row also becomes selectedHolder.
        if (position == selectedPosition) {
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_r1_8dp_w1));
            selectedHolder = holder;
        } else {
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_g6_s_1dp));
        }
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.channel);
            nameView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The previous row is reset only when a different row is tapped; tapping the
                    // highlighted row again just reapplies its background and reports it again.
                    if (selectedPosition != getAdapterPosition() && null != selectedHolder) {
                        selectedHolder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_g6_s_1dp));
                    }

                    nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_rect_r1_8dp_w1));

                    // The listener runs before selectedPosition is updated, so during the callback
                    // the field still holds the previous position.
                    listener.onChannelSelected(getAdapterPosition());
                    selectedPosition = getAdapterPosition();
                    selectedHolder = ChannelViewHolder.this;
                }
            });
        }

    }
}

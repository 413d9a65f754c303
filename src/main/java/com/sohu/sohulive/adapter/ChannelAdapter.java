/*
 * Feeds channel names to an AdapterView from a list shared with the caller, and implements the
 * drag callbacks. moveItem reorders that list in place, and setHiddenPosition blanks one cell and
 * refreshes, so the dragged cell can appear empty while it moves. In edit mode, channels other
 * than types 2 and 3 are drawn selected.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.common.bean.Channel;
import com.sohu.sohulive.R;

import java.util.Collections;
import java.util.List;

public class ChannelAdapter extends BaseAdapter implements ChannelDragListener {

    Context context;

    List<Channel> channels;

    /**
     * A value of -1 hides no cell. Any other index is drawn invisible but still takes up its
     * space.
     */
    private int hiddenPosition = -1;

    private boolean editMode = false;

    public ChannelAdapter(Context context, List<Channel> channels) {
        super();
        this.context = context;

        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, null);
            holder = new ChannelViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_channel_text);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        Channel channel = channels.get(position);

        // Types 2 and 3 are never shown selected, even in edit mode.
        if (channel.getType() == 2 || channel.getType() == 3) {
            holder.title.setSelected(false);
        } else if (editMode) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }

        if (hiddenPosition == position) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        holder.title.setText(channel.getName());

        return convertView;
    }

    public void setEditMode(boolean editMode) {
        // This does not refresh the list; a notify call or a later setHiddenPosition redraws it in
        // the new mode.
        this.editMode = editMode;
    }

    @Override
    public void moveItem(int startPosition, int endPosition) {
        Channel moved = channels.get(startPosition);

        // Adjacent swaps shift every item between the two positions by one place; moving 1 to 3 in
        // [A, B, C, D] gives [A, C, D, B]. Equal positions leave the list unchanged.
        if (startPosition < endPosition) {
            for (int i = startPosition; i < endPosition; i++) {
                Collections.swap(channels, i, i + 1);
            }
        } else if (startPosition > endPosition) {
            for (int i = startPosition; i > endPosition; i--) {
                Collections.swap(channels, i, i - 1);
            }
        }
        // After the swaps, moved is already at endPosition, so this set keeps it there.
        channels.set(endPosition, moved);
    }

    @Override
    public void setHiddenPosition(int hiddenPosition) {
        this.hiddenPosition = hiddenPosition;
        notifyDataSetChanged();
    }

    static class ChannelViewHolder {
        TextView title;
    }
}

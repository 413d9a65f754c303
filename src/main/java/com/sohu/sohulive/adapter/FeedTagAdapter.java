/*
 * Lists feedback tags by name and marks the ones that also appear in a second, selected list.
 * Selection is matched by tag id, so selected entries can be objects separate from the ones shown.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.live.common.bean.FeedTag;
import com.sohu.sohulive.R;

import java.util.List;

public class FeedTagAdapter extends ArrayAdapter {

    Context context;

    List<FeedTag> tags;
    List<FeedTag> selectedTags;

    public FeedTagAdapter(Context context, int resource, List<FeedTag> tags, List<FeedTag> selectedTags) {
        // The base adapter also receives tags, but the overrides below read the field directly.
        super(context, resource, tags);
        this.context = context;

        this.tags = tags;
        this.selectedTags = selectedTags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the FeedTag at that position, the same as getTag.
        return getTag(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public FeedTag getTag(int position) {
        return tags.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedTagViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
            holder = new FeedTagViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.item_tag_text);
            convertView.setTag(holder);
        } else {
            holder = (FeedTagViewHolder) convertView.getTag();
        }

        FeedTag tag = tags.get(position);
        holder.label.setText(tag.name);

        // When there is no selected list, the label's selected state is not changed here.
        if (selectedTags != null) {
            if (containsTag(selectedTags, tag)) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }
        }

        return convertView;
    }

    private boolean containsTag(List<FeedTag> list, FeedTag feedTag) {
        // A linear scan where the first id match wins; an empty list matches nothing.
        for (FeedTag tag : list) {
            if (tag.id == feedTag.id) {
                return true;
            }
        }
        return false;
    }

    static class FeedTagViewHolder {
        TextView label;
    }

}

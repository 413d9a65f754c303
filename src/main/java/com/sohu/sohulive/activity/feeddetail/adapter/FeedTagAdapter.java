/*
 * Shows one text row per tag in a WrappedTags object. The item count and each row's text both come
 * from that object, read by position at the time of binding.
 */
package com.sohu.sohulive.activity.feeddetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.data.WrappedTags;

public class FeedTagAdapter extends RecyclerView.Adapter<FeedTagAdapter.TagViewHolder> {

    private WrappedTags tags;
    private LayoutInflater inflater;

    public FeedTagAdapter(WrappedTags data) {
        tags = data;
        // With no stable ids, RecyclerView cannot match rows across a full refresh by id and
        // treats them by position.
        setHasStableIds(false);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int poi) {
        return createTagViewHolder(parent, poi);
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int poi) {
        // The field is replaced on every holder creation with an inflater from the parent's
        // context.
        inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_feed_detail_tag, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int poi) {
        bindTag(holder, poi);
    }

    public void bindTag(TagViewHolder holder, int poi) {
        // The text is looked up by the bound position, so the row shows whatever name WrappedTags
        // holds at that index.
        holder.tagText.setText(tags.getName(poi));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        TagViewHolder(View view) {
            super(view);
            tagText = (TextView) view.findViewById(R.id.item_tag_text);
        }
    }
}

/*
 * Shows a list of FeedTag items as tags in a RecyclerView, and any item flagged nativeIsAddBtn is
 * drawn as an add button instead of its name. Taps on that button go to the OnAddTagListener given
 * at construction.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.FeedTag;
import com.sohu.sohulive.R;

import java.util.List;

/**
 * 直播标签列表adapter
 */
public class FeedTagAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after a
     * notify.
     */
    private List<FeedTag> tags;

    private OnAddTagListener addTagListener;

    public FeedTagAdapter2(Context context, List<FeedTag> tags, OnAddTagListener addTagListener) {
        this.context = context;
        this.tags = tags;
        this.addTagListener = addTagListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_tag, null);

        TagViewHolder tagViewHolder = new TagViewHolder(convertView);
        return tagViewHolder;
    }

    /**
     * Each bind sets the visibility of both views because holders are reused between add-button
     * rows and name rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagHolder = (TagViewHolder) holder;
        if (tags.get(position).nativeIsAddBtn) {
            tagHolder.addButton.setVisibility(View.VISIBLE);
            tagHolder.tagText.setVisibility(View.GONE);
        } else {
            tagHolder.addButton.setVisibility(View.GONE);
            tagHolder.tagText.setVisibility(View.VISIBLE);
            tagHolder.tagText.setText(tags.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return tags != null ? tags.size() : 0;
    }

    /**
     * The click listener is attached once per holder and reads the listener field at click time;
     * with a null listener the tap does nothing.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView addButton;


        TagViewHolder(View itemView) {
            super(itemView);
            tagText = (TextView) itemView.findViewById(R.id.item_publish_tag_text);
            addButton = (TextView) itemView.findViewById(R.id.item_add_tag_btn);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addTagListener != null) {
                        addTagListener.onAddClicked();
                    }
                }
            });
        }
    }

    public interface OnAddTagListener {
        void onAddClicked();
    }

}

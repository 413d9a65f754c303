/*
 * Shows comments in a RecyclerView, one item_comment row per entry, with the comment's text and
 * time filled in on each row. setComments replaces the adapter's own list and then redraws every
 * row. A tap on a row sends that comment's id to the registered listener. The listener is read
 * when the tap happens, so it can be set or replaced after rows are bound.
 */
package com.sohu.sohulive.activity.feeddetail.plugin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.comment.model.SimpleComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * The adapter's own list of displayed comments. It starts empty, so getItemCount returns 0
     * before any data arrives.
     */
    private List<SimpleComment> comments = new ArrayList<>();
    private OnCommentClickListener itemClickListener;
    private LayoutInflater inflater;

    public CommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // parent still lets the row's layout params resolve against it.
        View itemView = inflater.inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // The entry is captured as final so the anonymous click handler can report the id of the
        // comment bound to this row.
        final SimpleComment comment = comments.get(position);
        holder.commentView.setText(comment.getContent());
        holder.commentTimeView.setText(comment.getTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onCommentClick(comment.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setOnItemClick(OnCommentClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView portraitView;
        private TextView userNameView;
        private TextView commentView;
        private TextView commentTimeView;
        private TextView commentNumView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            portraitView = (CircleImageView) itemView.findViewById(R.id.portrait_civ);
            userNameView = (TextView) itemView.findViewById(R.id.user_name_tv);
            commentView = (TextView) itemView.findViewById(R.id.comment_tv);
            commentTimeView = (TextView) itemView.findViewById(R.id.comment_time_tv);
            commentNumView = (TextView) itemView.findViewById(R.id.comment_num_tv);
        }
    }

    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's list, so
     * later changes to that list do not show until setComments is called again. A null argument
     * throws from addAll after the old entries have already been cleared.
     */
    public void setComments(List<SimpleComment> list) {
        this.comments.clear();
        this.comments.addAll(list);
        // Rebinds every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Row callbacks. onCommentClick receives the value of the comment's getId.
     */
    public interface OnCommentClickListener {
        void onUserClick(long userId);

        void onCommentClick(long commentId);
    }

}

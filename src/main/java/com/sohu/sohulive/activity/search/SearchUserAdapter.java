/*
 * Shows user search results in a RecyclerView. Each row inflates item_searchhome_user, shows the
 * user's portrait through ImageLoader, and shows the name passed through
 * DisplayUtils.highlightKeyword with the search keyword. A tap reports the user's id, not the row
 * position, to an OnItemClickListener. The adapter keeps the list given to its constructor and
 * reads it by position on every bind.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.util2.DisplayUtils;

import java.util.List;

public class SearchUserAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<User> users;
    private Context context;
    private String keyword;
    private OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates UserViewHolder rows.
        SearchUserAdapter.this.bindUserView((UserViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SearchUserAdapter.this.createItemViewHolder(parent, viewType);
    }

    interface OnItemClickListener {
        void onItemClick(long uid);
    }

    public SearchUserAdapter(Context context, List<User> users, String keyword) {
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.context = context;
        this.keyword = keyword;
    }

    public UserViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row's root is not attached and its layout_*
        // attributes are not resolved against the RecyclerView.
        View v = inflater.inflate(R.layout.item_searchhome_user, null);
        return new UserViewHolder(v);
    }

    public void bindUserView(UserViewHolder holder, int position) {
        final User user = users.get(position);
        // A null entry is skipped without touching the holder's views or click listener.
        if (user == null) {
            return;
        }
        holder.nameView.setText(DisplayUtils.highlightKeyword(context, keyword, user.getName()));
        ImageLoader.getInstance(context).displayUserPortrait(user, holder.portraitView);

        // The click listener is attached only if one was set before this row was bound; setting it
        // later affects only rows bound afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // user is final, so the anonymous listener keeps this row's user until the
                    // holder is bound again.
                    onItemClickListener.onItemClick(user.id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users == null ? 0 : users.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemListener) {
        this.onItemClickListener = mOnItemListener;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView portraitView;
        private TextView nameView;

        public UserViewHolder(View itemView) {
            super(itemView);
            portraitView = (ImageView) itemView.findViewById(R.id.item_searchhome_user_image);
            nameView = (TextView) itemView.findViewById(R.id.item_searchhome_user_name);
        }
    }
}

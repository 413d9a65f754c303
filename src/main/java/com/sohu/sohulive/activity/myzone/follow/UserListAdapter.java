/*
 * Binds a list of users to RecyclerView rows: portrait, name, introduction, and either a follow
 * button or a followed label, with a divider under every row except the last. The adapter holds no
 * network code. It hands row taps, follow and unfollow taps and the follow-state lookup to an
 * OnUserItemClickListener, passing the row's two views so the listener can switch them. The
 * listener has to be set before rows are bound, because rows bound without one get no click
 * handlers and no state lookup.
 */
package com.sohu.sohulive.activity.myzone.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    /**
     * Row type values passed in by the activities and stored in type by the constructor.
     */
    public static final byte TYPE_FANS = 1;
    public static final byte TYPE_FOLLOWINGS = 2;

    private byte type;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference; getItemCount and binding read it directly.
     */
    private List<User> users;

    private OnUserItemClickListener listener;

    public UserListAdapter(Context context, List<User> users, byte type) {
        inflater = LayoutInflater.from(context);
        this.users = users;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates item_user_list.
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindUserViewHolder((UserViewHolder) vh, position);
    }

    public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_list, parent, false);
        return new UserViewHolder(view);
    }

    public void bindUserViewHolder(final UserViewHolder holder, int position) {
        final User user = users.get(position);

        ImageLoader.peekInstance().displayUserPortrait(user, holder.headImage);
        holder.nameText.setText(user.getName());
        holder.describeText.setText(user.getIntroduction());

        // The divider is hidden only under the final row; e.g. with 3 users, rows 0 and 1 show it
        // and row 2 doesn't. The else branch is needed because holders are reused.
        if (position == users.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Handlers are set again on every bind, because holders are recycled and each closure
        // captures this position's user.
        if (listener != null) {
            // The lookup runs on every bind, so a row scrolled back into view requests its follow
            // state again.
            listener.refreshFollowState(user.getId(), holder.followButton, holder.followedText);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(user.id);
                }
            });

            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow button sends 1 and the followed label sends -1, the two values
                    // the activity's onFollowToggle tells apart.
                    listener.onFollowToggle((byte) 1, user.id, holder.followButton, holder.followedText);
                }
            });

            holder.followedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFollowToggle((byte) -1, user.id, holder.followButton, holder.followedText);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Looks up the row's subviews once per inflated view, so binding doesn't repeat findViewById.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView headImage;
        private TextView nameText;
        private TextView describeText;
        private TextView followButton;
        private TextView followedText;
        private View divider;

        public UserViewHolder(View itemView) {
            super(itemView);

            headImage = (CircleImageView) itemView.findViewById(R.id.civ_user_head_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            describeText = (TextView) itemView.findViewById(R.id.tv_user_describe);
            followButton = (TextView) itemView.findViewById(R.id.tv_to_follow);
            followedText = (TextView) itemView.findViewById(R.id.tv_followed);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * In every call from this adapter, v1 is the follow button and v2 the followed label.
     */
    interface OnUserItemClickListener
    {
        void onItemClick(long userId);
        void onFollowToggle(byte statusChange, long userIdToFollow, View v1, View v2);
        void refreshFollowState(long userId, View v1, View v2);
    }

    public void setOnItemClickListener(OnUserItemClickListener listener) {
        this.listener = listener;
    }
}

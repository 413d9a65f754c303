/*
 * Fills a grid of recommended users, one row per entry of the list passed in, each showing
 * portrait, name, introduction and a follow or followed button. The adapter reads that list
 * directly through its own getCount, getItem and getUser. Button taps go, together with both
 * button views, to the OnFollowListener, which swaps their visibility once the follow request
 * returns.
 */
package com.sohu.sohulive.activity.moment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowRecommendAdapter extends ArrayAdapter {
    List<User> users;
    int layoutRes;
    Context context;
    private OnFollowListener followListener;

    /**
     * The superclass gets no list, so ArrayAdapter's own storage stays empty and every row comes
     * from users through the overridden methods.
     */
    public FollowRecommendAdapter(@NonNull Context context, @LayoutRes int resource, List<User> userList, OnFollowListener followListener) {
        super(context, resource);
        this.context = context;
        this.users = userList;
        this.layoutRes = resource;
        this.followListener = followListener;
    }

    @Override
    public int getCount() {
        // The size of users is the row count, so users must not be null.
        return users.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Nullable
    public User getUser(int position) {
        return users.get(position);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        final RecommendViewHolder viewHolder;
        // A new row is inflated and its views are cached in a RecommendViewHolder stored as the
        // tag; a recycled row reuses that holder.
        if (convertView == null) {
            viewHolder = new RecommendViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_follow_recommend, null);
            viewHolder.headPic = (CircleImageView) view.findViewById(R.id.civ_user_head_pic);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_user_name);
            viewHolder.describeView = (TextView) view.findViewById(R.id.tv_user_describe);
            viewHolder.followButton = (TextView) view.findViewById(R.id.tv_to_follow);
            viewHolder.followedButton = (TextView) view.findViewById(R.id.tv_followed);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (RecommendViewHolder) view.getTag();
        }
        final User user = users.get(position);
        // A null entry returns the row without binding it.
        if (user != null) {
            ImageLoader.peekInstance().displayUserPortrait(user, viewHolder.headPic);
            viewHolder.nameView.setText(user.getName());
            // An empty or null introduction falls back to the default description string.
            if (!TextUtils.isEmpty(user.introduction)) {
                viewHolder.describeView.setText(user.introduction);
            } else {
                viewHolder.describeView.setText(R.string.des_default);
            }
            final RecommendViewHolder holder = viewHolder;
            // Every bind starts the row with the follow button shown and the followed button
            // hidden.
            viewHolder.followButton.setVisibility(View.VISIBLE);
            viewHolder.followedButton.setVisibility(View.GONE);
            viewHolder.followedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the followed button sends action -1, while the follow button sends
                    // 1.
                    followListener.onFollowClick((byte) -1, user.id, holder.followButton, holder.followedButton);
                }
            });
            viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the follow tap logs an analytics event before calling the listener.
                    MobclickAgent.onEvent(getContext(), "follow_follow");
                    followListener.onFollowClick((byte) 1, user.id, holder.followButton, holder.followedButton);
                }
            });
            // The follow button's tag holds the position bound to it.
            viewHolder.followButton.setTag(position);
        }
        return view;
    }

    public class RecommendViewHolder {
        public CircleImageView headPic;
        public TextView nameView;
        public TextView describeView;
        public TextView followButton;
        public TextView followedButton;
        public ImageView unusedIcon;
    }

    /**
     * action is -1 or 1 as sent from getView; both button views are passed so the callee can
     * toggle them.
     */
    public interface OnFollowListener {
        void onFollowClick(byte action, long uid, View followButton, View followedButton);
    }
}

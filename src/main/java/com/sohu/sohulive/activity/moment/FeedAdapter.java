/*
 * Binds the feeds of a FeedList into RecyclerView rows, using one row layout for every position.
 * The adapter keeps no copy of the data: getItemCount and onBindViewHolder read the shared
 * FeedList on each call, so feeds added to that list appear once the owner notifies the adapter.
 * Each bind fills a FeedViewHolder from one FeedItem, derives the relative time text and the
 * status tag, and attaches click listeners. Those listeners report the feed or its author to the
 * OnFeedItemClickListener given through setOnItemClickListener, which must be set before a row is
 * tapped.
 */
package com.sohu.sohulive.activity.moment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feed.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述：发布动态列表
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used on each bind to resolve the price colour resource.
     */
    private Context context;
    private final FeedList feedList;

    public FeedAdapter(Context context, FeedList feedList) {
        this.context = context;
        this.feedList = feedList;
        // Ids are not stable, so RecyclerView matches rows by position alone.
        setHasStableIds(false);
    }


    /**
     * Inflates the same layout for every viewType, so there is a single row type; attachToRoot is
     * false because RecyclerView adds the row itself.
     */
    public FeedViewHolder createFeedHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_followings, parent, false);
        return new FeedViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeedHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns holders from
        // createFeedHolder.
        FeedViewHolder viewHolder = (FeedViewHolder) holder;
        final FeedItem item = feedList.getFeed(position);
        ImageLoader.peekInstance().displayPortrait(item.getSex(),item.getPortraitUrl(),viewHolder.headPic);
        viewHolder.userName.setText(item.getUserName());
        ImageLoader.peekInstance().displayPlaceholderColor(item.getImageUrl(),viewHolder.coverPic);
        viewHolder.title.setText(item.getTitle());
        viewHolder.participantNum.setText(item.getViewText());
        viewHolder.priceView.setText(item.getPriceText());
        // getPriceColor yields a colour resource id, which getColor turns into the colour value.
        viewHolder.priceView.setTextColor(context.getResources().getColor(item.getPriceColor()));
        // The dot appears only beside a non-empty price text; it is hidden when getPriceText is
        // empty or null.
        if (!TextUtils.isEmpty(item.getPriceText())){
           viewHolder.dotView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.dotView.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with five feeds, position 4 has none.
        if (position == feedList.getFeedCount()-1){
            viewHolder.divider.setVisibility(View.GONE);
        }else{
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        // Elapsed time in minutes, reading getCreateTime as epoch milliseconds like
        // System.currentTimeMillis.
        int min = Math.round((System.currentTimeMillis() - item.getCreateTime()) / (60 * 1000));
        String time;
        // 45 minutes gives "45 分钟前", 150 minutes gives 150 / 60 = 2 hours, and 3000 minutes gives
        // 3000 / 1440 = 2 days; the int divisions truncate, never round up.
        if (min < 60) {
            time = min + " 分钟前";
        } else {
            int hour = min / 60;
            if (hour < 24) {
                time = hour + " 小时前";
            } else {
                int day = min / (24 * 60);
                time = day + " 天前";
            }
        }
        viewHolder.timelineView.setText(time);
        // Listeners are replaced on every bind, so a recycled row reports the item now bound to
        // it, not the one it showed before.
        viewHolder.momentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onFeedClick(item.getId(),item.getType());
            }
        });
        viewHolder.userContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onAvatarClick(item.getUserId());
            }
        });

        // Each handled status shows exactly one of the four tag views and hides the other three.
        switch (item.getStatus()){
            case 2:
                ImageLoader.peekInstance().displayResource(R.drawable.tag_live,viewHolder.liveTagIcon);
                viewHolder.liveTagIcon.setVisibility(View.VISIBLE);
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.reviewTag.setVisibility(View.GONE);
                viewHolder.albumTagIcon.setVisibility(View.GONE);
                break;
            case 1:
                viewHolder.preLiveTag.setVisibility(View.VISIBLE);
                viewHolder.liveTagIcon.setVisibility(View.GONE);
                viewHolder.reviewTag.setVisibility(View.GONE);
                viewHolder.albumTagIcon.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.reviewTag.setVisibility(View.VISIBLE);
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.liveTagIcon.setVisibility(View.GONE);
                viewHolder.albumTagIcon.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.albumTagIcon.setVisibility(View.VISIBLE);
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.reviewTag.setVisibility(View.GONE);
                viewHolder.liveTagIcon.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return feedList.getFeedCount();
    }

    /**
     * Looks up every child view once when the row is created, so binding does no view searches.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout momentLayout;
        private RelativeLayout userContainer;
        private CircleImageView headPic;
        private TextView userName;
        private ImageView coverPic;
        private ImageView liveTagIcon;
        private TextView preLiveTag;
        private TextView reviewTag;
        private ImageView albumTagIcon;
        private TextView title;
        private TextView participantNum;
        private TextView dotView;
        private TextView priceView;
        private TextView timelineView;
        private View divider;

        private FeedViewHolder(View itemView) {
            super(itemView);
            momentLayout = (RelativeLayout) itemView.findViewById(R.id.moment_rl);
            userContainer = (RelativeLayout) itemView.findViewById(R.id.rl_user_container);
            headPic = (CircleImageView) itemView.findViewById(R.id.civ_user_head_pic);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            coverPic = (ImageView) itemView.findViewById(R.id.iv_cover_pic);
            liveTagIcon = (ImageView) itemView.findViewById(R.id.tag_live_iv);
            preLiveTag = (TextView) itemView.findViewById(R.id.tag_pre_live_tv);
            reviewTag = (TextView) itemView.findViewById(R.id.tag_live_review_tv);
            albumTagIcon = (ImageView) itemView.findViewById(R.id.tag_album_iv);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            participantNum = (TextView) itemView.findViewById(R.id.tv_participant_num);
            dotView = (TextView) itemView.findViewById(R.id.tv_dot);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            timelineView = (TextView) itemView.findViewById(R.id.tv_timeline);
            divider = itemView.findViewById(R.id.divider);

        }
    }

    /**
     * Receives row and avatar taps; both listeners set in onBindViewHolder call it directly.
     */
    private OnFeedItemClickListener itemClickListener;

    public void setOnItemClickListener(OnFeedItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * feedType carries item.getType() unchanged as a byte.
     */
    interface OnFeedItemClickListener {
        void onFeedClick(long feedId,byte feedType);

        void onAvatarClick(long userId);
    }


}

/*
 * Feeds a RecyclerView with a list of Feed rows, optionally preceded by one full-width header row
 * that hosts a looping ViewPager of FocusPicture items. The byte type given at construction
 * selects the row layout, which holder fields are looked up, which click callback fires, and
 * whether the header may appear at all (only type 3). Callers fill the two lists with updateData
 * or addFeeds and then notify the adapter. Binding maps each adapter position back to a feed index
 * by subtracting the header row. The pager adapter is created on the first header bind and kept in
 * a field so startLoop and stopLoop can drive its auto play.
 */
package com.sohu.sohulive.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.bean.FocusPicture;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.browsinghistory.listener.FeedClickListener;
import com.sohu.sohulive.activity.feed.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播列表适配器
 */
public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; the pager and placeholder codes are the ones isFullSpanType treats as full
     * width.
     */
    private static final int TYPE_PAGER = 0;
    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_FEED = 2;


    /**
     * Layout mode chosen by the caller: 2 and 3 select their own row layouts, and any other value
     * selects the search-style layout; only 3 allows the pager header.
     */
    private byte type;
    /**
     * Cleared and refilled in place by updateData and clearData rather than reassigned.
     */
    public List<FocusPicture> focusPictures = new ArrayList<>();
    private List<Feed> feeds = new ArrayList<>();
    private FeedClickListener onItemClickListener;

    /**
     * Created on the first header bind and null until then, which is why startLoop and stopLoop
     * check it.
     */
    private LoopViewPagerAdapter loopAdapter;
    private Activity activity;

    public FeedListAdapter(byte type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Replaces the contents of both lists without notifying the RecyclerView, so the caller must
     * call a notify method afterwards. A null or empty picture list leaves the header out;
     * newFeedList must not be null because addAll is called on it directly.
     */
    public void updateData(List<Feed> newFeedList, List<FocusPicture> mFocusPictures) {
        feeds.clear();
        focusPictures.clear();
        if (mFocusPictures != null && !mFocusPictures.isEmpty()) {
            focusPictures.addAll(mFocusPictures);
        }
        feeds.addAll(newFeedList);
    }

    /**
     * Appends a page of feeds; like updateData it does not notify, so the caller should notify the
     * inserted range or the whole set.
     */
    public void addFeeds(List<Feed> moreFeeds) {
        feeds.addAll(moreFeeds);
    }

    /**
     * Position 0 is the pager only in type 3 with at least one picture; every other position,
     * including all positions in other types, is a feed row.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 3) {  // 只有该类型才有滚动图
            if (focusPictures != null && !focusPictures.isEmpty() && position == 0) {
                return TYPE_PAGER;
            }
        }
        return TYPE_FEED;
    }

    /**
     * The count is the number of feeds plus one header row when type 3 has pictures. Example: type
     * 3 with 2 pictures and 5 feeds gives 6, and the same data in type 2 gives 5.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        if (type == 3) {
            if (!focusPictures.isEmpty()) {
                size += 1;
            }
        }
        if (feeds != null) {
            size += feeds.size();
        }
        return size;
    }

    /**
     * Number of loaded feeds, not counting the header row.
     */
    public int getFeedCount() {
        return feeds.isEmpty() ? 0 : feeds.size();
    }

    public int getPictureFeedCount() {
        return focusPictures.isEmpty() ? 0 : feeds.size();
    }

    /**
     * For a grid layout, installs a span lookup that gives header-type rows the whole span count
     * and each feed row a single column. The lookup asks the RecyclerView's current adapter at
     * layout time, so it follows the data as it is when measured.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    int viewType = adapter.getItemViewType(position);

                    return isFullSpanType(viewType) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * StaggeredGridLayoutManager has no span lookup, so full width is set per view here by
     * flagging the layout params of header-type rows when they attach; views under other layout
     * managers are left as they are.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = getItemViewType(holder.getLayoutPosition());
        if (isFullSpanType(viewType)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                params.setFullSpan(true);
            }
        }
    }

    /**
     * Feed rows inflate the layout that matches type, and FeedViewHolder then looks up the ids for
     * that same type, so the two type switches must stay in step.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PAGER:
                return new PagerViewHolder(inflateItem(parent, R.layout.layout_home_pager));
            case TYPE_FEED:
                View view = null;
                if (type == 2) {
                    view = inflateItem(parent, R.layout.item_index_livelist);
                } else if (type == 3) {
                    view = inflateItem(parent, R.layout.item_index_list);
                } else {
                    view = inflateItem(parent, R.layout.item_searchhome_feed);
                }
                final FeedViewHolder feedHolder = new FeedViewHolder(view, type);
                feedHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is clicked, not when the holder is
                        // created, because the holder is recycled across positions; the header
                        // offset is removed the same way as in toFeedPosition.
                        final int position;
                        if (type == 3 && !focusPictures.isEmpty()) {
                            position = feedHolder.getAdapterPosition() - 1;
                        } else {
                            position = feedHolder.getAdapterPosition();
                        }
                        // Drops stale clicks: getAdapterPosition returns -1 (NO_POSITION) while a
                        // change is pending, and with the header offset removed that becomes -2.
                        if (position < 0 || position >= feeds.size()) {
                            return;
                        }
                        // Types 2 and 3 pass the cover ImageView along with the feed, and other
                        // types report only the position and the feed. onItemClickListener is read
                        // at click time, so it must be set before the first click.
                        if (type == 3 || type == 2) {
                            onItemClickListener.onFeedImageClick(position, feeds.get(position), feedHolder.coverImage);
                        } else {
                            onItemClickListener.onFeedClick(position, feeds.get(position));
                        }
                    }
                });
                return feedHolder;
        }
        // Reached for any view type other than pager or feed.
        throw new IllegalArgumentException("Wrong type!");
    }

    private View inflateItem(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_PAGER:
                bindPager((PagerViewHolder) holder);
                break;
            case TYPE_FEED:
                bindFeed((FeedViewHolder) holder, toFeedPosition(position));
                break;
        }
    }

    /**
     * Turns an adapter position into a feed index. Example: in type 3 with pictures, position 3
     * maps to feeds index 2; without pictures it stays 3.
     */
    private int toFeedPosition(int position) {
        if (type == 3 && !focusPictures.isEmpty()) {
            return position - 1;
        } else {
            return position;
        }
    }

    /**
     * The pager keeps its adapter between binds, so the loop adapter, its click listener and its
     * page-change registration are made only once; later binds just push the current pictures. A
     * listener set after this first bind does not reach the loop adapter.
     */
    private void bindPager(PagerViewHolder holder) {
        if (holder.pager.getAdapter() == null) {
            loopAdapter = new LoopViewPagerAdapter(holder.pager, holder.indicators, activity);
            loopAdapter.setOnItemClickListener(onItemClickListener);
            holder.pager.setAdapter(loopAdapter);
            holder.pager.addOnPageChangeListener(loopAdapter);
            loopAdapter.setPictures(focusPictures);
        } else {
            loopAdapter.setPictures(focusPictures);
        }
    }

    /**
     * Nothing is bound while the list is empty. headImage, reviewTag and childText are null in
     * layouts whose holder branch does not look them up, hence the null checks.
     */
    private void bindFeed(FeedViewHolder viewHolder, int position) {
        if (feeds == null || feeds.isEmpty()) {
            return;
        }
        Feed feed = feeds.get(position);
        final FeedItem item = new FeedItem(feed);
        if (viewHolder.headImage != null) {
            ImageLoader.peekInstance().displayPortrait(item.getSex(), item.getPortraitUrl(), viewHolder.headImage);
        }
        viewHolder.userName.setText(item.getUserName());
        ImageLoader.peekInstance().displayPlaceholderColor(item.getImageUrl(), viewHolder.coverImage);

        viewHolder.title.setText(item.getTitle());

        viewHolder.joinNumber.setText(item.getViewText());
        // Every branch sets all the tag views because holders are recycled and would otherwise
        // keep the previous feed's badges. Status 1 shows preLiveTag, 2 loads the tag_live
        // drawable into statusImage, 3 shows reviewTag, and 4 shows albumTag plus a content count
        // in childText such as "共 12 期"; any other value hides them all.
        switch (item.getStatus()) {
            case 1:
                viewHolder.preLiveTag.setVisibility(View.VISIBLE);
                viewHolder.statusImage.setVisibility(View.GONE);
                viewHolder.albumTag.setVisibility(View.GONE);
                if (viewHolder.reviewTag != null) {
                    viewHolder.reviewTag.setVisibility(View.GONE);
                }
                if (viewHolder.childText != null) {
                    viewHolder.childText.setVisibility(View.GONE);
                }
                break;

            case 2:
                ImageLoader.peekInstance().displayResource(R.drawable.tag_live, viewHolder.statusImage);
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.statusImage.setVisibility(View.VISIBLE);
                viewHolder.albumTag.setVisibility(View.GONE);
                if (viewHolder.reviewTag != null) {
                    viewHolder.reviewTag.setVisibility(View.GONE);
                }
                if (viewHolder.childText != null) {
                    viewHolder.childText.setVisibility(View.GONE);
                }
                break;

            case 3:
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.statusImage.setVisibility(View.GONE);
                viewHolder.albumTag.setVisibility(View.GONE);
                if (viewHolder.reviewTag != null) {
                    viewHolder.reviewTag.setVisibility(View.VISIBLE);
                }
                if (viewHolder.childText != null) {
                    viewHolder.childText.setVisibility(View.GONE);
                }
                break;

            case 4:
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.statusImage.setVisibility(View.GONE);
                viewHolder.albumTag.setVisibility(View.VISIBLE);
                if (viewHolder.reviewTag != null) {
                    viewHolder.reviewTag.setVisibility(View.GONE);
                }
                if (viewHolder.childText != null) {
                    viewHolder.childText.setVisibility(View.VISIBLE);
                    viewHolder.childText.setText("共 " + item.getContentCount() + " 期");
                }
                break;
            default:
                viewHolder.preLiveTag.setVisibility(View.GONE);
                viewHolder.statusImage.setVisibility(View.GONE);
                viewHolder.albumTag.setVisibility(View.GONE);
                if (viewHolder.reviewTag != null) {
                    viewHolder.reviewTag.setVisibility(View.GONE);
                }
                if (viewHolder.childText != null) {
                    viewHolder.childText.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 开始滚动
     */
    public void startLoop() {
        // Does nothing until the header has been bound at least once.
        if (loopAdapter != null) {
            loopAdapter.startAutoPlay();
        }
    }

    /**
     * 停止滚动
     */
    public void stopLoop() {
        // Does nothing when no header has been bound yet.
        if (loopAdapter != null) {
            loopAdapter.stopAutoPlay();
        }
    }

    /**
     * Unlike updateData, this notifies the RecyclerView itself, so the list empties at once;
     * loopAdapter is kept for later use.
     */
    public void clearData() {
        if (feeds != null) {
            feeds.clear();
        }
        if (focusPictures != null) {
            focusPictures.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FeedClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Each view field is looked up from the id set of the layout chosen for type, and fields that
     * a branch does not look up stay null, for example headImage in the search-style layout and
     * reviewTag outside type 2.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;

        TextView joinNumber;

        TextView title;

        CircleImageView headImage;

        TextView userName;

        ImageView statusImage;

        TextView preLiveTag;

        TextView reviewTag;

        ImageView albumTag;

        TextView dotView;

        TextView childText;

        FeedViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 2) {
                this.coverImage = (ImageView) itemView.findViewById(R.id.feed_detail_cover_iv);
                this.joinNumber = (TextView) itemView.findViewById(R.id.item_indexlist_joinnum);
                this.title = (TextView) itemView.findViewById(R.id.item_indexlist_title);
                this.headImage = (CircleImageView) itemView.findViewById(R.id.item_indexlist_head_img);
                this.userName = (TextView) itemView.findViewById(R.id.item_indexlist_name);
                this.statusImage = (ImageView) itemView.findViewById(R.id.item_indexlist_status_img);
                this.dotView = (TextView) itemView.findViewById(R.id.item_indexlist_dot);
                this.preLiveTag = (TextView) itemView.findViewById(R.id.item_tag_pre_live_tv);
                this.reviewTag = (TextView) itemView.findViewById(R.id.item_tag_live_review_tv);
                this.albumTag = (ImageView) itemView.findViewById(R.id.item_tag_album_iv);
            } else if (type == 3) {
                this.coverImage = (ImageView) itemView.findViewById(R.id.feed_detail_cover_iv);
                this.joinNumber = (TextView) itemView.findViewById(R.id.item_indexlist_joinnum);
                this.title = (TextView) itemView.findViewById(R.id.item_indexlist_title);
                this.headImage = (CircleImageView) itemView.findViewById(R.id.item_indexlist_head_img);
                this.userName = (TextView) itemView.findViewById(R.id.item_indexlist_name);
                this.statusImage = (ImageView) itemView.findViewById(R.id.item_indexlist_status_img);
                this.preLiveTag = (TextView) itemView.findViewById(R.id.item_tag_pre_live_tv);
                this.albumTag = (ImageView) itemView.findViewById(R.id.item_tag_album_iv);
            } else {
                this.coverImage = (ImageView) itemView.findViewById(R.id.item_searchhome_feed_image);
                this.title = (TextView) itemView.findViewById(R.id.item_searchhome_feed_title);
                this.joinNumber = (TextView) itemView.findViewById(R.id.item_searchhome_feed_audience);
                this.userName = (TextView) itemView.findViewById(R.id.item_searchhome_feed_username);
                this.statusImage = (ImageView) itemView.findViewById(R.id.item_tag_live_iv);
                this.preLiveTag = (TextView) itemView.findViewById(R.id.item_tag_pre_live_tv);
                this.albumTag = (ImageView) itemView.findViewById(R.id.item_tag_album_iv);
                this.childText = (TextView) itemView.findViewById(R.id.album_child_tv);
            }
        }
    }

    /**
     * Holds the ViewPager and the indicator container that bindPager hands to
     * LoopViewPagerAdapter.
     */
    private class PagerViewHolder extends RecyclerView.ViewHolder {
        ViewPager pager;
        ViewGroup indicators;

        PagerViewHolder(View itemView) {
            super(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.viewPager);
            indicators = (ViewGroup) itemView.findViewById(R.id.indicators);
        }
    }

    /**
     * View types whose rows span the full width in grid and staggered layouts.
     */
    private boolean isFullSpanType(int viewType) {
        return viewType == TYPE_PAGER || viewType == TYPE_PLACEHOLDER;
    }
}

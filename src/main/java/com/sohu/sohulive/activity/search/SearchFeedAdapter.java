/*
 * Binds a list of Feed objects to RecyclerView rows for one search keyword. Each bind wraps the
 * feed in a FeedItem and fills in the user name, the cover image, the view text and a title with
 * the keyword highlighted. It then picks which status tag to show from the item's status. When a
 * listener has been set, tapping a row passes the feed's id and type to it, so navigation is left
 * to the caller. The keyword and the list are fixed at construction.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feed.FeedItem;
import com.sohu.sohulive.util2.DisplayUtils;

import java.util.List;

public class SearchFeedAdapter extends RecyclerView.Adapter<SearchFeedAdapter.FeedViewHolder> {

    private LayoutInflater inflater;
    /**
     * Backing list, used as given; it may be null, in which case getItemCount reports zero rows
     * and bindFeed is never reached.
     */
    private List<Feed> feeds;
    private Context context;

    /**
     * Keyword highlighted in every bound title; it has no setter, so showing a different keyword
     * takes a new adapter.
     */
    private String keyword;

    public SearchFeedAdapter(Context context, String keyword, List<Feed> feeds) {
        this.context = context;
        this.keyword = keyword;
        this.inflater = LayoutInflater.from(context);
        this.feeds = feeds;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both RecyclerView callbacks forward to the public inflate and bind methods, which hold
        // the actual work.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        bindFeed(holder, position);
    }

    public FeedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = inflater.inflate(R.layout.item_searchhome_feed, parent, false);
        return new FeedViewHolder(view);
    }

    public void bindFeed(FeedViewHolder holder, int position) {
        Feed feed = feeds.get(position);
        // Final because the click listener created below captures it to read the id and type when
        // the row is tapped.
        final FeedItem feedItem = new FeedItem(feed);
        holder.usernameText.setText(feedItem.getUserName());
        ImageLoader.peekInstance().displayPlaceholderColor(feedItem.getImageUrl(), holder.coverImage);
        holder.titleText.setText(DisplayUtils.highlightKeyword(context, keyword, feedItem.getTitle()));
        holder.audienceText.setText(feedItem.getViewText());

        // Every branch sets all tag views, not only the one it shows, because a recycled holder
        // may still show the tag from its previous feed. Example: a status 4 item with content
        // count 3 shows the album icon and the text "共 3 期" and hides the rest. Any status other
        // than 1 to 4 hides every tag.
        switch (feedItem.getStatus()) {
            case 1:
                holder.albumIcon.setVisibility(View.GONE);
                holder.liveIcon.setVisibility(View.GONE);
                holder.preLiveText.setVisibility(View.VISIBLE);
                // replayTag and albumText are the only tag views checked for null; findViewById
                // returns null when the inflated layout has no view with that id.
                if (holder.replayTag != null) {
                    holder.replayTag.setVisibility(View.GONE);
                }
                if (holder.albumText != null) {
                    holder.albumText.setVisibility(View.GONE);
                }
                break;

            case 2:
                // The live tag drawable is loaded into the icon again on every bind with this
                // status.
                ImageLoader.peekInstance().displayResource(R.drawable.tag_live, holder.liveIcon);
                holder.albumIcon.setVisibility(View.GONE);
                holder.liveIcon.setVisibility(View.VISIBLE);
                holder.preLiveText.setVisibility(View.GONE);
                if (holder.replayTag != null) {
                    holder.replayTag.setVisibility(View.GONE);
                }
                if (holder.albumText != null) {
                    holder.albumText.setVisibility(View.GONE);
                }
                break;

            case 3:
                holder.albumIcon.setVisibility(View.GONE);
                holder.liveIcon.setVisibility(View.GONE);
                holder.preLiveText.setVisibility(View.GONE);
                if (holder.replayTag != null) {
                    holder.replayTag.setVisibility(View.VISIBLE);
                }
                if (holder.albumText != null) {
                    holder.albumText.setVisibility(View.GONE);
                }
                break;

            case 4:
                holder.albumIcon.setVisibility(View.VISIBLE);
                holder.liveIcon.setVisibility(View.GONE);
                holder.preLiveText.setVisibility(View.GONE);
                if (holder.replayTag != null) {
                    holder.replayTag.setVisibility(View.GONE);
                }
                if (holder.albumText != null) {
                    holder.albumText.setVisibility(View.VISIBLE);
                    holder.albumText.setText("共 " + feedItem.getContentCount() + " 期");
                }
                break;

            default:
                holder.albumIcon.setVisibility(View.GONE);
                holder.liveIcon.setVisibility(View.GONE);
                holder.preLiveText.setVisibility(View.GONE);
                if (holder.replayTag != null) {
                    holder.replayTag.setVisibility(View.GONE);
                }
                if (holder.albumText != null) {
                    holder.albumText.setVisibility(View.GONE);
                }
                break;
        }

        // The listener field is read at bind time, so a listener set after rows are bound reaches
        // only rows bound later.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(feedItem.getId(), feedItem.getType());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feeds == null ? 0 : feeds.size();
    }

    /**
     * Looks up the row's views once per inflated row, so each bind writes to cached references
     * instead of searching the row again.
     */
    class FeedViewHolder extends RecyclerView.ViewHolder {
        private TextView replayTag;
        private TextView audienceText;
        private TextView titleText;
        private TextView usernameText;
        private ImageView coverImage;
        private ImageView liveIcon;
        private TextView preLiveText;
        private ImageView albumIcon;
        private TextView albumText;

        public FeedViewHolder(View itemView) {
            super(itemView);
            audienceText = (TextView) itemView.findViewById(R.id.item_searchhome_feed_audience);
            titleText = (TextView) itemView.findViewById(R.id.item_searchhome_feed_title);
            coverImage = (ImageView)itemView.findViewById(R.id.item_searchhome_feed_image);
            usernameText =(TextView) itemView.findViewById(R.id.item_searchhome_feed_username);
            liveIcon = (ImageView) itemView.findViewById(R.id.item_tag_live_iv);
            preLiveText = (TextView) itemView.findViewById(R.id.item_tag_pre_live_tv);
            albumIcon = (ImageView) itemView.findViewById(R.id.item_tag_album_iv);
            replayTag = (TextView) itemView.findViewById(R.id.item_tag_live_review_tv);
            albumText = (TextView) itemView.findViewById(R.id.album_child_tv);
        }
    }

    /**
     * Receives the id and the byte type of the tapped feed, both read from its FeedItem.
     */
    interface ItemClickListener {

        public void onItemClick(long feedId, byte feedType);

    }

    private ItemClickListener itemClickListener;


    /**
     * Replaces any previous listener; it takes effect for rows bound from then on.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

/*
 * Binds each Feed to a row with a cover, a title and one visible divider, wrapping the Feed in a
 * FeedCoverData to get the cover label and the title. Clicks are resolved when they happen. The
 * handler reads the holder's current adapter position and passes that Feed and index to the
 * listener.
 */
package com.sohu.sohulive.activity.feeddetail.adapter;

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
import com.sohu.sohulive.activity.feeddetail.data.FeedCoverData;

import java.util.List;

public class FeedVideoAdapter extends RecyclerView.Adapter<FeedVideoAdapter.VideoViewHolder> {

    private List<Feed> feeds;
    /**
     * Replaced on each bind, so it only ever holds the wrapper of the most recently bound row.
     */
    private FeedCoverData currentItem;
    private LayoutInflater inflater;
    private OnVideoClickListener listener;

    public FeedVideoAdapter(Context context, List<Feed> data) {
        inflater = LayoutInflater.from(context);
        feeds = data;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createVideoViewHolder(parent, position);
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_feed_detail_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        bindVideo(holder, position);
    }


    public void bindVideo(final VideoViewHolder holder, int position) {
        currentItem = new FeedCoverData(feeds.get(position));
        // The wrapper's label and the cover view are handed to the shared image loader instance.
        ImageLoader.peekInstance().displayPlaceholderColor(currentItem.getLabel(), holder.coverImage);
        holder.titleText.setText(currentItem.getSubLabel());
        // Odd positions show the left divider and even ones the right: position 0 shows right, 1
        // shows left, 2 shows right.
        if (position % 2 == 1) {
            holder.leftDivider.setVisibility(View.VISIBLE);
            holder.rightDivider.setVisibility(View.GONE);
        } else {
            holder.leftDivider.setVisibility(View.GONE);
            holder.rightDivider.setVisibility(View.VISIBLE);
        }
        // The handler is only set when a listener exists at bind time; rows bound earlier stay
        // without one until rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so after items are inserted or moved the
                    // click still reports the row's current index.
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION comes back for a row that was removed or is waiting for layout;
                    // such clicks are ignored, which keeps feeds.get from being called with -1.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onVideoClick(feeds.get(pos), pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public void setOnItemClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(Feed feed, int pos);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private View leftDivider;
        private View rightDivider;

        VideoViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.cover_iv);
            titleText = (TextView) view.findViewById(R.id.title_tv);
            leftDivider = view.findViewById(R.id.view_l);
            rightDivider = view.findViewById(R.id.view_r);
        }
    }
}

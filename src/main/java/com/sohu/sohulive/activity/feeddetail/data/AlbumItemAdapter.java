/*
 * Shows a numbered list of album episodes in a RecyclerView, with one row per Feed in the given
 * list. Each bind builds a FeedCoverData from the feed. The label picks the cover placeholder
 * colour, and the sub-label becomes a title whose first lines are indented. Clicks are passed to
 * an optional OnItemClickListener together with the row's current adapter position.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.view.plugin.livingview.LeadingIndentSpan;

import java.util.List;

public class AlbumItemAdapter extends RecyclerView.Adapter {
    private List<Feed> feeds;
    private LayoutInflater inflater;
    /**
     * This field is overwritten on every bind, so it only ever holds the model of the most
     * recently bound row.
     */
    private FeedCoverData itemModel;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItem((AlbumItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public AlbumItemAdapter(Context context, List<Feed> feeds) {
        inflater = LayoutInflater.from(context);
        this.feeds = feeds;
    }

    public AlbumItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view =
                inflater.inflate(R.layout.item_feed_detail_album_item, parent, false);
        return new AlbumItemViewHolder(view);
    }

    public void bindItem(final AlbumItemViewHolder viewHolder, int position) {
        itemModel = new FeedCoverData(feeds.get(position));
        ImageLoader.peekInstance().displayPlaceholderColor(itemModel.getLabel(), viewHolder.coverImage);
        // Episode numbers start at 1, so position 0 shows 1.
        viewHolder.episodeText.setText(position+1+"");
        float itemHeight = viewHolder.titleText.getPaint().getFontSpacing();
        // The number of indented lines is 17dp in pixels divided by the line spacing, truncated.
        // For example, 51px / 40px gives 1 line.
        int textLine = (int) ((com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(17.0F) / itemHeight));
        LeadingIndentSpan span = new LeadingIndentSpan(textLine,
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(17.0F) + 17);//设置缩进
        SpannableString str = SpannableString.valueOf(itemModel.getSubLabel());
        // The span covers the whole sub-label, so getSubLabel must not return null here.
        str.setSpan(span, 0, itemModel.getSubLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.titleText.setText(str);
        // Both dividers are set on every bind because holders are recycled. Only the last row
        // shows the bottom divider instead of the top one.
        if (position == (feeds.size() - 1)) {
            viewHolder.topDivider.setVisibility(View.GONE);
            viewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topDivider.setVisibility(View.VISIBLE);
            viewHolder.bottomDivider.setVisibility(View.GONE);
        }
        // The handler is only attached when a listener is already set. Rows bound before
        // setOnItemClickListener get no click handling until they are bound again.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so
                    // items inserted or removed since binding still resolve to the right feed.
                    // NO_POSITION, seen while a row is being removed, is ignored.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(feeds.get(pos), pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    class AlbumItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private TextView episodeText;
        private View topDivider;
        private View bottomDivider;

        AlbumItemViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_iv);
            episodeText = itemView.findViewById(R.id.album_episode_tv);
            titleText = itemView.findViewById(R.id.title_tv);
            topDivider = itemView.findViewById(R.id.view1);
            bottomDivider = itemView.findViewById(R.id.view2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Feed feed, int position);
    }
}

/*
 * Shows one row per Feed, holding either its 1-based order number or a play icon when the row is
 * the playing position. The playing position is set from outside and compared with each holder's
 * adapter position at bind time. Each bound row gets a click handler that reports the Feed and the
 * position captured at that bind.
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
import com.sohu.sohulive.R;

import java.util.List;

public class FeedDetailPlayAdapter extends RecyclerView.Adapter<FeedDetailPlayAdapter.PlayButtonViewHolder> {

    private List<Feed> feeds;
    private LayoutInflater inflater;
    /**
     * -1 matches no adapter position, so until a position is set every row shows its number.
     */
    private int playingPosition = -1;//default show order number
    private OnItemClickListener clickListener;
    private Context context;

    public FeedDetailPlayAdapter(Context context, List<Feed> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        feeds = data;
    }

    @Override
    public PlayButtonViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createPlayButtonViewHolder(parent, position);
    }

    public PlayButtonViewHolder createPlayButtonViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_album_play_btn, parent, false);
        return new PlayButtonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayButtonViewHolder holder, int position) {
        bindPlayButton(holder, position);
    }


    public void bindPlayButton(PlayButtonViewHolder holder, int position) {
        // This index is fixed in the click handler below. The click reports the position as it was
        // at this bind, not where the row sits when it is tapped.
        final int finalPoi = holder.getAdapterPosition();
        if (playingPosition == finalPoi) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.orderNumText.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.orderNumText.setVisibility(View.VISIBLE);
            // The number is 1-based: position 0 shows "1" and position 4 shows "5".
            holder.orderNumText.setText(finalPoi + 1 + "");
        }
        // A handler is only attached when a listener exists at bind time. Rows bound before
        // setOnItemClickListener get no handler until they are bound again.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(feeds.get(finalPoi), finalPoi);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * This only stores the index and calls no notify method, so the icon moves only when the
     * affected rows are bound again.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(Feed feed, int position);
    }

    class PlayButtonViewHolder extends RecyclerView.ViewHolder {
        TextView orderNumText;
        ImageView playIcon;

        public PlayButtonViewHolder(View view) {
            super(view);
            orderNumText = (TextView) view.findViewById(R.id.order_num_tv);
            playIcon = (ImageView) view.findViewById(R.id.item_play_iv);
        }
    }
}

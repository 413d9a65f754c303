/*
 * Fills item_hot_feed rows for hot feeds through BaseRecyclerAdapter. convert passes each item and
 * its position to bindFeed. bindFeed loads the cover image, sets the title, and shows one of two
 * spacer views depending on whether the position is even or odd.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.live.common.core.ImageLoader;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.HotFeed;

public class HotFeedAdapter extends BaseRecyclerAdapter<HotFeed> {

    private Context context;

    public HotFeedAdapter(Context context) {
        super(context, R.layout.item_hot_feed);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotFeed hotFeed, int position) {
        bindFeed(holder,hotFeed,position);
    }

    protected void bindFeed(BaseViewHolder holder, HotFeed hotFeed, int position){
        ImageView coverView = (ImageView) holder.findView(R.id.iv_hot_feed_cover);
        View leftView = holder.findView(R.id.left_view);
        View rightView = holder.findView(R.id.right_view);

        // The cover is loaded through ImageLoader with the context given to the constructor.
        ImageLoader.getInstance(context).loadImage(context,hotFeed.getCoverUrl(),coverView);
        holder.setText(R.id.tv_hot_feed_title,hotFeed.getTitle());

        // Even positions show the right spacer and hide the left one, and odd positions do the
        // reverse. Position 0 shows the right spacer, and position 1 shows the left one.
        if (position%2==0){
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }else {
            rightView.setVisibility(View.GONE);
            leftView.setVisibility(View.VISIBLE);
        }
    }

}

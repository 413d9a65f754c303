/*
 * Binds HotSpecial items into item_hot_feed rows. convert hands off to bindSpecial, which loads
 * the cover image, sets the title and shows one of two side views based on the item's column.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.live.common.core.ImageLoader;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.HotSpecial;

public class HotSpecialAdapter extends BaseRecyclerAdapter<HotSpecial> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder viewHolder, HotSpecial model, int position) {
        bindSpecial(viewHolder, model, position);
    }

    public HotSpecialAdapter(Context context) {
        super(context, R.layout.item_hot_feed);
        this.context = context;
    }

    protected void bindSpecial(BaseViewHolder holder, HotSpecial model, int position) {
        ImageView cover = (ImageView) holder.findView(R.id.iv_hot_feed_cover);
        View leftView = holder.findView(R.id.left_view);
        View rightView = holder.findView(R.id.right_view);

        ImageLoader.getInstance(context).loadImage(context, model.getImage(), cover);
        holder.setText(R.id.tv_hot_feed_title, model.getTitle());

        // Even positions show only right_view and odd positions show only left_view. For example,
        // position 0 hides left_view and position 1 hides right_view. In HotFeedPlugin's
        // two-column grid, even positions sit in the left column. Both branches set both views
        // because a recycled holder keeps the visibility from its previous position.
        if (position % 2 == 0) {
            leftView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
            leftView.setVisibility(View.VISIBLE);
        }
    }
}

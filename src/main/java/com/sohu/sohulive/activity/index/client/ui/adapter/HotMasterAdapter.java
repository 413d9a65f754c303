/*
 * Binds each HotMaster item into an item_hot_master row of a recycler list. The base adapter calls
 * convert for every position, and convert hands off to bindMaster, which loads the avatar from the
 * favicon URL and fills the name and introduction text views.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.live.common.core.ImageLoader;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.HotMaster;

public class HotMasterAdapter extends BaseRecyclerAdapter<HotMaster> {

    /**
     * Kept for the image loader, which needs a context both to get its instance and for each load
     * call.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder viewHolder, HotMaster model, int position) {
        bindMaster(viewHolder, model, position);
    }

    public HotMasterAdapter(Context context) {
        super(context, R.layout.item_hot_master);
        this.context = context;
    }

    protected void bindMaster(BaseViewHolder holder, HotMaster model, int position) {
        ImageView cover = (ImageView) holder.findView(R.id.iv_hot_master_cover);

        // The cover ImageView is passed in so the loader can put the image there itself.
        ImageLoader.getInstance(context).loadImage(context, model.getFaviconUrl(), cover);
        holder.setText(R.id.tv_hot_master_name, model.getName());
        holder.setText(R.id.tv_hot_master_desc, model.getIntroduction());
    }
}

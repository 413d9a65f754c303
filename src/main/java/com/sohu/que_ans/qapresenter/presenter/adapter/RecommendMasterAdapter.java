package com.sohu.que_ans.qapresenter.presenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.que_ans.R;

/**
 * Recommended masters on their own, one row each: avatar, name and introduction.
 */
public class RecommendMasterAdapter extends BaseRecyclerAdapter<User> {

    public RecommendMasterAdapter(Context context) {
        super(context, R.layout.item_recommend_common);
    }

    @Override
    protected void convert(BaseViewHolder holder, User user, int position) {
        ImageLoader.peekInstance().displayUserPortrait(user, (ImageView) holder.findView(R.id.civ_user_head_pic));
        holder.setText2(R.id.tv_user_name, user.getName());
        holder.setText2(R.id.tv_user_describe, user.getIntroduction());
    }
}

package com.live.common.widget.customrecyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 拖拽监听
 */
public interface OnItemTouchListener {
    /**
     * 条目被拖拽
     *
     * @param fromPos
     * @param toPos
     * @return
     */
    public boolean onItemDrag(int fromPos, int toPos);

    /**
     * 拖拽结束
     *
     * @param viewHolder
     */
    public void onItemClear(RecyclerView.ViewHolder viewHolder);

    /**
     * 开始拖拽
     *
     * @param viewHolder
     */
    public void onItemSelected(RecyclerView.ViewHolder viewHolder);

    /**
     * 条目被移除
     *
     * @param adapterPosition
     */
    public void onItemSwipe(int adapterPosition);

    /**
     * 条目在拖拽的时候透明度改变
     *
     * @param viewHolder
     * @param alpha
     */
    public void onItemSwipeAlpha(RecyclerView.ViewHolder viewHolder, float alpha);
}

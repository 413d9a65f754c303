/*
 * Single no-argument callback interface for requesting that more data be loaded.
 */
package com.live.common.widget.customrecyclerview.listener;

/**
 *recycler view滑动到底部监听
 */
public interface OnLoadMoreListener {
    void onLoadMoreRequested();
}

/*
 * Base fragment for a pull-to-refresh list screen. When the fragment sets up its views, it binds
 * the views of fragment_list, gives the RecyclerView a vertical linear layout, routes the refresh
 * layout's pull-down and pull-up gestures to the abstract onRefresh and onLoadMore, and finally
 * calls loadArguments. Subclasses fetch data in those hooks and then call showContent, showEmpty
 * or showError, which switch between three mutually exclusive panels.
 */
package com.sohu.sohulive.base.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.common.basemodule.fragment.BaseCommonFragment;
import com.live.common.core.UserDataStore;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.api.UserApi;

/**
 * 列表Fragment基类
 */
public abstract class BaseListFragment extends BaseCommonFragment {

    /**
     * The helpers here are created in initViews, so they are null before it runs.
     */
    protected UserApi userApi;
    protected RecyclerView recyclerView;
    protected View emptyView;
    protected TextView emptyViewTips;
    protected View errorView;
    protected BaseActivity baseActivity;
    protected SmartRefreshLayout refreshLayout;
    protected UserDataStore dataHelper;

    /**
     * The order matters: bindViews must run before initRefresh, which uses recyclerView and
     * refreshLayout. loadArguments runs last, so subclasses can use every field here.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        baseActivity = (BaseActivity) activity;
        userApi = new UserApi(activity);
        dataHelper = UserDataStore.getInstance(baseActivity);
        bindViews(view);
        initRefresh();
        loadArguments();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
    }

    protected abstract void loadArguments();

    /**
     * Each id must exist in fragment_list, or the matching field stays null and later calls on it
     * fail.
     */
    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.content_rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);
        emptyViewTips = view.findViewById(R.id.empty_view_tips);
    }

    /**
     * Both anonymous listeners ignore the RefreshLayout argument and call the fragment's own
     * hooks, so subclasses need no listener code.
     */
    private void initRefresh() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新回调
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseListFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //加载更多数据
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                BaseListFragment.this.onLoadMore();
            }
        });
        refreshLayout.setRefreshHeader(new BaseHeader(activity));
        refreshLayout.setRefreshFooter(new BaseFooter(activity));
    }

    //子类可以实现自身带有上拉 下拉的方法
    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    /**
     * Each show method sets the error view, the empty view and the refresh layout so that exactly
     * one of the three is visible.
     */
    protected void showEmpty() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    protected void showError() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    protected void showContent() {
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }
}

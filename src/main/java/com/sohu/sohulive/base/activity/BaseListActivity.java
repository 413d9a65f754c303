/*
 * Builds the shared list layout, wires pull-down to refreshData and pull-up to loadMoreData, and
 * leaves fetching pages to subclasses. Each load is tagged with one of four type codes read
 * through the getters, and finishLoading uses that code to close the matching indicator. The empty
 * and content views swap visibility. A total count set by a subclass is stored here for it to read
 * back.
 */
package com.sohu.sohulive.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;

/**
 * A screen with a title bar and a paged, pull-to-refresh list. Subclasses load pages in loadData
 * (first load), loadNewData (new items announced), refreshData (pulled down) and loadMoreData
 * (pulled up), and end each with finishLoading(loadType).
 */
public abstract class BaseListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * finishLoading treats LOAD_NEW, LOAD_REFRESH and any unknown code alike, by finishing the
     * refresh header.
     */
    private static final int LOAD_FIRST = 1;
    private static final int LOAD_NEW = 2;
    private static final int LOAD_MORE = 3;
    private static final int LOAD_REFRESH = 4;
    /**
     * Returned by getPageSize for subclasses to size their requests; nothing in this class uses
     * it.
     */
    private static final int PAGE_SIZE = 15;

    protected RecyclerView recyclerView;
    protected View backView;
    /**
     * Created when the activity object is built on the main thread, so anything posted to it runs
     * there.
     */
    protected Handler handler = new Handler();
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // addBackBtn returns the back view, which onClick compares by identity, so a tap on it
        // finishes this activity.
        backView = addBackBtn();
        backView.setOnClickListener(this);
        emptyView = findViewById(R.id.base_list_empty_tv);
        recyclerView = (RecyclerView) findViewById(R.id.base_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.base_list_refresh_layout);
        refreshLayout.setRefreshHeader(new BaseHeader(this));
        refreshLayout.setRefreshFooter(new BaseFooter(this));
        // The layout calls these listeners itself on a pull, and a subclass must call
        // finishLoading with the matching type to stop the header or footer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMoreData();
            }
        });
    }

    public abstract void loadData();

    public abstract void loadNewData();

    public abstract void loadMoreData();

    public abstract void refreshData();

    @Override
    public void onClick(View v) {
        if (v == backView) {
            finish();
        }
    }

    /**
     * Ends what the load of that type started: the loading view, the refresh or the load-more.
     */
    public void finishLoading(int loadType) {
        // A first load shows the full-screen loading view rather than the refresh header, so it is
        // closed with hideLoading.
        if (loadType == LOAD_FIRST) {
            hideLoading();
        } else if (loadType == LOAD_MORE) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void showEmptyView() {
        // The refresh layout is hidden along with the list, so pull-to-refresh is unavailable
        // while the empty view shows until showContentView restores it.
        emptyView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    public void showContentView() {
        emptyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public int getFirstLoadType() {
        return LOAD_FIRST;
    }

    public int getNewLoadType() {
        return LOAD_NEW;
    }

    public int getMoreLoadType() {
        return LOAD_MORE;
    }

    public int getRefreshLoadType() {
        return LOAD_REFRESH;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Stays 0 until a subclass calls setTotalCount; this class never reads it itself.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Context getContext() {
        return this;
    }
}

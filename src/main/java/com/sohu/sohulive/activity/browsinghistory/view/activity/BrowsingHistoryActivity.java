/*
 * Shows the user's browsing history by driving a presenter that calls back into this view.
 * showFeeds replaces the rows after the first load or a pull-down, and appendFeeds adds the next
 * page. showEmpty and showError close whichever indicator is running. The row count in the adapter
 * and the presenter's total count decide when paging stops. initView runs before the first load
 * starts because every callback uses the refresh layout.
 */
package com.sohu.sohulive.activity.browsinghistory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.common.bean.Feed;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.browsinghistory.contract.BrowsingHistoryContract;
import com.sohu.sohulive.activity.browsinghistory.presenter.BrowsingHistoryPresenter;
import com.sohu.sohulive.activity.browsinghistory.view.adapter.BrowsingHistoryAdapter;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录: the feeds the user has watched, newest first, with the day shown above each day's
 * first row. Pull down reloads page 1, pull up appends the next page; a row opens the feed.
 */
public class BrowsingHistoryActivity extends BaseActivity implements BrowsingHistoryContract.View2<Feed> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;

    private BrowsingHistoryAdapter adapter;
    private BrowsingHistoryContract.Presenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, BrowsingHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browsing_history);
        // The presenter uses the base activity's network manager and is attached before the first
        // load, so its results have a view to reach.
        presenter = new BrowsingHistoryPresenter(networkManager);
        presenter.attachView(this);
        initView();
        // The first load uses the full-screen loading view instead of the pull-down header, and
        // every callback below hides that view again.
        showLoading();
        presenter.loadFeeds(0, 1, false);
    }

    @Override
    public void initView() {
        addBackBtn();
        setTitle("浏览记录");
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.content_rv);
        emptyView = findViewById(R.id.empty_view);

        adapter = new BrowsingHistoryAdapter(this);
        adapter.setOnItemClickListener(new BrowsingHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes the adapter's current list, so the feed opened is the one
                // that row was bound from.
                Feed feed = adapter.getFeeds().get(position);
                FeedDetailStarter.startFeedDetail(BrowsingHistoryActivity.this, feed.getId(), feed.getType());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new BaseHeader(this));
        refreshLayout.setRefreshFooter(new BaseFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull-down asks for page 1 with the same arguments as the first load, and
                // showFeeds then replaces the rows.
                presenter.loadFeeds(0, 1, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Paging is worked out from what is already shown. Once the row count reaches the
                // presenter's total, the footer switches to no-more-data and no request is made.
                // Otherwise, with N rows and page size P, page N / P + 1 is requested, so two full
                // pages of P rows lead to page 3.
                int count = adapter.getItemCount();
                if (count >= presenter.getTotalCount()) {
                    layout.finishLoadMoreWithNoMoreData();
                    return;
                }
                presenter.loadMore(0, count / BrowsingHistoryPresenter.PAGE_SIZE + 1);
            }
        });
    }

    @Override
    public void showFeeds(List<Feed> list) {
        hideLoading();
        refreshLayout.finishRefresh();
        // Clears a no-more-data state left by an earlier load-more, so pulling up works again
        // after a reload.
        refreshLayout.resetNoMoreData();
        if (list == null || list.isEmpty()) {
            // An empty result still replaces the old rows, so showEmpty sees a count of zero and
            // shows the empty view.
            adapter.setFeeds(new ArrayList<Feed>());
            showEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        // The adapter appends to the list it holds, so it gets its own copy.
        adapter.setFeeds(new ArrayList<>(list));
    }

    @Override
    public void appendFeeds(List<Feed> list) {
        hideLoading();
        // The footer is closed even when the list is null, so its spinner stops either way.
        refreshLayout.finishLoadMore();
        if (list != null) {
            adapter.addFeeds(list);
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        // Both indicators are finished because an empty result can end either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // If rows are already listed, an empty page leaves them in place; the empty view appears
        // only when nothing is listed.
        if (adapter.getItemCount() == 0) {
            showEmptyView(emptyView, R.drawable.ic_nothing_default, "暂无浏览记录", null);
        }
    }

    @Override
    public void showError() {
        hideLoading();
        // Passing false closes both indicators as failed, and the rows already shown stay.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public String getPageName() {
        return "浏览记录";
    }
}

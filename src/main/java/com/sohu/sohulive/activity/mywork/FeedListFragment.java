/*
 * Shows one user's video feeds as a paged RecyclerView via getUserFeedsWithTypes. loadArguments
 * and onRefresh fetch page one and hand it to loadFeeds, which rebuilds the data source and
 * adapter. onLoadMore fetches the next page, which appendFeeds turns into WorkItems. listResponse
 * keeps the newest first-page response; it bounds paging and backs getTotalCount, which
 * MyWorkActivity reads when starting album creation along with getFeedSource.
 */
package com.sohu.sohulive.activity.mywork;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.live.common.bean.Feed;
import com.live.common.widget.suspendedlayout.SuspendedHelper;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.base.fragment.BaseListFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedListResponse;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Lint's ValidFragment check is suppressed because the only constructor takes the user id as an
 * argument.
 */
@SuppressLint("ValidFragment")
public class FeedListFragment extends BaseListFragment implements SuspendedHelper.ScrollableContainer {

    /**
     * Starts as an empty list in initViews; loadFeeds then points it at the list from the latest
     * first-page response.
     */
    private ArrayList<Feed> feeds;
    private long userId;
    private FeedWorkAdapter feedDataSource;
    private FeedAdapter feedAdapter;
    /**
     * Null until a first-page request succeeds; while null, getTotalCount returns 0 and onLoadMore
     * treats the list as finished.
     */
    private FeedListResponse listResponse;

    private FeedCountListener countListener;

    public FeedListFragment(long userId) {
        this.userId = userId;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        feeds = new ArrayList<>();
    }

    @Override
    protected void loadArguments() {
        baseActivity.showLoading();
        userApi.getUserFeedsWithTypes(userId, (byte) 3, 1, MyWorkActivity.PAGE_SIZE,
                new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                baseActivity.hideLoading();
                listResponse = response;
                // Here the count is reported even for an empty page, unlike onRefresh, which only
                // reports it when the page has items.
                if (countListener != null) {
                    countListener.onCountChanged(response.totalCount);
                }

                if (response.feeds.size() > 0) {
                    showContent();
                    loadFeeds(response);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                baseActivity.hideLoading();
                // Only a failure with no earlier success shows the error view; later failures keep
                // the current list on screen.
                if (listResponse == null) {
                    showError();
                }
                userApi.handleError(exception);
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // Paging stops at the server's totalCount.
        if (feedDataSource == null || listResponse == null || feedDataSource.getItemCount() >= listResponse.totalCount) {
            // Also taken before any first page has loaded, since feedDataSource and listResponse
            // both stay null until then.
            showLoading("没有更多数据了...");
            refreshLayout.finishLoadMore(400);
            return;
        }
        // Next page number from the rows already shown: 10 rows with PAGE_SIZE 10 gives 10 / 10 +
        // 1 = page 2.
        int currentMaxPage = (feedAdapter.getItemCount()) / MyWorkActivity.PAGE_SIZE + 1;
        userApi.getUserFeedsWithTypes(userId, (byte) 3, currentMaxPage, MyWorkActivity.PAGE_SIZE,
                new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                showContent();
                appendFeeds(response);
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onFailure(BaseException exception) {
                userApi.handleError(exception);
                refreshLayout.finishLoadMore(400);
            }
        });
    }

    @Override
    protected void onRefresh() {
        // A refresh leaves the loading overlay and the error view alone; a failure only reports
        // the error and closes the refresh state.
        userApi.getUserFeedsWithTypes(userId, (byte) 3, 1, MyWorkActivity.PAGE_SIZE,
                new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                listResponse = response;
                // listResponse is replaced even when the refreshed page is empty, but the listener
                // is only told when there are items, so the tab keeps its old count.
                if (response.feeds.size() > 0) {
                    if (countListener != null) {
                        countListener.onCountChanged(response.totalCount);
                    }
                    showContent();
                    loadFeeds(response);
                } else {
                    showEmpty();
                }
                refreshLayout.finishRefresh(400);
            }

            @Override
            public void onFailure(BaseException exception) {
                userApi.handleError(exception);
                refreshLayout.finishRefresh(400);
            }
        });
    }

    private void loadFeeds(FeedListResponse response) {
        // The cast needs the response list to be an ArrayList, and the field then refers to that
        // same list rather than a copy.
        feeds = (ArrayList<Feed>) response.feeds;
        // Rebuilding both adapters on each first-page load drops rows appended by earlier
        // load-more calls.
        feedDataSource = new FeedWorkAdapter(feeds, userId);

        feedAdapter = new FeedAdapter(baseActivity, feedDataSource, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Feed feed = ((WorkItem) feedDataSource.getItem(position)).getFeed();
                // Opens the feed's detail page with a null view argument.
                FeedDetailStarter.startFeedDetailWithView(baseActivity, feed.getId(), feed.getType(), null);
            }
        });
        recyclerView.setAdapter(feedAdapter);
    }

    private void appendFeeds(FeedListResponse response) {
        if (feedDataSource != null) {
            ArrayList<Feed> feeds = (ArrayList<Feed>) response.feeds;
            LinkedList<BaseItemAdapter.ListItem> items = new LinkedList<>();
            // New items are numbered on from the current count: with 10 rows and 4 new feeds, i
            // runs from 10 to 13 and reads feeds.get(0) to feeds.get(3).
            int addFeedCount = feedDataSource.getItemCount();
            for (int i = addFeedCount; i < feeds.size() + addFeedCount; i++) {
                items.add(new WorkItem(i, 0, false, feeds.get(i - addFeedCount)));
            }
            feedDataSource.setItems(items);
        }
        feedAdapter.notifyDataSetChanged();
    }

    public FeedWorkAdapter getFeedSource() {
        // Returns the live data source once a page has loaded, otherwise a new one wrapped around
        // the current feeds list.
        if (feedDataSource != null) {
            return feedDataSource;
        }
        return new FeedWorkAdapter(feeds, userId);
    }

    /**
     * Server total from the latest first-page response, or 0 before any has arrived.
     */
    public int getTotalCount() {
        if (listResponse == null) {
            return 0;
        }
        return listResponse.totalCount;
    }

    public void setCountListener(FeedCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        emptyViewTips.setText("去发布些内容吧，会有更多人关注你！");
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public String getPageName() {
        return "我的作品_视频";
    }
}

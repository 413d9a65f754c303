/*
 * Shows one user's album list as a paged RecyclerView. loadArguments fetches page one behind the
 * activity's loading overlay, and onRefresh fetches page one again. Both pass the response to
 * loadFeeds, which builds a fresh FeedWorkAdapter and FeedAdapter. onLoadMore asks for the next
 * page and passes it to appendFeeds. listResponse holds the newest first-page response and decides
 * when paging stops, and each first-page success reports totalCount through the
 * CollectionCountListener set by the activity.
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
public class CollectionListFragment extends BaseListFragment implements SuspendedHelper.ScrollableContainer {

    /**
     * Starts as an empty list in initViews; loadFeeds then points it at the list from the latest
     * first-page response.
     */
    private ArrayList<Feed> feeds;
    private long userId;
    private FeedWorkAdapter feedDataSource;
    private FeedAdapter feedAdapter;
    /**
     * Null until a first-page request succeeds; while null, onFailure shows the error view and
     * onLoadMore treats the list as finished.
     */
    private FeedListResponse listResponse;

    private CollectionCountListener countListener;

    public CollectionListFragment(long userId) {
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
        userApi.getUserVideoFeeds(userId, (byte) 3, 1, MyWorkActivity.PAGE_SIZE,
                new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                baseActivity.hideLoading();
                listResponse = response;
                // The count is reported before the empty check, so an empty result still reaches
                // the listener.
                if (countListener != null) {
                    countListener.onCountChanged(listResponse.totalCount);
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
        // Paging stops once the loaded items reach the server's totalCount.
        if (feedDataSource == null || listResponse == null || feedDataSource.getItemCount() >= listResponse.totalCount) {
            // Also taken before any first page has loaded, since feedDataSource and listResponse
            // both stay null until then.
            showLoading("没有更多数据了...");
            refreshLayout.finishLoadMore(400);
            return;
        }
        // Next page number from the rows already shown: 20 rows with PAGE_SIZE 10 gives 20 / 10 +
        // 1 = page 3.
        int currentMaxPage = (feedAdapter.getItemCount()) / MyWorkActivity.PAGE_SIZE + 1;
        userApi.getUserVideoFeeds(userId, (byte) 3, currentMaxPage, MyWorkActivity.PAGE_SIZE,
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
        // Unlike loadArguments, a refresh leaves the loading overlay and the error view alone; a
        // failure only reports the error and closes the refresh state.
        userApi.getUserVideoFeeds(userId, (byte) 3, 1, MyWorkActivity.PAGE_SIZE,
                new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                listResponse = response;
                if (countListener != null) {
                    countListener.onCountChanged(listResponse.totalCount);
                }
                if (response.feeds.size() > 0) {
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
        // A new data source and adapter are built for each first-page load, so a refresh drops
        // rows appended by earlier load-more calls.
        feedDataSource = new FeedWorkAdapter(feeds, userId);

        feedAdapter = new FeedAdapter(baseActivity, feedDataSource, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes the data source captured here, and its item is read
                // as a WorkItem to reach the feed.
                Feed feed = ((WorkItem) feedDataSource.getItem(position)).getFeed();
                FeedDetailStarter.startFeedDetail(baseActivity, feed.getId(), feed.getType());
            }
        });
        recyclerView.setAdapter(feedAdapter);
    }

    private void appendFeeds(FeedListResponse response) {
        if (feedDataSource != null) {
            ArrayList<Feed> feeds = (ArrayList<Feed>) response.feeds;
            LinkedList<BaseItemAdapter.ListItem> items = new LinkedList<>();
            // New items are numbered on from the current count: with 10 rows and 10 new feeds, i
            // runs from 10 to 19 and reads feeds.get(0) to feeds.get(9).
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

    public void setCountListener(CollectionCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    protected void showEmpty() {
        super.showEmpty();
        // Sets the empty-state tip, which encourages the user to publish content.
        emptyViewTips.setText("去发布些内容吧，会有更多人关注你！");
    }

    @Override
    public View getScrollableView() {
        // Supplies the list as the scrollable view that SuspendedHelper.ScrollableContainer asks
        // for.
        return recyclerView;
    }

    @Override
    public String getPageName() {
        return "我的作品_合辑";
    }
}

/*
 * Shows one user's collections as a paged feed list, fetched with getUserVideoFeeds for the userId
 * given at construction. loadArguments requests page 1, reports the total to the count listener
 * and, if any feeds came back, builds the FeedWorkAdapter and the FeedAdapter. onLoadMore then
 * fetches further pages while fewer items than the total are held and passes them to appendFeeds.
 * Pull-to-refresh is turned off, so onRefresh does nothing. getFeedSource gives callers the
 * current items, or a wrapper around the empty list before the first page.
 */
package com.sohu.sohulive.activity.personalhomepage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.live.common.bean.Feed;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.mywork.CollectionCountListener;
import com.sohu.sohulive.activity.mywork.FeedAdapter;
import com.sohu.sohulive.activity.mywork.FeedWorkAdapter;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.base.fragment.BaseListFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedListResponse;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 合集界面
 */
@SuppressLint("ValidFragment")
public class CollectionListFragment extends BaseListFragment {

    /**
     * feedList holds the items; feedAdapter is set on recyclerView and wraps feedList. Both stay null
     * until the first non-empty page arrives.
     */
    private FeedWorkAdapter feedList;
    private FeedAdapter feedAdapter;
    /**
     * The first page's feeds; replaced by response.feeds in renderFeeds.
     */
    private ArrayList<Feed> feeds;
    /**
     * The page-1 response: its totalCount bounds paging, and null means page 1 has not succeeded.
     */
    private FeedListResponse response;

    private long userId;

    private CollectionCountListener countListener;

    /**
     * userId arrives through the constructor instead of arguments; the ValidFragment lint check is
     * suppressed on the class for this.
     */
    public CollectionListFragment(long userId) {
        super();
        this.userId = userId;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Starts as an empty list, so getFeedSource has a list before the first response.
        feeds = new ArrayList<>();

        // Refresh is disabled and the header collapsed to zero height, which leaves load-more as
        // the only gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(0);
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected void loadArguments() {
        baseActivity.showLoading();
        userApi.getUserVideoFeeds(userId, (byte) 2, 1, HomePageActivity.PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                baseActivity.hideLoading();
                // Stored before rendering so that onLoadMore and onFailure can see that page 1
                // succeeded.
                CollectionListFragment.this.response = response;
                if (countListener != null) {
                    countListener.onCountChanged(CollectionListFragment.this.response.totalCount);
                }
                // An empty first page shows the empty view and leaves feedList null, so every
                // later onLoadMore reports that there is no more data.
                if (response.feeds.size() > 0) {
                    showContent();
                    renderFeeds(response);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                baseActivity.hideLoading();
                // The error view is shown only if no first page has loaded; once content is on
                // screen, only handleError runs.
                if (response == null) {
                    showError();
                }
                userApi.handleError(exception);
            }
        });
    }

    @Override
    protected void onLoadMore() {
        // No request is made when nothing was rendered, page 1 never succeeded, or the held count
        // has reached totalCount; e.g. 30 items held against a total of 30 stop here.
        if (feedList == null || response == null || feedList.getItemCount() >= response.totalCount) {
            showLoading("没有更多数据了...");
            refreshLayout.finishLoadMore(400);
        } else {
            // The next page number is derived from the items held: with 2×PAGE_SIZE items the
            // division gives 2, so page 3 is requested.
            int curPage = feedAdapter.getItemCount() / HomePageActivity.PAGE_SIZE + 1;
            userApi.getUserVideoFeeds(userId, (byte) 2, curPage, HomePageActivity.PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
                @Override
                public void onSuccess(FeedListResponse response) {
                    showContent();
                    appendFeeds(response);
                    // finishLoadMore is called on success and on failure, so the load-more footer
                    // is closed either way.
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onFailure(BaseException exception) {
                    userApi.handleError(exception);
                    refreshLayout.finishLoadMore(400);
                }
            });
        }
    }

    private void renderFeeds(FeedListResponse response) {
        // The cast requires response.feeds to be an ArrayList; any other List type throws
        // ClassCastException.
        feeds = (ArrayList<Feed>) response.feeds;
        feedList = new FeedWorkAdapter(feeds, userId);

        feedAdapter = new FeedAdapter(baseActivity, feedList, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes feedList, whose items are WorkItems wrapping a Feed; the feed's id
                // and type pick the detail screen.
                WorkItem item = (WorkItem) feedList.getItem(pos);
                Feed feed = item.getFeed();
                FeedDetailStarter.startFeedDetail(baseActivity, feed.getId(), feed.getType());
            }
        });

        recyclerView.setAdapter(feedAdapter);
    }

    private void appendFeeds(FeedListResponse response) {
        if (feedList != null) {
            ArrayList<Feed> feeds = (ArrayList<Feed>) response.feeds;
            LinkedList<BaseItemAdapter.ListItem> items = new LinkedList<>();
            // New items are numbered from the current count; e.g. 20 held and 10 new gives
            // WorkItems 20 to 29, each built from feeds.get(i - size).
            int size = feedList.getItemCount();
            for (int i = size; i < feeds.size() + size; i++) {
                WorkItem item = new WorkItem(i, 0, false, feeds.get(i - size));
                items.add(item);
            }
            feedList.setItems(items);
        }
        // Redraws every row after setItems. It is called outside the null check, so it expects
        // feedAdapter to exist, which onLoadMore ensures by returning early while feedList is
        // null.
        feedAdapter.notifyDataSetChanged();
    }

    public FeedWorkAdapter getFeedSource() {
        if (feedList != null) {
            return feedList;
        } else {
            // Until page 1 is rendered, each call wraps feeds in a new FeedWorkAdapter, so
            // separate callers get separate instances.
            return new FeedWorkAdapter(feeds, userId);
        }
    }

    public void setCountListener(CollectionCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    protected void showEmpty() {
        // Keeps the base empty view and replaces only its tip text with the publish hint.
        super.showEmpty();
        emptyViewTips.setText("去发布些内容吧，会有更多人关注你！");
    }

    @Override
    public String getPageName() {
        return "我的作品_合辑";
    }
}

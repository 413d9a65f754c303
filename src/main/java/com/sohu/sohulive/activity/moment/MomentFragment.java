/*
 * Shows followed users' feeds in a pull-to-refresh list, with a grid of recommended users attached
 * as a footer, or beside an empty-state header when there are no feeds. loadFirstPage and
 * refreshFeeds fetch page one; showFeeds rebuilds the FeedList, the FeedAdapter and the wrapping
 * HeaderFooterAdapter, then starts loadRecommend, while loadMore appends later pages to the same
 * FeedList. The feed and recommendation callbacks run independently, so each one checks the shared
 * totalCount, noFeeds, noRecommend and recommendView to pick the header, footer, empty or error
 * view. A follow or unfollow posts EmptyHolder14, whose subscriber reloads page one.
 */
package com.sohu.sohulive.activity.moment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.activity.recycler.HeaderFooterAdapter;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.customviews.MyGridView;
import com.sohu.sohulive.fragment.BaseFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedListResponse;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.response.UserRecommendResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MomentFragment extends BaseFragment implements FollowRecommendAdapter.OnFollowListener {
    /**
     * Requested page size, and also the threshold below which the whole total fits on page one; a
     * total of 8, for example, needs no further page.
     */
    private static final int PAGE_SIZE = 15;
    private Context context;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView contentView;
    private MyGridView recommendGrid;
    private FollowRecommendAdapter recommendAdapter;
    private ArrayList<Feed> feeds;
    private FeedAdapter feedAdapter;
    private HeaderFooterAdapter wrapperAdapter;
    private FeedList feedList;
    /**
     * Total reported by the latest page-one response; the recommendation callback reads it to
     * decide whether the grid footer belongs at the end now.
     */
    private int totalCount;
    /**
     * Number of the last page appended. showFeeds resets it to 1, and loadMore advances it only
     * after a page succeeds, so a failed page is requested again next time.
     */
    private int loadedPages;
    /**
     * Null until page one first loads. loadFirstPage shows the error view on failure only while it
     * is null, and loadMore requests nothing until it is set.
     */
    private FeedListResponse feedListResponse;
    private UserRecommendResponse userRecommendResponse;
    private View emptyHeaderView;
    private View recommendView;
    private View fullEmptyView;
    private View errorView;

    /**
     * True when the latest page-one response reported a total of zero.
     */
    private boolean noFeeds;
    /**
     * True when the latest recommendation response had no users; together with noFeeds it selects
     * the full empty view.
     */
    private boolean noRecommend;

    /**
     * When an EmptyHolder14 posted by onFollowClick is received, page one is reloaded so the list
     * reflects the new follows.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder14 emptyHolder) {
        refreshFeeds();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is set first because initViews inflates with it, and the views must exist before
        // initRefreshLayout and the first request use them.
        View view = inflater.inflate(R.layout.fragment_moment, null);
        context = getActivity();
        initViews(view);
        initRefreshLayout();
        loadFirstPage();
        return view;
    }

    private void initViews(View view) {
        contentView = (RecyclerView) view.findViewById(R.id.content_rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The empty header is inflated once, without a parent, and reused; it gets explicit
        // full-width, wrap-content params because no parent supplied any.
        emptyHeaderView = LayoutInflater.from(context).inflate(R.layout.fragment_moment_empty_header_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyHeaderView.setLayoutParams(lp);
        errorView = view.findViewById(R.id.error_view);
        fullEmptyView = view.findViewById(R.id.full_empty_view);
    }

    private void initRefreshLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        contentView.setLayoutManager(linearLayoutManager);
        // Pull-down reloads page one; pull-up fetches the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshFeeds();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        refreshLayout.setRefreshHeader(new BaseHeader(context));
        refreshLayout.setRefreshFooter(new BaseFooter(context));
    }


    protected void loadFirstPage() {
        // Page-one load used on creation. Unlike refreshFeeds, it ends no refresh gesture, leaves
        // footers alone when more pages exist, and can show the error view on failure.
        userApi.getFollowFeeds(1, PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                hideLoading();
                feedListResponse = response;
                // totalCount is set before showFeeds because showFeeds starts the recommendation
                // request, whose callback reads it.
                totalCount = response.totalCount;
                showFeeds(response);
                // noFeeds is set after showFeeds returns; when there are zero feeds, the
                // recommendation callback uses it to build the empty state.
                if (totalCount > 0) {
                    noFeeds = false;
                    //刷新成功，重置列表的view
                    resetFeedsViewOnLoad();
                    resetFeedsView();
                    // showNoMoreFooter adds nothing while recommendView is still null, so the
                    // recommendation callback repeats this check once its grid exists.
                    if (totalCount < PAGE_SIZE) {
                        //如果刷新后列表发现数据已经全部加载完毕，需要直接显示没有更多了的view
                        showNoMoreFooter();
                    }

                } else {
                    noFeeds = true;
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                // A failure after an earlier success keeps the existing list on screen.
                if (feedListResponse == null) {
                    showErrorView();
                }
                // 更新失败
                userApi.handleError(e);

            }
        });
    }

    protected void loadMore() {
        // Nothing has loaded yet, so only the load-more indicator is closed, after a 400 ms delay.
        if (feedList == null || feedListResponse == null) {
            refreshLayout.finishLoadMore(400);
            return;
        }
        // With 30 of a total of 30 loaded, for example, no request is sent; a toast and the
        // recommendation footer appear instead.
        if (feedList.getFeedCount() >= feedListResponse.totalCount) {
            //没有更多数据，结束刷新
            showToast("没有更多数据了");
            showNoMoreFooter();
            refreshLayout.finishLoadMore(400);
            return;
        }
        final int pageIndex;
        // Footers are cleared first so the recommendation grid does not sit between old and new
        // rows.
        showLoadingFooter();
        // The next page follows the last page that loaded: after pages 1 and 2 it is page 3.
        pageIndex = loadedPages + 1;
        userApi.getFollowFeeds(pageIndex, PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                // Clears headers, such as the empty-state header, before rows are appended.
                resetFeedsView();
                loadedPages = pageIndex;
                appendFeeds(response);
                refreshLayout.finishLoadMore(400);
            }

            @Override
            public void onFailure(BaseException e) {
                userApi.handleError(e);
                refreshLayout.finishLoadMore(400);
            }
        });

    }

    /**
     * Page-one reload used by pull-to-refresh, by the event subscriber and by the retry taps on
     * the error and full empty views.
     */
    protected void refreshFeeds() {
        userApi.getFollowFeeds(1, PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                hideLoading();
                feedListResponse = response;
                totalCount = response.totalCount;
                showFeeds(response);
                if (totalCount > 0) {
                    noFeeds = false;
                    //刷新成功，重置列表的view
                    resetFeedsViewOnLoad();
                    resetFeedsView();
                    if (totalCount < PAGE_SIZE) {
                        //如果刷新后列表发现数据已经全部加载完毕，需要直接显示没有更多了的view
                        showNoMoreFooter();
                    } else {
                        // More pages remain, so no footer is kept and load-more can continue.
                        showLoadingFooter();
                    }
                } else {
                    noFeeds = true;
                }
                refreshLayout.finishRefresh(400);

            }

            @Override
            public void onFailure(BaseException e) {
                // On failure the current list and footers stay as they are; only the refresh
                // indicator closes.
                hideLoading();
                // 更新失败
                userApi.handleError(e);
                refreshLayout.finishRefresh(400);
            }
        });
    }

    /**
     * Every call replaces the list, the adapter and the wrapper, so headers and footers added to
     * the previous wrapper disappear with it.
     */
    private void showFeeds(FeedListResponse feedListResponse) {
        // The cast requires the response to hold an ArrayList; any other List type would throw
        // ClassCastException.
        feeds = (ArrayList<Feed>) feedListResponse.feeds;
        feedList = new FeedList(feeds);
        loadedPages = 1;
        feedAdapter = new FeedAdapter(context, feedList);
        feedAdapter.setOnItemClickListener(new FeedAdapter.OnFeedItemClickListener() {
            @Override
            public void onFeedClick(long feedId, byte type) {
                FeedDetailStarter.startFeedDetail(context, feedId, type);
            }

            @Override
            public void onAvatarClick(long userId) {
                HomePageActivity.start(context, userId, (byte) 2);
            }
        });
        // The recommendation request starts before the new wrapper is installed, but
        // wrapperAdapter is assigned two lines later in this same call.
        loadRecommend();
        wrapperAdapter = new HeaderFooterAdapter<>(feedAdapter);
        contentView.setAdapter(wrapperAdapter);
    }

    private void appendFeeds(FeedListResponse feedListResponse) {
        if (feedList != null) {
            ArrayList<Feed> appendFeeds = (ArrayList<Feed>) feedListResponse.feeds;
            // The new page's feeds go into the same FeedList the adapter reads, after unavailable
            // ones are dropped.
            feedList.addFeeds(appendFeeds);
        }
        // The rows are read from feedList, so notifying the existing inner adapter is enough.
        feedAdapter.notifyDataSetChanged();

    }


    private void loadRecommend() {
        // A fresh grid is inflated on each call; it becomes recommendView only if users arrive.
        View recommendListView = LayoutInflater.from(context).inflate(R.layout.fragment_moment_recommend_list, null);
        recommendGrid = (MyGridView) recommendListView.findViewById(R.id.recommend_mgv);
        recommendGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // The grid of an earlier response is not put on the new wrapper; the callback adds the new one.
        recommendView = null;
        userApi.getRecommendUsers(new ResponseCallback<UserRecommendResponse>() {
            @Override
            public void onSuccess(UserRecommendResponse response) {
                hideLoading();
                userRecommendResponse = response;
                // A null or empty user list counts as no recommendations; if there are no feeds
                // either, updateEmptyState shows the full empty view.
                if (response.users == null || response.users.size() == 0) {
                    recommendView = null;
                    noRecommend = true;
                    if (noFeeds) {
                        updateEmptyState();
                    }
                } else if (response.users.size() > 0) {
                    noRecommend = false;
                    recommendAdapter = new FollowRecommendAdapter(context, R.layout.item_follow_recommend, response.users, MomentFragment.this);
                    // clear() empties only ArrayAdapter's own list, which the constructor left
                    // empty; rows come from response.users through the overridden getCount and
                    // getItem, so every user is still shown.
                    recommendAdapter.clear();
                    recommendGrid.setAdapter(recommendAdapter);
                    recommendAdapter.notifyDataSetChanged();
                    // Tapping a grid cell logs an analytics event and opens that user's home page.
                    recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            MobclickAgent.onEvent(getContext(), "follow_recommand");
                            User user = recommendAdapter.getUser(position);
                            HomePageActivity.start(context, user.id, (byte) 2);
                        }
                    });
                    recommendView = recommendListView;
                    // With no feeds, the grid goes below the empty header. When all feeds fit on
                    // one page, it goes after the last row, for example with a total of 8 and
                    // PAGE_SIZE 15.
                    if (noFeeds) {
                        updateEmptyState();
                    } else if (totalCount < PAGE_SIZE) {
                        showNoMoreFooter();
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                // The error view appears only if recommendations never loaded and there are no
                // feeds to show.
                if (userRecommendResponse == null && noFeeds) {
                    showErrorView();
                }
                userApi.handleError(e);
            }
        });
    }

    /**
     * Hides the error view and removes headers from the current wrapper, such as the empty-state
     * header once feeds exist; without a wrapper only the error view changes.
     */
    protected void resetFeedsView() {
        errorView.setVisibility(View.GONE);
        if (wrapperAdapter != null) {
            wrapperAdapter.clearHeaders();
            wrapperAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Needs both a wrapper and a loaded grid; otherwise it only hides the error view.
     */
    protected void showNoMoreFooter() {
        errorView.setVisibility(View.GONE);
        if (wrapperAdapter != null && recommendView != null) {
            wrapperAdapter.addFooterViewOnce(recommendView);
            wrapperAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Used when page one has no feeds. With no recommendations either, the whole page shows the
     * full empty view; otherwise the empty header and the grid are added to the list.
     */
    protected void updateEmptyState() {
        errorView.setVisibility(View.GONE);
        if (wrapperAdapter != null) {
            if (noFeeds && noRecommend) {
                showFullEmptyView();
            } else {
                wrapperAdapter.addHeaderViewOnce(emptyHeaderView);
                // Both callers reach this branch only after recommendView has been set to the
                // loaded grid.
                wrapperAdapter.addFooterViewOnce(recommendView);
                wrapperAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * A tap on the full empty view hides it and reloads page one.
     */
    private void showFullEmptyView() {
        fullEmptyView.setVisibility(View.VISIBLE);
        fullEmptyView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showLoading();
                fullEmptyView.setVisibility(View.GONE);
                refreshFeeds();
            }
        });
    }

    /**
     * Removes all footers, the recommendation grid included, while more pages can still be loaded.
     */
    protected void showLoadingFooter() {
        errorView.setVisibility(View.GONE);
        if (wrapperAdapter != null) {
            wrapperAdapter.clearFooters();
            wrapperAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Performs the same steps as resetFeedsView; a page-one success calls both.
     */
    protected void resetFeedsViewOnLoad() {
        errorView.setVisibility(View.GONE);
        if (wrapperAdapter != null) {
            wrapperAdapter.clearHeaders();
            wrapperAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows the shared error layout with a retry tap that hides it and reloads page one.
     */
    private void showErrorView() {
        showErrorView(errorView, R.drawable.ic_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                errorView.setVisibility(View.GONE);
                refreshFeeds();
            }
        });
    }

    @Override
    public void onFollowClick(final byte action, final long userId, final View followButton, final View followedButton) {
        userApi.follow(userId, action, new ResponseCallback<FollowResponse>() {
            @Override
            public void onSuccess(FollowResponse response) {
                hideLoading();
                if (action == -1) {
                    followButton.setVisibility(View.VISIBLE);
                    followedButton.setVisibility(View.GONE);
                    showToast("已取消关注");
                } else {
                    followButton.setVisibility(View.GONE);
                    followedButton.setVisibility(View.VISIBLE);
                    showToast("关注成功");
                }
                // onEventMainThread handles this event by reloading page one.
                EventBusHelper.getInstance().post(new Holders.EmptyHolder14());
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                userApi.handleError(e);
            }

        });
    }

    @Override
    public String getPageName() {
        return "关注";
    }
}

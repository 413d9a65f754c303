/*
 * Shows one channel's feeds in a pull-to-refresh list and opens feed details or web pages when
 * items are tapped. The channel id and type come from the fragment arguments. loadHomeFeeds
 * fetches the first batch and totalCount, and pulling up calls loadMoreFeeds with a page number
 * derived from the adapter's item count. Refresh and load-more requests go through one Handler
 * with a 500 ms delay, and each callback ends its matching refresh or load-more animation.
 * homeResponse holds the last non-empty home result, which decides whether a failure shows the
 * error view and whether paging may go on.
 */
package com.sohu.sohulive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Feed;
import com.live.common.bean.FocusPicture;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.browsinghistory.listener.FeedClickListener;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.adapter.FeedListAdapter;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedHomeResponse;
import com.sohu.sohulive.response.FeedListResponse;

public class IndexListFragment extends BaseFragment implements FeedClickListener {

    /**
     * Page size sent with each load-more request, also used to turn the adapter's item count into
     * the next page number.
     */
    private static final int PAGE_SIZE = 15;
    Context context;

    @BindView(R.id.frag_index_rv)
    RecyclerView feedRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.hintview)
    View hintView;
    @BindView(R.id.empty_view)
    View emptyView;

    private Handler handler;
    FeedListAdapter feedAdapter;
    /**
     * Channel id parsed from the "ID" argument and sent with both the home and the list requests.
     */
    private long feedId;
    private byte feedType;
    private FeedHomeResponse homeResponse;
    /**
     * Total feed count reported by the server, updated by both home and list responses; load-more
     * stops once the adapter holds this many feeds.
     */
    private int totalCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_index_list, null);
        ButterKnife.bind(this, view);
        handler = new Handler();
        // The arguments must hold "ID" and "TYPE" as decimal strings. A non-numeric value throws
        // NumberFormatException, and so does a TYPE outside -128..127.
        feedId = Long.parseLong(getArguments().getString("ID"));
        feedType = Byte.parseByte(getArguments().getString("TYPE"));

        // Appends the channel id to the inherited tag, so channel 42 adds "+42" and fragments for
        // different channels get different tags.
        tag = tag + "+" + feedId;
        feedAdapter = new FeedListAdapter(feedType, getActivity());
        feedAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        feedRv.setLayoutManager(layoutManager);
        // The placeholder rows fill the list until the first home response arrives and
        // hidePlaceholder runs.
        showRvPlaceholder(feedRv, feedAdapter,R.layout.placeholder_item_feed);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The reload runs 500 ms after the pull; finishRefresh in the callback ends the
                // header animation.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadHomeFeeds();
                    }
                }, 500);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no feeds loaded there is nothing to page after, so the footer goes to its
                // no-more-data state without a request.
                if (feedAdapter.getFeedCount() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (feedAdapter.getFeedCount() >= totalCount) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    showToast("没有更多数据了...");
                    return;
                }

                int page;
                // Page number from the item count: 10 items gives 10/15+1+1 = 2, and 30 items
                // gives 30/15+1 = 3.
                if (feedAdapter.getItemCount() < PAGE_SIZE) {
                    page = feedAdapter.getItemCount() / PAGE_SIZE + 1 + 1;
                } else {
                    page = feedAdapter.getItemCount() / PAGE_SIZE + 1;
                }
                // Paging goes on only once a non-empty home response exists and the server total
                // still exceeds the loaded feeds. Otherwise the footer finishes and the
                // no-more-data toast is shown.
                if (homeResponse != null
                        && totalCount > feedAdapter.getFeedCount()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreFeeds(page);
                        }
                    }, 500);
                } else {
                    refreshLayout.finishLoadMore();
                    showToast("没有更多数据了...");
                }
            }
        });
        refreshLayout.setRefreshHeader(new BaseHeader(getActivity()));
        refreshLayout.setRefreshFooter(new BaseFooter(getActivity()));
        // Starts the first load at once, without the 500 ms delay used for pull-to-refresh.
        loadHomeFeeds();
        return view;

    }

    private void loadHomeFeeds() {
        userApi.getChannelFeedHome(feedId, new ResponseCallback<FeedHomeResponse>() {
            @Override
            public void onSuccess(FeedHomeResponse response) {
                // totalCount is taken from every successful response, including an empty one,
                // before the empty check.
                totalCount=response.feedCount;
                hideLoading();
                hidePlaceholder();
                finishRefresh();
                // An empty result clears the adapter and shows the empty view, but leaves
                // homeResponse at its previous value.
                if (response.feeds == null || response.feeds.size() == 0) {
                    feedAdapter.clearData();
                    showEmptyState();
                    return;
                }
                // Kept so that later failures leave the current list in place instead of showing
                // the error view, and so that load-more is allowed.
                homeResponse = response;
                feedAdapter.updateData(response.feeds, response.activitys);
                feedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                userApi.handleError(e);
                finishRefresh();
                // The error view appears only if no non-empty home response has arrived yet;
                // otherwise the existing list stays on screen.
                if (homeResponse == null) {
                    showErrorState();
                }
            }
        });
    }

    private void loadMoreFeeds(int page) {
        userApi.getChannelFeedList(feedId, page, PAGE_SIZE, new ResponseCallback<FeedListResponse>() {
            @Override
            public void onSuccess(FeedListResponse response) {
                hideLoading();
                totalCount=response.totalCount;
                // New feeds are appended, so getFeedCount grows toward totalCount with each page.
                feedAdapter.addFeeds(response.feeds);
                feedAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                userApi.handleError(e);
                // The footer is also finished on failure, so the user can pull up again to retry
                // the same page.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    private void showEmptyState() {
        showEmptyView(emptyView, R.drawable.ic_nothing_default, "暂无内容", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view hides it, shows the loading indicator and runs the
                // home request again.
                showLoading();
                emptyView.setVisibility(View.GONE);
                loadHomeFeeds();
            }
        });
    }

    private void showErrorState() {
        showErrorView(hintView, R.drawable.ic_error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry path as the empty view, but hides the error view instead.
                showLoading();
                hintView.setVisibility(View.GONE);
                loadHomeFeeds();
            }
        });
    }

    /**
     * A null feed is ignored. When the tapped image view is known it is passed to the detail
     * starter; otherwise the plain detail start is used.
     */
    @Override
    public void onFeedImageClick(int position, Feed feed, ImageView clickView) {
        if (feed == null) {
            return;
        }
        if (clickView == null) {
            FeedDetailStarter.startFeedDetail(getActivity(), feed.getId(), feed.getType());
        } else {
            FeedDetailStarter.startFeedDetailWithView(getActivity(), feed.getId(), feed.getType(), clickView);
        }
    }

    @Override
    public void onFeedClick(int position, Feed feed) {
        if (feed == null) {
            return;
        }
        FeedDetailStarter.startFeedDetail(getActivity(), feed.getId(), feed.getType());
    }

    /**
     * Opens the feed detail when the picture has both a nonzero feed id and a nonzero type, for
     * example id 7 with type 2. Otherwise it opens the picture's URL in AdActivity, and it does
     * nothing if the URL is null or empty. Uses the context stored in onAttach.
     */
    @Override
    public void onFocusPictureClick(int position, FocusPicture focusPicture) {
        if (focusPicture == null) {
            return;
        }
        String url = focusPicture.getUrl();
        String title = focusPicture.getTitle();
        // These locals shadow the fragment's feedId and feedType fields and hold only the
        // picture's values.
        long feedId = focusPicture.getFeedId();
        byte feedType = focusPicture.getFeedType();
        if (feedId != 0 && feedType != 0) {
            FeedDetailStarter.startFeedDetail(context, feedId, feedType);
        } else {
            if (!TextUtils.isEmpty(url)) {
                AdActivity.start(context, url, title);
            }
        }
    }
}

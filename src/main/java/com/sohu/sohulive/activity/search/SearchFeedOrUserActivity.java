/*
 * Shows search results for either users or feeds, chosen by an int extra set through start. The
 * first query uses the keyword from the intent; later queries take the trimmed text of the search
 * box, from the button or the IME search or enter key. Each query and each pull-to-refresh asks
 * for page 1 and installs a fresh adapter. Load-more works out the next page from how many items
 * are loaded and appends them to the same list. keyword, searchType, the feeds and users lists and
 * totalCount are shared between these callbacks. refreshFailView appears when page 1 comes back
 * empty or fails with nothing loaded, and tapping it repeats the query.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.SearchFeedResponse;
import com.sohu.sohulive.response.SearchUserResponse;

import java.util.List;

public class SearchFeedOrUserActivity extends BaseActivity {
    private static final String INTENT_SEARCH_STR_KEY = "INTENT_SEARCHSTR";
    private static final String INTENT_SEARCH_TYPE_KEY = "INTENT_SEARCHTYPE";
    public static final int TYPE_USER = 1;  // 搜索用户
    public static final int TYPE_FEED = 2;  // 搜索动态
    private static final int PAGE_SIZE = 15;    // 每页加载数量

    /**
     * searchType should be TYPE_USER or TYPE_FEED. With any other value, loadData and load-more do
     * nothing and no hint is set.
     */
    public static void start(Context context, String searchString, int searchType) {
        Intent intent = new Intent(context, SearchFeedOrUserActivity.class);
        intent.putExtra(INTENT_SEARCH_STR_KEY, searchString);
        intent.putExtra(INTENT_SEARCH_TYPE_KEY, searchType);
        context.startActivity(intent);
    }

    @BindView(R.id.searchtype_searchtext)
    EditText searchEt;
    @BindView(R.id.search_data_container_srl)
    SmartRefreshLayout searchDataContainerSrl;
    @BindView(R.id.search_data_rv)
    RecyclerView searchDataRv;
    @BindView(R.id.searchtype_fail)
    View refreshFailView;

    private String keyword;
    private int searchType;
    private SearchFeedAdapter feedAdapter;
    private SearchUserAdapter userAdapter;
    private List<Feed> feeds;
    private List<User> users;
    /**
     * Total hit count reported by the last page-1 response. Load-more compares it with the
     * adapter's item count to decide whether another page exists.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_feed_or_user);
        // Binding must come first, because initViews and initData use the bound fields, and
        // initData also starts the first request.
        ButterKnife.bind(this);
        initViews();
        initData();
        findViewById(R.id.searchtype_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.searchtype_searchbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is re-read from the box. A blank box gives an empty string, which is
                // still sent.
                keyword = getSearchKeyword();
                showLoading();
                loadData(false);
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null event, so the null check must come before
                // reading the key code. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    keyword = getSearchKeyword();
                    showLoading();
                    loadData(false);
                    hideSoftKeyboard();
                    return true;
                }
                return false;
            }
        });
        // Retrying reuses the current keyword, not whatever is now typed in the box.
        refreshFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadData(false);
            }
        });
    }

    private void initViews() {
        LinearLayoutManager layoutManager  = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchDataRv.setLayoutManager(layoutManager);
        searchDataContainerSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Passing true makes the success path close the refresh header. Non-refresh loads
                // rely on showLoading instead.
                loadData(true);
            }
        });
        searchDataContainerSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (searchType == TYPE_FEED) {
                    loadMoreFeeds();
                } else if (searchType == TYPE_USER) {
                    loadMoreUsers();
                }
            }
        });
        searchDataContainerSrl.setRefreshHeader(new BaseHeader(SearchFeedOrUserActivity.this));
        searchDataContainerSrl.setRefreshFooter(new BaseFooter(SearchFeedOrUserActivity.this));
    }

    private void initData() {
        keyword = getIntent().getStringExtra(INTENT_SEARCH_STR_KEY);
        // A missing extra gives 0, which matches neither search type.
        searchType = getIntent().getIntExtra(INTENT_SEARCH_TYPE_KEY, 0);
        if (searchType == TYPE_FEED) {
            searchEt.setHint("搜索内容");
        } else if (searchType == TYPE_USER) {
            searchEt.setHint("搜索用户");
        }
        showLoading();
        loadData(false);
    }

    private void loadData(boolean isRefresh) {
        // The failure view is hidden before every request, so a retry starts from a clean screen.
        refreshFailView.setVisibility(View.GONE);
        if (searchType == TYPE_USER) {
            searchUsers(isRefresh);
        } else if (searchType == TYPE_FEED) {
            searchFeeds(isRefresh);
        }
    }

    private void searchUsers(final boolean isRefresh) {
        // Always page 1. On success the returned list replaces users, and the new adapter shows it
        // from the start.
        networkManager.searchUsers(keyword, 1, PAGE_SIZE, new ResponseCallback<SearchUserResponse>() {
            @Override
            public void onSuccess(SearchUserResponse response) {
                hideLoading();
                users = response.getUsers();
                totalCount = response.getTotalCount();
                if (users == null || users.size() == 0) {
                    refreshFailView.setVisibility(View.VISIBLE);
                } else {
                    showUsers(users);
                }
                // Success only closes the refresh header on a pull-to-refresh, but failure closes
                // it in every case.
                if (isRefresh) {
                    searchDataContainerSrl.finishRefresh(400);
                }
            }
            @Override
            public void onFailure(BaseException error) {
                hideLoading();
                networkManager.showApiError(error);
                // On failure the empty view appears only when nothing was loaded before, so
                // earlier results stay on screen.
                if (users == null || users.size() == 0) {
                    refreshFailView.setVisibility(View.VISIBLE);
                }
                searchDataContainerSrl.finishRefresh(400);
            }
        });
    }

    private void searchFeeds(final boolean isRefresh) {
        networkManager.searchFeeds(keyword, 1, PAGE_SIZE, new ResponseCallback<SearchFeedResponse>() {
            @Override
            public void onSuccess(SearchFeedResponse response) {
                hideLoading();
                feeds = response.getFeeds();
                totalCount = response.getTotalCount();
                if (feeds == null || feeds.size() == 0) {
                    refreshFailView.setVisibility(View.VISIBLE);
                } else {
                    showFeeds(feeds);
                }
                if (isRefresh) {
                    searchDataContainerSrl.finishRefresh(400);
                }
            }
            @Override
            public void onFailure(BaseException error) {
                hideLoading();
                networkManager.showApiError(error);
                if (feeds == null || feeds.size() == 0) {
                    refreshFailView.setVisibility(View.VISIBLE);
                }
                searchDataContainerSrl.finishRefresh(400);
            }
        });
    }

    // 显示feed
    private void showFeeds(List<Feed> feeds) {
        // A new adapter is built for every page-1 result. loadMoreFeeds later appends to this same
        // list object and then calls notifyDataSetChanged.
        feedAdapter = new SearchFeedAdapter(this, keyword, feeds);
        feedAdapter.setOnItemClickListener(new SearchFeedAdapter.ItemClickListener() {
            @Override
            public void onItemClick(long feedId, byte feedType) {
                FeedDetailStarter.startFeedDetail(SearchFeedOrUserActivity.this, feedId, feedType);
            }
        });
        searchDataRv.setAdapter(feedAdapter);
    }

    // 显示用户
    private void showUsers(List<User> users) {
        userAdapter = new SearchUserAdapter(this, users, keyword);
        userAdapter.setOnItemClickListener(new SearchUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(long userId) {
                // The byte argument is passed unchanged to HomePageActivity.start.
                HomePageActivity.start(SearchFeedOrUserActivity.this, userId, (byte) 2);
            }
        });
        searchDataRv.setAdapter(userAdapter);
    }

    private void loadMoreUsers() {
        // Until a first page has loaded there is nothing to extend, so the footer is closed at
        // once.
        if (users == null || userAdapter == null) {
            searchDataContainerSrl.finishLoadMore(400);
            return;
        }
        int users_count = userAdapter.getItemCount();
        // The adapter count, not the list size, is compared with the total. With 30 loaded and a
        // total of 30, the "no more data" toast is shown.
        if (users_count >= totalCount) {
            showText("没有更多数据了...");
            searchDataContainerSrl.finishLoadMore(400);
        } else {
            // Next page is the number of pages already loaded plus one. For example, 15 users
            // gives ceil(1.0)+1 = 2, and 20 users gives ceil(1.33)+1 = 3.
            int page = (int) (Math.ceil(users.size() / (double)PAGE_SIZE) + 1);
            networkManager.searchUsers(
                    keyword,
                    page,
                    PAGE_SIZE,
                    new ResponseCallback<SearchUserResponse>() {
                        @Override
                        public void onSuccess(SearchUserResponse response) {
                            hideLoading();
                            // New users are appended to the list the adapter was built with, then
                            // the whole adapter is redrawn.
                            users.addAll(response.getUsers());
                            userAdapter.notifyDataSetChanged();
                            searchDataContainerSrl.finishLoadMore(400);
                        }
                        @Override
                        public void onFailure(BaseException error) {
                            hideLoading();
                            networkManager.showApiError(error);
                            if (users == null) {
                                refreshFailView.setVisibility(View.VISIBLE);
                            }
                            searchDataContainerSrl.finishLoadMore(400);
                        }
                    }
            );
        }
    }

    private void loadMoreFeeds() {
        if (feeds == null || feedAdapter == null) {
            searchDataContainerSrl.finishLoadMore(400);
            return;
        }
        int feeds_count = feedAdapter.getItemCount();
        if (feeds_count >= totalCount) {
            showText("没有更多数据了...");
            searchDataContainerSrl.finishLoadMore(400);
        } else {
            // The +1 sits inside ceil here, which gives the same result as in loadMoreUsers. For
            // example, 15 feeds gives ceil(2.0) = 2, and 20 feeds gives ceil(2.33) = 3.
            int page = (int) (Math.ceil((feeds.size() / (double)PAGE_SIZE) + 1));
            networkManager.searchFeeds(
                    keyword,
                    page,
                    PAGE_SIZE,
                    new ResponseCallback<SearchFeedResponse>() {
                        @Override
                        public void onSuccess(SearchFeedResponse response) {
                            hideLoading();
                            feeds.addAll(response.getFeeds());
                            feedAdapter.notifyDataSetChanged();
                            searchDataContainerSrl.finishLoadMore(400);
                        }
                        @Override
                        public void onFailure(BaseException error) {
                            hideLoading();
                            networkManager.showApiError(error);
                            if (feeds == null) {
                                refreshFailView.setVisibility(View.VISIBLE);
                            }
                            searchDataContainerSrl.finishLoadMore(400);
                        }
                    }
            );
        }
    }

    private String getSearchKeyword() {
        // Surrounding spaces are removed, so "  cat " becomes "cat".
        return searchEt.getText().toString().trim();
    }
}

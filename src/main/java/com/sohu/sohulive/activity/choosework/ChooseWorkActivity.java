/*
 * Lets a logged-in user tick works from their own feed list and hands at least two of them to
 * album creation. Feeds passed in through the intent seed a WorkList, which ChooseWorkAdapter
 * shows in a vertical RecyclerView. Later pages come from the network on load-more and are
 * appended to that same WorkList. When the done button is pressed, the WorkList's checked flags
 * are read back to build the selection. Two event types close the screen.
 */
package com.sohu.sohulive.activity.choosework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.event.Holders;
import com.live.common.widget.list.BaseFooter;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.createalbum.CreateAlbumActivity;
import com.sohu.sohulive.base.adapter.BaseItemAdapter.ListItem;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FeedListResponse;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseWorkActivity extends BaseActivity {
    /**
     * Holds the last page response; its totalCount caps further loading, and the field stays null
     * until the first page arrives.
     */
    private FeedListResponse feedResponse;
    private ChooseWorkAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private User user;
    private ArrayList<Feed> selectedFeeds;

    private WorkList workList;
    /**
     * Upper bound on items to load, read from the intent; with the default 0 no page is ever
     * requested, because any item count is at least 0.
     */
    private int collectionSize = 0;

    /**
     * Packs the feeds and size under the same keys that readIntentData reads back.
     */
    public static void start(Context context, ArrayList<Feed> feeds, int size) {
        Intent intent = new Intent(context, ChooseWorkActivity.class);
        intent.putParcelableArrayListExtra("edit_collection_data", feeds);
        intent.putExtra("edit_collection_data_size", size);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(Holders.EmptyHolder1 event) {
        finish();
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder11 event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_work);
        // Intent data must be read before initViews, which builds the WorkList from selectedFeeds.
        // checkUser runs last, so a missing user opens SMS login and closes this screen.
        readIntentData();
        initViews();
        checkUser();
    }

    private void checkUser() {
        user = userManager.getUser();
        if (user == null) {
            LoginBySmsActivity.start(this);
            finish();
        }
    }

    private void readIntentData() {
        selectedFeeds = getIntent().getParcelableArrayListExtra("edit_collection_data");
        collectionSize = getIntent().getIntExtra("edit_collection_data_size", 0);
        // A missing extra becomes an empty list so the WorkList constructor can iterate it.
        if (selectedFeeds == null) {
            selectedFeeds = new ArrayList<>();
        }
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        setTitle("选择作品");
        initRightButton();
        addBackBtn();
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.choose_work_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        workList = new WorkList(selectedFeeds);
        adapter = new ChooseWorkAdapter(this, workList);
        recyclerView.setAdapter(adapter);

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMore();
            }
        });
        refreshLayout.setRefreshHeader(new BaseHeader(this));
        // Pull-to-refresh is off; only the footer's load-more path fetches data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new BaseFooter(this));
    }

    protected void loadMore() {

        // Stops once the list holds as many items as the server reported in its last response.
        if (feedResponse != null && workList.getItemCount() >= feedResponse.totalCount) {
            showText("没有更多数据了...");
            refreshLayout.finishLoadMore(400);
        } else {
            if (workList.getItemCount() >= collectionSize) {
                showText("没有更多数据了...");
                refreshLayout.finishLoadMore(400);
                return;
            }
            // Page size is 10 and pages start at 1, e.g. 23 items give 23 / 10 + 1 = 3.
            int page = adapter.getItemCount() / 10 + 1;
            networkManager.getUserFeedsWithTypes(user.getId(), (byte) 3, page, 10, new ResponseCallback<FeedListResponse>() {
                @Override
                public void onSuccess(FeedListResponse feedResponse) {
                    ChooseWorkActivity.this.feedResponse = feedResponse;
                    appendFeeds(feedResponse);
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onFailure(BaseException e) {
                    networkManager.handleError(e);
                    refreshLayout.finishLoadMore(400);
                }
            });
        }
    }

    /**
     * 向集合中新增数据
     */
    private void appendFeeds(FeedListResponse response) {
        if (workList != null) {
            ArrayList<Feed> list = (ArrayList<Feed>) response.feeds;
            LinkedList<ListItem> preList = new LinkedList<>();
            // New ids continue from the current count, e.g. 20 items and a page of 10 feeds give
            // ids 20 to 29, each with view type 0 and unchecked.
            int temp = workList.getItemCount();
            for (int i = temp; i < list.size() + temp; i++) {
                preList.add(new WorkItem(i, 0, false, list.get(i - temp)));
            }
            // 添加数据到集合中
            workList.setItems(preList);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRightButton() {
        TextView textView = getRightTextView();
        textView.setText("完成");
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.R1));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fewer than two ticked works the screen shows a toast and stays put;
                // otherwise the ticked feeds go to album creation in list order.
                if (workList.getSelectedFeeds().size() < 2) {
                    showText("请至少选择两个作品");
                    return;
                }
                CreateAlbumActivity.start(ChooseWorkActivity.this, workList.getSelectedFeeds());
            }
        });

    }

    @Override
    public String getPageName() {
        return "选择合辑";
    }
}

/*
 * Shows the signed-in user's purchased collections as a paged list fetched through
 * getCoinOrderList, ten orders per page. loadArguments and onRefresh request page one and, through
 * setupAdapter, replace both the PurchaseListAdapter and the PurchaseRecordAdapter that wraps it.
 * onLoadMore requests the next page, and appendOrders adds its orders to the same
 * PurchaseListAdapter. lastResponse keeps the most recent successful response; its totalCount
 * decides when paging stops and is passed to totalCountListener so the host can show it. An empty
 * first page shows the empty view, and a failure shows the error view only if nothing has loaded
 * yet.
 */
package com.sohu.sohulive.activity.purchaserecord;

import android.os.Bundle;
import android.view.View;

import com.live.common.bean.UserOrder;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.mywork.CollectionCountListener;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.base.adapter.ItemClickListener;
import com.sohu.sohulive.base.fragment.BaseListFragment;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.PurchaseRecordResponse;

import java.util.ArrayList;
import java.util.LinkedList;

public final class CollectionListFragment extends BaseListFragment {
    /**
     * Orders requested per page, and also the divisor that turns the number of shown rows into the
     * next page number.
     */
    private static final int PAGE_SIZE = 10;


    private long userId;
    private ArrayList<UserOrder> userOrders;
    private CollectionCountListener totalCountListener;
    /**
     * Item list behind recordAdapter; it stays null until the first non-empty page arrives, and
     * onLoadMore treats null as nothing to page.
     */
    private PurchaseListAdapter itemList;
    /**
     * Latest successful response; null means no page has loaded yet, which decides whether a
     * failure replaces the screen with the error view.
     */
    private PurchaseRecordResponse lastResponse;
    private PurchaseRecordAdapter recordAdapter;

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        // Starts with an empty list so getOrderList has something to wrap before any page has
        // loaded.
        userOrders = new ArrayList<>();
    }

    /**
     * Initial load: shows the activity's loading indicator, fetches page one and, on success,
     * reports the total and then either shows the empty view or builds the adapters.
     */
    @Override
    protected void loadArguments() {
        baseActivity.showLoading();
        userApi.getCoinOrderList(1, PAGE_SIZE, new ResponseCallback<PurchaseRecordResponse>() {
            @Override
            public void onSuccess(PurchaseRecordResponse data) {
                baseActivity.hideLoading();
                lastResponse = data;
                // The listener may not be set yet, so it is checked before the total is reported.
                if (totalCountListener != null) {
                    totalCountListener.onCountChanged(data.totalCount);
                }

                if (data.userOrderList == null || data.userOrderList.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                    setupAdapter(data);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                baseActivity.hideLoading();
                userApi.handleError(exception);
                // Content that has already loaded stays visible on failure; only a failure with
                // nothing loaded switches to the error view.
                if (lastResponse == null) {
                    showError();
                }
            }
        });
    }

    /**
     * Stops paging when nothing is loaded or the list already holds totalCount items, for example
     * 20 loaded of a total of 20. Otherwise it fetches the next page and appends it.
     */
    @Override
    protected void onLoadMore() {
        if (itemList == null || lastResponse == null || itemList.getItemCount() >= lastResponse.totalCount) {
            showLoading("没有更多数据了...");
            // The load-more state is closed on this path as well, so the footer is released even
            // when no request is made.
            refreshLayout.finishLoadMore(400);
        } else {
            // The page number follows from the rows already shown: 10 rows give 10 / 10 + 1 = 2,
            // and 20 rows give page 3.
            int _pageIndex = (recordAdapter.getItemCount() / PAGE_SIZE) + 1;

            userApi.getCoinOrderList(_pageIndex, PAGE_SIZE, new ResponseCallback<PurchaseRecordResponse>() {
                @Override
                public void onSuccess(PurchaseRecordResponse data) {
                    baseActivity.hideLoading();
                    // Replacing lastResponse updates the totalCount that the next onLoadMore
                    // compares against.
                    lastResponse = data;
                    totalCountListener.onCountChanged(data.totalCount);
                    showContent();
                    appendOrders(data);
                    refreshLayout.finishLoadMore(400);
                }

                @Override
                public void onFailure(BaseException exception) {
                    baseActivity.hideLoading();
                    userApi.handleError(exception);
                    if (lastResponse == null) {
                        showError();
                    }
                    refreshLayout.finishLoadMore(400);
                }
            });
        }
    }

    /**
     * Pull-to-refresh reloads page one and rebuilds the adapters from it, which discards pages
     * appended earlier. finishRefresh runs on both success and failure, so the refresh indicator
     * ends either way.
     */
    @Override
    protected void onRefresh() {
        userApi.getCoinOrderList(1, PAGE_SIZE, new ResponseCallback<PurchaseRecordResponse>() {
            @Override
            public void onSuccess(PurchaseRecordResponse data) {
                refreshLayout.finishRefresh(400);
                lastResponse = data;
                totalCountListener.onCountChanged(lastResponse.totalCount);
                if (data.userOrderList == null || data.userOrderList.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                    setupAdapter(data);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                baseActivity.hideLoading();
                userApi.handleError(exception);
                refreshLayout.finishRefresh(400);
            }
        });
    }


    /**
     * Builds a new item list from the response and installs a new PurchaseRecordAdapter on the
     * RecyclerView, so earlier items are dropped. The cast requires the response list to be an
     * ArrayList at runtime.
     */
    private void setupAdapter(final PurchaseRecordResponse data) {
        userOrders = (ArrayList<UserOrder>) data.userOrderList;
        itemList = new PurchaseListAdapter(userOrders);
        recordAdapter = new PurchaseRecordAdapter(baseActivity, itemList,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // The clicked position indexes itemList directly, because recordAdapter
                        // counts its rows from that same list. The order's feed id and type then
                        // open the feed detail.
                        UserOrder order = ((PurchaseRecordItem) itemList.getItem(position)).getOrder();
                        FeedDetailStarter.startFeedDetail(baseActivity, order.feedId, order.type.byteValue());
                    }
                });
        recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Appends one page to the existing item list and numbers the new items after those already
     * held. With 10 items and a page of 10 orders, the new ids are 10 to 19, and id i wraps order
     * i - 10.
     */
    private void appendOrders(final PurchaseRecordResponse data) {
        if (itemList != null) {
            ArrayList<UserOrder> userOrders = (ArrayList<UserOrder>) data.userOrderList;
            LinkedList<BaseItemAdapter.ListItem> orderItems = new LinkedList<BaseItemAdapter.ListItem>();
            int itemCount = itemList.getItemCount();
            for (int i = itemCount; i < userOrders.size() + itemCount; i++) {
                orderItems.add(new PurchaseRecordItem(i, 0, userOrders.get(i - itemCount)));
            }
            // setItems appends rather than replaces, and the RecyclerView is then told to redraw
            // every row.
            itemList.setItems(orderItems);
        }
        recordAdapter.notifyDataSetChanged();
    }


    /**
     * Returns the live item list once a page has loaded. Before that, it builds a new, separate
     * list from userOrders, so items added to that list never reach the RecyclerView.
     */
    public PurchaseListAdapter getOrderList() {
        if (itemList != null) {
            return itemList;
        } else {
            return new PurchaseListAdapter(userOrders);
        }
    }


    /**
     * Receives totalCount after each successful load. loadArguments tolerates the listener being
     * unset, but the refresh and load-more callbacks call it directly.
     */
    public void setTotalCountListener(CollectionCountListener totalCountListener) {
        this.totalCountListener = totalCountListener;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Adds a tip about paid content after the base class has shown the empty view.
     */
    @Override
    protected void showEmpty() {
        super.showEmpty();
        emptyViewTips.setText("去看看你感兴趣的付费内容，收获更多！");
    }

    @Override
    public String getPageName() {
        return "购买记录_合辑";
    }
}

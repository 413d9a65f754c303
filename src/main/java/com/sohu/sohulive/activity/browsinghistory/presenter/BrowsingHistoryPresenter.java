/*
 * Loads the user's browsing history one page at a time from UserApi and pushes results into the
 * attached view. attachView must come before any load, because the callbacks call the view
 * directly. loadFeeds either replaces or appends the list and records the server's total count.
 * loadMore only appends, and it reports failures with showError instead of the empty state.
 */
package com.sohu.sohulive.activity.browsinghistory.presenter;

import com.sohu.sohulive.activity.browsinghistory.contract.BrowsingHistoryContract;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.BrowsingHistoryResponse;

public class BrowsingHistoryPresenter implements BrowsingHistoryContract.Presenter {

    /**
     * Sent as the page size on every request, whatever the caller passes.
     */
    public static final int PAGE_SIZE = 15;

    private BrowsingHistoryContract.View2 view;
    private UserApi api;
    private int page = 1;
    /**
     * Holds the total from the last non-null loadFeeds response or from setTotalCount; it is 0
     * until then.
     */
    private int totalCount;

    public BrowsingHistoryPresenter(UserApi api) {
        this.api = api;
    }

    @Override
    public void attachView(BrowsingHistoryContract.View2 v) {
        view = v;
    }

    @Override
    public void loadFeeds(int type, int page, final boolean append) {
        api.getBrowsingHistory(page, PAGE_SIZE, new ResponseCallback<BrowsingHistoryResponse>() {
            @Override
            public void onSuccess(BrowsingHistoryResponse data) {
                // A null response is treated as no history rather than as a failure.
                if (data == null) {
                    view.showEmpty();
                } else {
                    // Only this path updates the total; loadMore leaves it unchanged.
                    totalCount = data.getTotalCount();
                    if (append) {
                        view.appendFeeds(data.getFeeds());
                    } else {
                        view.showFeeds(data.getFeeds());
                    }
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // The API error is shown first, then the view falls back to its empty state.
                api.showApiError(e);
                view.showEmpty();
            }
        });
    }

    @Override
    public void loadMore(int type, int page) {
        // The second argument is used as the page number.
        api.getBrowsingHistory(page, PAGE_SIZE, new ResponseCallback<BrowsingHistoryResponse>() {
            @Override
            public void onSuccess(BrowsingHistoryResponse data) {
                if (data == null) {
                    view.showEmpty();
                } else {
                    view.appendFeeds(data.getFeeds());
                }
            }

            @Override
            public void onFailure(BaseException e) {
                api.showApiError(e);
                view.showError();
            }
        });
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

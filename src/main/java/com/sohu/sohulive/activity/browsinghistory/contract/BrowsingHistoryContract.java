/*
 * Pairs a browsing-history presenter with its view. The presenter loads pages of feeds and keeps a
 * total count, and the view shows the list, appends to it, or shows an empty or error state.
 */
package com.sohu.sohulive.activity.browsinghistory.contract;

import com.sohu.sohulive.activity.mvp.BaseView;
import com.sohu.sohulive.activity.mvp.ViewMarker;

import java.util.List;

public interface BrowsingHistoryContract {

    interface Presenter extends ViewMarker<View2> {

        void attachView(View2 view);

        void loadFeeds(int type, int page, boolean refresh);

        void loadMore(int page, int pageSize);

        int getTotalCount();
    }

    interface View2<D> extends BaseView<Presenter> {

        void showFeeds(List<D> list);

        void showEmpty();

        void showError();

        void appendFeeds(List<D> list);
    }

}

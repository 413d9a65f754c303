/*
 * Shows the user's question list in a fragment whose pull-refresh list is bound in init. The
 * command supplies the adapter and, through setRecyclerView, a boundary position that turns the
 * list into a two-column grid after the full-width rows. Refresh completion is passed to the
 * command, and refreshComplete ends a running refresh on request.
 */
package com.sohu.que_ans.view;

import android.support.annotation.ae;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.view.fragment.FragmentSuperView;
import com.sohu.que_ans.presenter.adapter.RecommendMasterAdapter;
import com.sohu.que_ans.presenter.command.MyQuestionCommand;
import com.sohu.que_ans.view.vu.MyQuestionVu;
import com.sohu.que_ans.widget.SpacesItemDecoration;
import com.sohu.que_ans.widget.customrecyclerview.WSRecyclerView;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseRecyclerAdapter;

/**
 * 我的提问view
 */
public class MyQuestionView extends FragmentSuperView<MyQuestionCommand> implements MyQuestionVu
        , WSRecyclerView.OnRefreshCompleteListener {
    private WSRecyclerView mRecyclerView;
    private SpacesItemDecoration spacesItemDecoration;

    @Override
    protected int getLayoutRes() {
        return R.layout.question_list_layout;
    }


    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        View view = getView();
        if (view != null) {
            mRecyclerView = view.findViewById(R.id.qa_lv);
            mRecyclerView.setOnRefreshCompleteListener(this);
        }
    }


    /**
     * Converts dp to pixels as dp * densityDpi / 160 with integer division, so fractions are
     * dropped. 10 dp at 480 dpi gives 30 px, and 3 dp at 240 dpi gives 4 rather than 4.5.
     */
    private int getPixelsFromDp(int spaceDp) {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        return spaceDp * mDisplayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }


    @Override
    public void setRecommendAdapter(RecommendMasterAdapter mRecommendAdapter) {

    }


    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View getHeaderView() {
        // The header handed out is the list's pull-refresh view.
        return mRecyclerView.getRefreshView();
    }

    @Override
    public void onRefreshComplete() {
        getCommand().onRefreshComplete();
    }

    @Override
    public void refreshComplete() {
        // Calls refreshComplete on the list only while a refresh is running.
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * @param position RecyclerView中分界线的位置
     */
    @Override
    public void setRecyclerView(final int position) {
        // Uses a two-span grid. With position 0, items 0 to 2 span the full width and items from 3
        // pair up. Otherwise items up to position + 1 are full width; for position 4, items 0 to 5
        // are full width and items 6 and 7 share a row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position2) {
                if (position == 0) {
                    return position2 > 2 ? 1 : 2;
                }
                return position2 > position + 1 ? 1 : 2;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Drops the previous call's decoration first, so spacing doesn't stack across calls.
        if (spacesItemDecoration != null) {
            mRecyclerView.removeItemDecoration(spacesItemDecoration);
        }
        spacesItemDecoration = new SpacesItemDecoration(getActivity(), 30, 24, position);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }

}

/*
 * Shows the user's question list in a pull-to-refresh recycler under the control of
 * MyQuestionCommand. init binds the recycler and registers for refresh-complete events, which go
 * to the command. The command then attaches the adapter and calls setRecyclerView to set up a
 * two-column grid with full-width leading rows. refreshComplete lets the command close the refresh
 * header.
 */
package com.sohu.que_ans.qapresenter.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.widget.customrecyclerview.WSRecyclerView;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentSuperView;
import com.sohu.que_ans.qapresenter.presenter.adapter.RecommendMasterAdapter;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionCommand;
import com.sohu.que_ans.qapresenter.view.vu.MyQuestionVu;
import com.sohu.que_ans.qapresenter.widget.SpacesItemDecoration;

public class MyQuestionView extends FragmentSuperView<MyQuestionCommand> implements
        WSRecyclerView.OnRefreshCompleteListener,MyQuestionVu {

    private WSRecyclerView mRecyclerView;
    private SpacesItemDecoration spacesItemDecoration;

    @Override
    protected int getLayoutRes() {
        return R.layout.question_list_layout;
    }

    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        View view = getView();
        // Without an inflated root, mRecyclerView stays null and every later call on it would
        // fail.
        if (view == null) {
            return;
        }
        // 获取界面中的布局对象
        mRecyclerView = (WSRecyclerView) view.findViewById(R.id.qa_lv);
        mRecyclerView.setOnRefreshCompleteListener(this);
    }

    /**
     * Converts dp to pixels using the display density: DP * densityDpi / 160, with integer
     * division. For example, 10dp at 480 dpi gives 30 pixels.
     */
    private int getPixelsFromDp(int DP){
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDPI = dm.densityDpi;
        return DP * densityDPI / 160;
    }

    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns the recycler's pull-to-refresh header view.
     */
    @Override
    public View getHeaderView() {
        // 获取下拉刷新view
        return mRecyclerView.getRefreshView();
    }

    @Override
    public void setRecommendAdapter(RecommendMasterAdapter adapter) {

    }
    @Override
    public void onRefreshComplete() {
        getCommand().onRefreshComplete();
    }


    /**
     * Only closes the refresh header when a refresh is showing, so extra calls do nothing.
     */
    @Override
    public void refreshComplete() {
        if (mRecyclerView.isRefreshing()) {
            mRecyclerView.finishRefresh();
        }
    }

    /**
     * Builds a two-column vertical grid whose first rows span both columns, then replaces any
     * earlier spacing decoration so that the offsets don't add up.
     */
    @Override
    public void setRecyclerView(final int headerCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With headerCount 0, positions 0 to 2 are full width. Otherwise positions 0 to
                // headerCount+1 are: headerCount 2 makes positions 0 to 3 full width and pairs up
                // from position 4. Counts 0 and 1 both give three full-width rows.
                if (headerCount == 0) {
                    if (position <= 2) {
                        return 2;
                    } else
                        return 1;
                }
                if (position <= headerCount + 1) {
                    return 2;
                } else
                    return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);


        if (spacesItemDecoration != null)
            mRecyclerView.removeItemDecoration(spacesItemDecoration);
        spacesItemDecoration = new SpacesItemDecoration(getActivity(), 30, 24, headerCount);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }

}

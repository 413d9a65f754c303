/*
 * Shows the current user's answers in a fragment and switches between the answer list, an empty
 * view, and a prompt view shown when the question feature is not opened. init binds all views once
 * and starts the list as a single column. The command can then fill it through initListView, turn
 * it into a two-column grid through setRecyclerViewStyle, and call setEmptyView after a load to
 * choose which of the three views is visible. Refresh completion goes both ways: the list reports
 * it to the command through onRefreshComplete, and the command ends a running refresh through
 * refreshComplete.
 */
package com.sohu.que_ans.view;

import android.support.annotation.ae;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.view.fragment.FragmentSuperView;
import com.sohu.que_ans.presenter.command.MyAnswerCommand;
import com.sohu.que_ans.view.vu.MyAnswerVu;
import com.sohu.que_ans.widget.SpacesItemDecoration;
import com.sohu.que_ans.widget.customrecyclerview.PullRefreshLoadView;
import com.sohu.que_ans.widget.customrecyclerview.WSRecyclerView;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 我的回答view
 */
public class MyAnswerView extends FragmentSuperView<MyAnswerCommand> implements View.OnClickListener
        , MyAnswerVu, WSRecyclerView.OnRefreshCompleteListener {

    /**
     * Status value that means the user has opened the feature. setEmptyView compares the user's
     * status byte with it, and any other value, 0 included, counts as not opened.
     */
    private static final byte QA_IS_OPENED = 1;
    private WSRecyclerView lvMyAnswer;
    private LinearLayoutManager layoutManager;
    private View qaNotOpenView;
    private TextView tvOpenQa;
    private View emptyView;
    private SpacesItemDecoration spacesItemDecoration;


    @Override
    protected int getLayoutRes() {
        return R.layout.answer_list_layout;
    }

    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        View view = getView();
        if (view != null) {
            emptyView = view.findViewById(R.id.empty_view);
            // Both overlay views are made to fill the parent RelativeLayout, so whichever one
            // setEmptyView shows takes the full list area.
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            qaNotOpenView = view.findViewById(R.id.not_open_qa);
            qaNotOpenView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            tvOpenQa = qaNotOpenView.findViewById(R.id.open_qa_tv);
            tvOpenQa.setOnClickListener(this);
            lvMyAnswer = view.findViewById(R.id.qa_lv);
            // The list starts as a single column; setRecyclerViewStyle may later replace this
            // manager with a grid.
            layoutManager = new LinearLayoutManager(getActivity());
            lvMyAnswer.setLayoutManager(layoutManager);
            lvMyAnswer.setOnRefreshCompleteListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        if(v == tvOpenQa){
        }
    }


    /**
     * @param position
     *            分界线到第几项
     */
    @Override
    public void setRecyclerViewStyle(final int position) {
        // Uses a two-span vertical grid. Items up to position + 1 take both spans and later items
        // take one each, so they pair up. For position 3, items 0 to 4 are full width and items 5,
        // 6 and onward sit two per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position2) {
                return position2 > position && position2 != position + 1 ? 1 : 2;
            }
        });
        lvMyAnswer.setLayoutManager(manager);
        // Removes the decoration added by a previous call first, so repeated calls don't stack
        // spacing on the same list.
        if (spacesItemDecoration != null) {
            lvMyAnswer.removeItemDecoration(spacesItemDecoration);
        }
        spacesItemDecoration = new SpacesItemDecoration(getActivity(), 20, 24, position);
        lvMyAnswer.addItemDecoration(spacesItemDecoration);
    }

    @Override
    public void initListView(BaseRecyclerAdapter adapter) {
        lvMyAnswer.setAdapter(adapter);
    }

    @Override
    public PullRefreshLoadView getRefreshView() {
        return lvMyAnswer.getRefreshView();
    }

    @Override
    public void showOpenQaView() {
        qaNotOpenView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        qaNotOpenView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAnswerView() {
        lvMyAnswer.setVisibility(View.VISIBLE);
        qaNotOpenView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideAnswerView() {
        lvMyAnswer.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView(List<Question> myAnswerList) {
        // 判断开通
        User myUserInfo = getCommand().getUserInfo();
        // With no user info the method only logs and leaves every view's visibility as it was.
        if (myUserInfo == null) {
            Log.d("MyAnswerFragment", "myUserInfo is null");
        } else {
            byte status = myUserInfo.getQuestionStatus();
            // A null list is treated the same as an empty one.
            if (myAnswerList == null || myAnswerList.isEmpty()) {
                if (status != QA_IS_OPENED) {
                    showOpenQaView();
                } else {
                    showEmptyView();
                }
                // The list is hidden in both empty cases, so only the prompt or the empty view
                // remains.
                hideAnswerView();
            } else {
                showAnswerView();
            }
        }
    }

    @Override
    public void refreshComplete() {
        // Calls refreshComplete on the list only while a pull-refresh is running.
        if (lvMyAnswer.isRefreshing()) {
            lvMyAnswer.refreshComplete();
        }
    }

    @Override
    public void onRefreshComplete() {
        // Passes the list's own completion callback on to the command.
        getCommand().onRefreshComplete();
    }
}

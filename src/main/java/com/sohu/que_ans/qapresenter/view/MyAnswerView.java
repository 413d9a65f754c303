/*
 * Binds the current user's answer list to a pull-to-refresh recycler and switches among three
 * screen states: the list, a prompt to turn Q&A on, and an empty placeholder. init must run first,
 * because it binds every widget that the other methods use. After that the MyAnswerCommand drives
 * the view through the MyAnswerVu calls: it attaches the adapter, sets the two-column grid through
 * setRecyclerViewStyle, and passes the loaded list to setEmptyView, which chooses the state. The
 * end of a pull-to-refresh is forwarded back to the command, and the command closes the spinner
 * through refreshComplete.
 */
package com.sohu.que_ans.qapresenter.view;

import android.support.annotation.NonNull;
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
import com.live.common.widget.customrecyclerview.PullRefreshLoadView;
import com.live.common.widget.customrecyclerview.WSRecyclerView;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentSuperView;
import com.sohu.que_ans.qapresenter.presenter.command.MyAnswerCommand;
import com.sohu.que_ans.qapresenter.view.vu.MyAnswerVu;
import com.sohu.que_ans.qapresenter.widget.SpacesItemDecoration;

import java.util.List;

public class MyAnswerView extends FragmentSuperView<MyAnswerCommand>
        implements View.OnClickListener, WSRecyclerView.OnRefreshCompleteListener, MyAnswerVu {
    /**
     * Value of User.getQuestionStatus() that setEmptyView treats as Q&A switched on; any other
     * value, 0 included, shows the prompt to turn Q&A on.
     */
    private static final byte QA_IS_OPENED = 1;

    /**
     * 没有开启问答
     */
    private View qaNotOpenView;
    /**
     * 我的答案为空时显示这个view
     */
    private View emptyView;
    private TextView tvOpenQa;
    private WSRecyclerView lvMyAnswer;
    /**
     * Initial linear manager set in init; setRecyclerViewStyle later replaces it on the recycler
     * with a grid, and this field is not updated.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Kept so that each setRecyclerViewStyle call can remove the previous decoration, because
     * RecyclerView adds every decoration's offsets together.
     */
    private SpacesItemDecoration spacesItemDecoration;

    @Override
    protected int getLayoutRes() {
        return R.layout.answer_list_layout;
    }

    /**
     * Inflates through the superclass and then binds the placeholders and the list, and registers
     * this view for clicks on the open-Q&A text and for refresh-complete events.
     */
    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        View view = getView();
        // Without an inflated root nothing is bound, so every later call on these fields would
        // fail.
        if (view == null) return;
        // 获取界面中的布局对象
        emptyView = view.findViewById(R.id.empty_view);
        // The params are RelativeLayout ones, so the placeholders are assumed to sit directly in a
        // RelativeLayout, and they are made to fill it.
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        qaNotOpenView = view.findViewById(R.id.not_open_qa);
        qaNotOpenView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvOpenQa = (TextView) qaNotOpenView.findViewById(R.id.open_qa_tv);
        tvOpenQa.setOnClickListener(this);

        lvMyAnswer = (WSRecyclerView) view.findViewById(R.id.qa_lv);
        layoutManager = new LinearLayoutManager(getActivity());
        lvMyAnswer.setLayoutManager(layoutManager);
        lvMyAnswer.setOnRefreshCompleteListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Switches the list to a two-column vertical grid in which the header rows and the row after
     * them span both columns.
     */
    @Override
    public void setRecyclerViewStyle(final int headerCount) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 through headerCount+1 take the full width of 2, and later items take
                // one column. For example, with headerCount = 1, positions 0, 1 and 2 are full
                // width and position 3 onward pairs up.
                if (position <= headerCount) {
                    return 2;
                } else if (position == headerCount + 1) {
                    return 2;
                }
                return 1;
            }
        });
        lvMyAnswer.setLayoutManager(manager);
        // Removing the old decoration first keeps repeated calls from stacking the spacing.
        if (spacesItemDecoration != null)
            lvMyAnswer.removeItemDecoration(spacesItemDecoration);
        spacesItemDecoration = new SpacesItemDecoration(
                getActivity(), 20, 24, headerCount);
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

    /**
     * 展示没有开启问答view
     **/
    @Override
    public void showOpenQaView() {
        qaNotOpenView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 展示MyAnswer为空时的view
     **/
    @Override
    public void showEmptyView() {
        qaNotOpenView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 展示有Answer时候的view
     **/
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

    /**
     * Chooses the screen state from the list and the user's Q&A status; when the command has no
     * user it logs and leaves every visibility as it was.
     */
    @Override
    public void setEmptyView(final List<Question> answerList) {
        User myUser = getCommand().getUserInfo();
        if (myUser == null) {
            Log.d("MyAnswerFragment", "myUserInfo is null");
            return;
        }
        byte qaStatus = myUser.getQuestionStatus();
        // A null list is handled like an empty one. Both placeholder branches leave the list
        // visibility alone, so hideAnswerView runs after them.
        if (answerList == null || answerList.isEmpty()) {
            if (qaStatus != QA_IS_OPENED) {
                // 没开通问答，提示答主开通问答
                showOpenQaView();
            } else {
                // 开通问答，但答案积压为空
                showEmptyView();
            }
            hideAnswerView();
        } else {
            // 有答案记录，显示列表
            showAnswerView();
        }
    }

    /**
     * Called by the command after loading, and only closes the refresh header when a refresh is
     * actually showing.
     */
    @Override
    public void refreshComplete() {
        if (lvMyAnswer.isRefreshing()) {
            lvMyAnswer.finishRefresh();
        }
    }

    /**
     * Listener callback from the recycler, passed straight to the command so that it can react to
     * the finished refresh.
     */
    @Override
    public void onRefreshComplete() {
        getCommand().onRefreshComplete();
    }
}

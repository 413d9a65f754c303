/*
 * Declares the fragment view for the answered-questions list, driven by MyAnswerCommand. It
 * exposes the pull-to-refresh list widget and takes a recycler adapter and a list style. It also
 * switches between the empty, open-Q&A and answer views.
 */
package com.sohu.que_ans.view.vu;

import com.live.common.bean.Question;
import com.sohu.que_ans.mvp.view.fragment.FragmentVu;
import com.sohu.que_ans.presenter.command.MyAnswerCommand;
import com.sohu.que_ans.widget.customrecyclerview.PullRefreshLoadView;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

public interface MyAnswerVu extends FragmentVu<MyAnswerCommand> {

    PullRefreshLoadView getRefreshView();

    void setEmptyView(List<Question> mList);

    void showEmptyView();

    void setRecyclerViewStyle(int listViewStyle);

    void showOpenQaView();

    void showAnswerView();

    void hideAnswerView();

    void refreshComplete();

    void initListView(BaseRecyclerAdapter myanswer);
}

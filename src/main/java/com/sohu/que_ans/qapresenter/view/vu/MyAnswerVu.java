/*
 * Fragment contract bound to MyAnswerCommand for a pull-to-refresh answer list. The caller gets
 * the refresh view, installs a recycler adapter and item style, ends the refresh, and toggles
 * between the empty, open-Q&A and answer views.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import com.live.common.bean.Question;
import com.live.common.widget.customrecyclerview.PullRefreshLoadView;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentVu;
import com.sohu.que_ans.qapresenter.presenter.command.MyAnswerCommand;

import java.util.List;

public interface MyAnswerVu extends FragmentVu<MyAnswerCommand > {
    PullRefreshLoadView getRefreshView();

    void initListView(BaseRecyclerAdapter baseRecyclerAdapter);

    void refreshComplete();

    void showOpenQaView();

    void setRecyclerViewStyle(int itemType);

    void showEmptyView();

    void setEmptyView(List<Question> questionList);

    void showAnswerView();

    void hideAnswerView();
}

/*
 * Declares the fragment view for the asked-questions list, driven by MyQuestionCommand. It takes
 * two adapters, one for the question list and one for a recommend list. It also exposes a header
 * view and ends refreshing.
 */
package com.sohu.que_ans.view.vu;

import android.view.View;

import com.sohu.que_ans.mvp.view.fragment.FragmentVu;
import com.sohu.que_ans.presenter.adapter.RecommendMasterAdapter;
import com.sohu.que_ans.presenter.command.MyQuestionCommand;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseRecyclerAdapter;

public interface MyQuestionVu extends FragmentVu<MyQuestionCommand>{

    void setRecyclerView(int listViewStyle);

    void refreshComplete();

    View getHeaderView();

    void setAdapter(BaseRecyclerAdapter myquestion);

    void setRecommendAdapter(RecommendMasterAdapter userItemAdapter);
}

/*
 * Fragment contract bound to MyQuestionCommand. The caller installs the main list adapter and a
 * RecommendMasterAdapter, picks the item layout type, reads a header view and signals the end of a
 * refresh.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import android.view.View;

import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.sohu.que_ans.qapresenter.mvp.view.fragment.FragmentVu;
import com.sohu.que_ans.qapresenter.presenter.adapter.RecommendMasterAdapter;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionCommand;

public interface MyQuestionVu extends FragmentVu<MyQuestionCommand > {

    void setAdapter(BaseRecyclerAdapter baseRecyclerAdapter);

    void refreshComplete();

    void setRecommendAdapter(RecommendMasterAdapter recommendMasterAdapter);

    View getHeaderView();

    void setRecyclerView(int itemType);
}

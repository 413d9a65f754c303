/*
 * Commands the question list view can issue: load recommended users, report refresh completion, or
 * reset the list to an empty row of a type.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface MyQuestionCommand extends Command {
    void loadRecommendMasters();
    void onRefreshComplete();
    void setEmptyView(int type);
}

/*
 * Extends Command with recommended-user loading, the empty-row display and a delayed reload, all
 * implemented by MyQuestionFragment.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface MyQuestionCommand extends Command {

    void loadRecommendMasters();

    void setEmptyView();

    void onRefreshComplete();
}

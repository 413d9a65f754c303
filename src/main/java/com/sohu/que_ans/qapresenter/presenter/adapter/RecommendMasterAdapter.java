package com.sohu.que_ans.qapresenter.presenter.adapter;

/**
 * The recommended masters' list that MyQuestionVu.setRecommendAdapter takes. Nothing builds one:
 * MyQuestionAdapter shows the recommended masters as rows of the question list.
 */
public class RecommendMasterAdapter {
}

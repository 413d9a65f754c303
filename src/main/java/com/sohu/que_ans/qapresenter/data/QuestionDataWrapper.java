/*
 * A list row item extending TypedItem that carries either a Question or a recommended User. The
 * DATA_TYPE_* constants, 1 to 5, name the row kinds. Only the question and recommend kinds have a
 * payload field here, and the view and empty rows carry no data.
 */
package com.sohu.que_ans.qapresenter.data;

import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.widget.customrecyclerview.TypedItem;

public class QuestionDataWrapper extends TypedItem {
    public static final int DATA_TYPE_QUESTION = 1;
    public static final int DATA_TYPE_VIEW = 2;
    public static final int DATA_TYPE_RECOMMEND = 3;
    public static final int DATA_TYPE_EMPTY = 4;
    public static final int DATA_TYPE_ALL_EMPTY = 5;
    private Question question;
    private User recommendMaster;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public User getRecommendMaster() {
        return recommendMaster;
    }

    public void setRecommendMaster(User recommendMaster) {
        this.recommendMaster = recommendMaster;
    }
}

/*
 * Use case emitting QuestionDetailModel, keyed by the question id from setQuestionId.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.QuestionDetailModel;

public interface GetQuestionById extends Integrator<QuestionDetailModel> {
    GetQuestionById setQuestionId(long questionId);
}

/*
 * Use case emitting AnswerDetailModel, keyed by the question id from setQuestionId.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.AnswerDetailModel;

public interface GetAnswerById extends Integrator<AnswerDetailModel> {
    GetAnswerById setQuestionId(long questionId);
}

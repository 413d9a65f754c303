/*
 * Use case emitting QuestionDetailModel; setQuestionEntity supplies the question and returns this
 * type for chaining.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;

public interface CreateQuestion extends Integrator<QuestionDetailModel> {
    CreateQuestion setQuestionEntity(QuestionEntity question);
}

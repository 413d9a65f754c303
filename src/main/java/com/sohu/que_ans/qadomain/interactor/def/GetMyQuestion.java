/*
 * Use case emitting QuestionModel; like GetMyAnswer, it adds no setters.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.QuestionModel;

public interface GetMyQuestion extends Integrator<QuestionModel> {
}

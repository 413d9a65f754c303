/*
 * Use case emitting SendAnswerModel, given the answer as a SendAnswerEntity through setAnswer.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.entity.SendAnswerEntity;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;

public interface SendAnswer extends Integrator<SendAnswerModel> {
    SendAnswer setAnswer(SendAnswerEntity answerEntity);
}

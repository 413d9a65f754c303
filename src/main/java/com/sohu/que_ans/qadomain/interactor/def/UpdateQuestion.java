/*
 * Use case emitting QuestionDetailModel; chainable setParam supplies its QuestionEntity.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;

public interface UpdateQuestion extends Integrator<QuestionDetailModel> {
    UpdateQuestion setParam(QuestionEntity questionEntity);
}

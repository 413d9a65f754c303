/*
 * Use case emitting QuestionOrderModel, configured with a CheckOrderEntity through chainable
 * setParam.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.entity.CheckOrderEntity;
import com.sohu.que_ans.qadomain.model.QuestionOrderModel;

public interface CheckQuestionOrder extends Integrator<QuestionOrderModel>{
    CheckQuestionOrder setParam(CheckOrderEntity checkOrderEntity);
}

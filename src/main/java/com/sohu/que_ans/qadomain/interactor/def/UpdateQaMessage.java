/*
 * Use case emitting QaMessageModel, configured with a long id and a byte qaStatus.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.QaMessageModel;

public interface UpdateQaMessage extends Integrator<QaMessageModel> {
    UpdateQaMessage setParam(long id,byte qaStatus);
}

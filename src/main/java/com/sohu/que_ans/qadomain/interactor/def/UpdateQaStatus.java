/*
 * Use case emitting UserModel, configured with a long qaStatus and a byte qaGuest.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.UserModel;

public interface UpdateQaStatus extends Integrator<UserModel> {
    UpdateQaStatus setQaStatus(long qaStatus, byte qaGuest);
}

/*
 * Use case emitting UserModel for the user id given to setUserId.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.UserModel;

public interface GetUserInfo extends Integrator<UserModel> {
    GetUserInfo setUserId(long userId);
}

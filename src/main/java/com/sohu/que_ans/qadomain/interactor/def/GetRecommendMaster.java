/*
 * Use case emitting UserRecommendModel, adding no setters beyond setApi.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import com.sohu.que_ans.qadomain.model.UserRecommendModel;

public interface GetRecommendMaster extends Integrator<UserRecommendModel> {
}

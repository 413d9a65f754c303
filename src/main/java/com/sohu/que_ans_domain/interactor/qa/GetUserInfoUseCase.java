/*
 * Looks up a user record: setUserId stores a long id, setApi an endpoint, and
 * buildUseCaseObservable passes both to the repository's getUserInfo.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetUserInfo;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.UserModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetUserInfoUseCase extends QaUseCase<UserModel> implements GetUserInfo {

    private String api;
    /**
     * Starts at 0, so building before setUserId requests id 0 instead of raising an error.
     */
    private long id;

    @Inject
    protected GetUserInfoUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<UserModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public y<UserModel> buildUseCaseObservable() {
        return qaProxyRepository.getUserInfo(api, id);
    }

    /**
     * Returns GetUserInfo so further calls on that interface can be chained.
     */
    @Override
    public GetUserInfo setUserId(long id) {
        this.id = id;
        return this;
    }
}

/*
 * Loads a user's info as a UserModel stream: setApi and setUserId store the request's inputs, and
 * the inherited execute builds the observable from getUserInfo with both, then subscribes the
 * observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetUserInfoUseCase extends QaUseCase<UserModel> implements GetUserInfo{

    private String api;
    /**
     * Defaults to 0 if setUserId is never called before execute.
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
    public Observable<UserModel> buildUseCaseObservable() {
        return qaProxyRepository.getUserInfo(api,id);
    }

    @Override
    public GetUserInfo setUserId(long id) {
        this.id = id;
        return this;
    }
}

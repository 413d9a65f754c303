/*
 * Fetches recommended masters: setApi stores the api string, and the inherited execute calls
 * buildUseCaseObservable, which passes that string to the repository's getRecommendMasters and
 * subscribes the caller's observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.UserRecommendModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetRecommendMasterUseCase extends QaUseCase<UserRecommendModel> implements GetRecommendMaster{

    private String api;

    @Inject
    protected GetRecommendMasterUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<UserRecommendModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<UserRecommendModel> buildUseCaseObservable() {
        // Reads api at build time, so it is null unless setApi ran first.
        return qaProxyRepository.getRecommendMasters(api);
    }
}

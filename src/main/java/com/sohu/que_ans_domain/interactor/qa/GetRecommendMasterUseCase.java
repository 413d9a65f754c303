/*
 * Wraps the repository's getRecommendMasters for a single endpoint string: setApi stores it and
 * buildUseCaseObservable forwards it, returning the repository's result unchanged.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.UserRecommendModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetRecommendMasterUseCase extends QaUseCase<UserRecommendModel> implements GetRecommendMaster {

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

    /**
     * The endpoint is read here, not captured earlier, so setApi must precede this call; otherwise
     * null is sent.
     */
    @Override
    public y<UserRecommendModel> buildUseCaseObservable() {
        return qaProxyRepository.getRecommendMasters(api);
    }
}

/*
 * Stores an endpoint string and a CheckOrderEntity through chained setters, then hands both to the
 * repository's checkQuestionOrder when buildUseCaseObservable runs; the fields are read only at
 * that moment, so they must be set first.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.entity.CheckOrderEntity;
import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.QuestionOrderModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class CheckQuestionOrderUseCase extends QaUseCase<QuestionOrderModel> implements CheckQuestionOrder {

    private String api;
    private CheckOrderEntity param;

    @Inject
    protected CheckQuestionOrderUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionOrderModel> setApi(String api) {
        this.api = api;
        return this;
    }

    /**
     * Unset fields reach the repository as null, and values persist between builds on the same
     * instance.
     */
    @Override
    public y<QuestionOrderModel> buildUseCaseObservable() {
        return qaProxyRepository.checkQuestionOrder(api,param);
    }

    @Override
    public CheckQuestionOrder setParam(CheckOrderEntity params) {
        this.param = params;
        return this;
    }
}

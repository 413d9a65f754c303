/*
 * Needs only an endpoint: buildUseCaseObservable passes the string stored by setApi to the
 * repository's getQuestionToMe and returns that call's result unchanged, typed as QuestionModel.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.QuestionModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetMyAnswerUseCase extends QaUseCase<QuestionModel> implements GetMyAnswer {

    private String api;

    @Inject
    protected GetMyAnswerUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionModel> setApi(String api) {
        this.api = api;
        return this;
    }

    /**
     * Without a prior setApi call, null is sent as the endpoint.
     */
    @Override
    public y<QuestionModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionToMe(api);
    }
}

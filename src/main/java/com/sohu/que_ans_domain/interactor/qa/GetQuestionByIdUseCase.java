/*
 * Looks up one question detail: setQuestionId stores a long id and setApi an endpoint, and
 * buildUseCaseObservable passes both to the repository's getQuestionById when it runs.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetQuestionById;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.QuestionDetailModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetQuestionByIdUseCase extends QaUseCase<QuestionDetailModel> implements GetQuestionById {
    private String api;
    /**
     * Defaults to 0 until setQuestionId runs, and the value is not checked, so zero or negative
     * ids reach the repository as given.
     */
    private long id;

    @Inject
    protected GetQuestionByIdUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public y<QuestionDetailModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionById(api, id);
    }

    @Override
    public GetQuestionById setQuestionId(long id) {
        this.id = id;
        return this;
    }
}

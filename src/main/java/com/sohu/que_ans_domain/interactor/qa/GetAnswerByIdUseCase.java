/*
 * Looks up an answer: setQuestionId stores a long id and setApi an endpoint, and
 * buildUseCaseObservable passes both to the repository's getAnswerById, reading them only when it
 * runs.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetAnswerById;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.AnswerDetailModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetAnswerByIdUseCase extends QaUseCase<AnswerDetailModel> implements GetAnswerById {

    private String api;
    /**
     * A long that defaults to 0, so building before setQuestionId sends id 0 rather than failing.
     */
    private long questionId;

    @Inject
    protected GetAnswerByIdUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public y<AnswerDetailModel> buildUseCaseObservable() {
        return qaProxyRepository.getAnswerById(api, questionId);
    }

    @Override
    public Integrator<AnswerDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public GetAnswerById setQuestionId(long id) {
        this.questionId = id;
        return this;
    }
}

/*
 * Passes a QuestionEntity and an endpoint to the repository's createQuestion: setQuestionEntity
 * and setApi store them, and buildUseCaseObservable reads both only at the moment it runs.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.entity.QuestionEntity;
import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.QuestionDetailModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class CreateQuestionUseCase extends QaUseCase<QuestionDetailModel> implements CreateQuestion {

    private String api;
    private QuestionEntity questionEntity;

    @Inject
    protected CreateQuestionUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    /**
     * Returns the Integrator view of this object, so a chain continues only with that interface's
     * methods.
     */
    @Override
    public Integrator<QuestionDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public y<QuestionDetailModel> buildUseCaseObservable() {
        // Nothing is checked here, so a missing entity or endpoint reaches the repository as null.
        return qaProxyRepository.createQuestion(api, questionEntity);
    }

    @Override
    public CreateQuestion setQuestionEntity(QuestionEntity questionEntity) {
        this.questionEntity = questionEntity;
        return this;
    }
}

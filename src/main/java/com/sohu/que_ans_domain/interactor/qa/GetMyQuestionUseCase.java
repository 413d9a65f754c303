/*
 * Stores only an endpoint string; buildUseCaseObservable forwards it to the repository's
 * getQuestionFromMe and returns the result as is, typed as QuestionModel.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.model.QuestionModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class GetMyQuestionUseCase extends QaUseCase<QuestionModel> implements GetMyQuestion {

    private String api;

    @Inject
    protected GetMyQuestionUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    /**
     * Reads api at call time, so a later setApi changes the endpoint of the next build on this
     * instance.
     */
    @Override
    public y<QuestionModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionFromMe(api);
    }

    @Override
    public Integrator<QuestionModel> setApi(String api) {
        this.api = api;
        return this;
    }
}

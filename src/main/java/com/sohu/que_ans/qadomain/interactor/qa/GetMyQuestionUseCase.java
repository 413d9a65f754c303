/*
 * Fetches questions through the inherited qaProxyRepository's getQuestionFromMe, using only the
 * api stored by the chainable setApi. The api is null until setApi runs and is read when
 * buildUseCaseObservable is called.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetMyQuestionUseCase extends QaUseCase<QuestionModel> implements GetMyQuestion {
    private String api;
    @Inject
    protected GetMyQuestionUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    /**
     * Each call asks the repository again with the current api value.
     */
    @Override
    public Observable<QuestionModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionFromMe(api);
    }

    @Override
    public Integrator<QuestionModel> setApi(String api) {
        this.api = api;
        return this;
    }
}

/*
 * Fetches questions through the inherited qaProxyRepository's getQuestionToMe, using only the api
 * stored by the chainable setApi. The api is null until setApi runs, and it is read when
 * buildUseCaseObservable is called.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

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
     * Each call asks the repository again with the current api.
     */
    @Override
    public Observable<QuestionModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionToMe(api);
    }
}

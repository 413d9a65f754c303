/*
 * Loads a question's details through the inherited qaProxyRepository. setApi and setQuestionId
 * store their arguments and return the instance for chaining, and buildUseCaseObservable passes
 * both to getQuestionById.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetQuestionByIdUseCase extends QaUseCase<QuestionDetailModel> implements GetQuestionById {
    /**
     * A primitive long holding the value from setQuestionId; it is 0 until set, so an early build
     * requests id 0.
     */
    private long id;
    private String api;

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
    public Observable<QuestionDetailModel> buildUseCaseObservable() {
        return qaProxyRepository.getQuestionById(api,id);
    }

    @Override
    public GetQuestionById setQuestionId(long questionId) {
        this.id = questionId;
        return this;
    }
}

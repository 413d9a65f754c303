/*
 * Loads an answer for a question through the inherited qaProxyRepository. setApi and setQuestionId
 * store their arguments and return the instance for chaining, and buildUseCaseObservable passes
 * both to getAnswerById.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.AnswerDetailModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetAnswerByIdUseCase extends QaUseCase<AnswerDetailModel> implements GetAnswerById {
    /**
     * A primitive long, so it is 0 rather than null until setQuestionId runs; building first sends
     * id 0.
     */
    private long questionId;
    private String api;

    @Inject
    protected GetAnswerByIdUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Observable<AnswerDetailModel> buildUseCaseObservable() {
        return qaProxyRepository.getAnswerById(api,questionId);
    }

    @Override
    public Integrator<AnswerDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public GetAnswerById setQuestionId(long questionId) {
        this.questionId = questionId;
        return this;
    }
}

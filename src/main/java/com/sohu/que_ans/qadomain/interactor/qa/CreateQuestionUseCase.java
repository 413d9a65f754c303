/*
 * Creates a question through the inherited qaProxyRepository. setApi and setQuestionEntity store
 * their arguments and return the instance for chaining, and buildUseCaseObservable passes both to
 * createQuestion. Either value is null if its setter has not run.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CreateQuestionUseCase extends QaUseCase<QuestionDetailModel> implements CreateQuestion {
    private QuestionEntity questionEntity;
    private String api;

    @Inject
    protected CreateQuestionUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    /**
     * Reads api and questionEntity at call time, so a later setter call changes only the next
     * build.
     */
    @Override
    public Observable<QuestionDetailModel> buildUseCaseObservable() {
        return qaProxyRepository.createQuestion(api,questionEntity);
    }

    @Override
    public CreateQuestion setQuestionEntity(QuestionEntity questionEntity) {
        this.questionEntity = questionEntity;
        return this;
    }

}

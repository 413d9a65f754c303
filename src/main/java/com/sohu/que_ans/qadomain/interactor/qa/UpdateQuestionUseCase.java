/*
 * Updates a question as a QuestionDetailModel stream: setApi and setParam store the api string and
 * the QuestionEntity, and the inherited execute hands both to the repository's updateQuestion and
 * subscribes the observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class  UpdateQuestionUseCase extends QaUseCase<QuestionDetailModel> implements UpdateQuestion {

    private QuestionEntity questionEntity;
    private String api;

    @Inject
    protected UpdateQuestionUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionDetailModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<QuestionDetailModel> buildUseCaseObservable() {
        // Both fields are read here, at build time, so they must be set before execute; otherwise
        // null is passed.
        return qaProxyRepository.updateQuestion(api,questionEntity);
    }

    @Override
    public UpdateQuestion setParam(QuestionEntity questionEntity) {
        this.questionEntity = questionEntity;
        return this;
    }
}

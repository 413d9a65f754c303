/*
 * Posts an answer as a SendAnswerModel stream: setApi and setAnswer store the api string and the
 * SendAnswerEntity, and the inherited execute passes both to the repository's getSendAnswer, then
 * subscribes the observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.entity.SendAnswerEntity;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendAnswerUseCase extends QaUseCase<SendAnswerModel> implements SendAnswer {

    /**
     * Holds the reference as given and is read only when the observable is built, so changes made
     * to the entity before execute are sent.
     */
    private SendAnswerEntity answer;
    private String api;

    @Inject
    protected SendAnswerUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<SendAnswerModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<SendAnswerModel> buildUseCaseObservable() {
        return qaProxyRepository.getSendAnswer(api,answer);
    }

    @Override
    public SendAnswer setAnswer(SendAnswerEntity answer) {
        this.answer = answer;
        return this;
    }
}

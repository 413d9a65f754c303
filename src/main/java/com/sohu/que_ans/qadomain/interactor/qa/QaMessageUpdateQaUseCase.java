/*
 * Updates a message's status as a QaMessageModel stream: setApi and setParam store the api string,
 * message id and status byte, and the inherited execute passes them to the repository's
 * updateMessage and subscribes the observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.model.QaMessageModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class QaMessageUpdateQaUseCase extends QaUseCase<QaMessageModel>  implements UpdateQaMessage {
    /**
     * Set only through setParam together with msgId; both stay 0 if execute runs first.
     */
    private byte status;
    private long msgId;

    private String api;

    @Inject
    protected QaMessageUpdateQaUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QaMessageModel> setApi(String api) {
        this.api=api;
        return this;
    }

    @Override
    public Observable<QaMessageModel> buildUseCaseObservable() {
        return qaProxyRepository.updateMessage(api,msgId,status);
    }

    @Override
    public UpdateQaMessage setParam(long msgId, byte status) {
        this.msgId = msgId;
        this.status = status;
        return this;
    }
}

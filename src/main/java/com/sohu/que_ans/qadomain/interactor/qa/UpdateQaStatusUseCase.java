/*
 * Changes the qa status and price as a UserModel stream: setApi and setQaStatus store the api
 * string, price and status byte, and the inherited execute passes them to updateQaStatus and
 * subscribes the observer.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateQaStatusUseCase extends QaUseCase<UserModel> implements UpdateQaStatus {
    private long  price;
    private byte qaStatus;

    private String api;

    @Inject
    protected UpdateQaStatusUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<UserModel> setApi(String api) {
        this.api = api;
        return this;
    }

    @Override
    public Observable<UserModel> buildUseCaseObservable() {
        return qaProxyRepository.updateQaStatus(api,price,qaStatus);
    }

    /**
     * Sets price and status together, so one cannot be changed without restating the other.
     */
    @Override
    public UpdateQaStatus setQaStatus(long price, byte status) {
        this.price = price;
        this.qaStatus = status;
        return this;
    }
}

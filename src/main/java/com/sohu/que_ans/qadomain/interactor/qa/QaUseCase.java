/*
 * Base for the qa use cases: subclasses supply buildUseCaseObservable, execute subscribes the
 * caller's observer to it and keeps the subscription, and disposable cancels it. Each execute
 * overwrites the stored subscription, so disposable cancels only the latest.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

public abstract class QaUseCase<T> implements Integrator<T> {

    private Disposable disposable;

    protected QaProxyRepository qaProxyRepository;

    protected QaUseCase(QaProxyRepository qaProxyRepository){
        this.qaProxyRepository=qaProxyRepository;
    }

    public abstract Observable<T> buildUseCaseObservable();

    @Override
    public void execute(DisposableObserver<T> observer) {
        disposable = this.buildUseCaseObservable()
                .subscribeWith(observer);
    }

    @Override
    public void disposable() {
        // Does nothing for a missing or already disposed subscription, so calling it before
        // execute or twice is a no-op.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}

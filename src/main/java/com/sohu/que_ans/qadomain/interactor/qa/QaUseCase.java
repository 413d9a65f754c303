package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.a.c.c_2;
import io.a.i.e_2;
import io.a.y;

/**
 * Base for the QA use cases. Subclasses build the stream, and this class subscribes to it and
 * keeps the handle.
 */
public abstract class QaUseCase<T> implements Integrator<T> {

    private c_2 disposable;

    protected QaProxyRepository qaProxyRepository;

    protected QaUseCase(QaProxyRepository qaProxyRepository){
        this.qaProxyRepository=qaProxyRepository;
    }

    public abstract y<T> buildUseCaseObservable();

    @Override
    public void execute(e_2<T> observer) {
        disposable = this.buildUseCaseObservable()
                .subscribeWith(observer);
    }

    @Override
    public void disposable() {
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}

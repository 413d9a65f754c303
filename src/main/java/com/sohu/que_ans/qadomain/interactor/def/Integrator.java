/*
 * Common contract: chainable setApi, execute taking a DisposableObserver of T, and disposable.
 */
package com.sohu.que_ans.qadomain.interactor.def;

import io.reactivex.observers.DisposableObserver;

public interface Integrator<T> {
    void execute(DisposableObserver<T> useCaseSubscriber);
    void disposable();
    Integrator<T> setApi(String api);
}

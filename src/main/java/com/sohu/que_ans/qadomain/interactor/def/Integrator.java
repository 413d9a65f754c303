package com.sohu.que_ans.qadomain.interactor.def;

import io.a.i.Observer;

public interface Integrator<T> {
    void execute(Observer<T> useCaseSubscriber);
    void disposable();
    /**
     * Returns the base type, so call the subtype setters before setApi in a chain, not after it.
     */
    Integrator<T> setApi(String api);
}

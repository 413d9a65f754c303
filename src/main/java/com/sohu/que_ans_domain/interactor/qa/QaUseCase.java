/*
 * Base class for the use cases in this package. Subclasses keep their request fields and build the
 * repository call in buildUseCaseObservable. execute subscribes the given observer to that call
 * and keeps the returned handle, and disposable() disposes that handle.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.c.c_2;
import c.a.i.e_2;
import c.a.y;

import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

public abstract class QaUseCase<T> implements Integrator<T> {
	/* repository */
	protected QaProxyRepository qaProxyRepository;

	/* disposable */
	private c_2 disposable;

	protected QaUseCase(QaProxyRepository qaProxyRepository) {
		this.qaProxyRepository = qaProxyRepository;
	}

	@Override
	public void execute(e_2<T> observer) {
		// A later execute call overwrites this handle, so disposable() reaches only the newest
		// subscription.
		disposable = buildUseCaseObservable().subscribeWith(observer);
	}

	/* disposes the current subscription */
	@Override
	public void disposable() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public abstract y<T> buildUseCaseObservable();
}

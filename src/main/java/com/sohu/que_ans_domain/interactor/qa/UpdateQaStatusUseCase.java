/*
 * Changes the Q&A status through the repository: setQaStatus stores a price and a status byte and
 * setApi stores the endpoint. buildUseCaseObservable sends all three when the base class's execute
 * subscribes. Unset fields go out as null or zero.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans_domain.model.UserModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class UpdateQaStatusUseCase extends QaUseCase<UserModel> implements UpdateQaStatus {
	private String api;
	private byte qaStatus;
	private long price;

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
	public y<UserModel> buildUseCaseObservable() {
		// The repository takes price before status, the same order in which setQaStatus receives
		// them.
		return qaProxyRepository.updateQaStatus(api, price, qaStatus);
	}

	@Override
	public UpdateQaStatus setQaStatus(long price, byte qaStatus) {
		this.price = price;
		this.qaStatus = qaStatus;
		return this;
	}
}

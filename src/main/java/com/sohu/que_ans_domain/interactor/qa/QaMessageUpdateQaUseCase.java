/*
 * Updates one message through the repository: setParam stores the message id and status byte,
 * setApi stores the endpoint string, and the base class's execute subscribes to
 * buildUseCaseObservable, which reads all three fields. Both setters must run before execute, or
 * the call goes out with a null api and zero values.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans_domain.model.QaMessageModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class QaMessageUpdateQaUseCase extends QaUseCase<QaMessageModel> implements UpdateQaMessage {
	private String api;
	private byte status;
	private long msgId;

	@Inject
	protected QaMessageUpdateQaUseCase(QaProxyRepository qaProxyRepository) {
		super(qaProxyRepository);
	}

	@Override
	public Integrator<QaMessageModel> setApi(String api) {
		this.api = api;
		return this;
	}

	@Override
	public y<QaMessageModel> buildUseCaseObservable() {
		return qaProxyRepository.updateMessage(api, msgId, status);
	}

	@Override
	public UpdateQaMessage setParam(long msgId, byte status) {
		this.msgId = msgId;
		this.status = status;
		return this;
	}
}

/*
 * Sends an answer through the repository: setAnswer stores the answer entity and setApi stores the
 * endpoint string. The base class's execute then subscribes to buildUseCaseObservable, which
 * passes both values to getSendAnswer. Each setter returns this so the calls can be chained, and
 * the last value set before execute is the one used.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.entity.SendAnswerEntity;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.interactor.def.SendAnswer;
import com.sohu.que_ans_domain.model.SendAnswerModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class SendAnswerUseCase extends QaUseCase<SendAnswerModel> implements
		SendAnswer {
	private String api;
	private SendAnswerEntity answer;

	@Inject
	protected SendAnswerUseCase(QaProxyRepository qaQuestionRepository) {
		super(qaQuestionRepository);
	}

	@Override
	public Integrator<SendAnswerModel> setApi(String api) {
		this.api = api;
		return this;
	}

	@Override
	public y<SendAnswerModel> buildUseCaseObservable() {
		return qaProxyRepository.getSendAnswer(api, answer);
	}

	@Override
	public SendAnswer setAnswer(SendAnswerEntity answer) {
		this.answer = answer;
		return this;
	}

}

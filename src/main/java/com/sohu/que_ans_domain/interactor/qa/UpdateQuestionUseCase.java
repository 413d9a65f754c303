/*
 * Updates a question through the repository: setParam stores the QuestionEntity and setApi stores
 * the endpoint. The base class's execute subscribes to buildUseCaseObservable, which passes both
 * to updateQuestion. Because the fields start as null, both setters must be called before execute
 * for the request to carry any data.
 */
package com.sohu.que_ans_domain.interactor.qa;

import c.a.y;

import com.sohu.que_ans_domain.entity.QuestionEntity;
import com.sohu.que_ans_domain.interactor.def.Integrator;
import com.sohu.que_ans_domain.interactor.def.UpdateQuestion;
import com.sohu.que_ans_domain.model.QuestionDetailModel;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import javax.inject.Inject;

public class UpdateQuestionUseCase extends QaUseCase<QuestionDetailModel> implements UpdateQuestion {
	private String api;
	private QuestionEntity questionEntity;

	@Inject
	protected UpdateQuestionUseCase(QaProxyRepository qaProxyRepository) {
		super(qaProxyRepository);
	}

	@Override
	public Integrator<QuestionDetailModel> setApi(String api) {
		this.api = api;
		return this;
	}

	@Override
	public y<QuestionDetailModel> buildUseCaseObservable() {
		return qaProxyRepository.updateQuestion(api, questionEntity);
	}

	@Override
	public UpdateQuestion setParam(QuestionEntity questionEntity) {
		this.questionEntity = questionEntity;
		return this;
	}
}

/*
 * Checks a question order through the inherited qaProxyRepository. setApi and setParam store their
 * arguments on the instance and return it, so calls chain, and buildUseCaseObservable hands both
 * stored values to checkQuestionOrder. Each field stays null until its setter runs.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.entity.CheckOrderEntity;
import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.def.Integrator;
import com.sohu.que_ans.qadomain.model.QuestionOrderModel;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CheckQuestionOrderUseCase extends QaUseCase<QuestionOrderModel> implements CheckQuestionOrder {

    private CheckOrderEntity checkOrderEntity;
    private String api;

    @Inject
    protected CheckQuestionOrderUseCase(QaProxyRepository qaProxyRepository) {
        super(qaProxyRepository);
    }

    @Override
    public Integrator<QuestionOrderModel> setApi(String api) {
        this.api = api;
        return this;
    }

    /**
     * The fields are read at call time, so a setter called afterwards affects the next build, not
     * an Observable already returned.
     */
    @Override
    public Observable<QuestionOrderModel> buildUseCaseObservable() {
        return qaProxyRepository.checkQuestionOrder(api, checkOrderEntity);
    }

    @Override
    public CheckQuestionOrder setParam(CheckOrderEntity checkOrderEntity) {
        this.checkOrderEntity = checkOrderEntity;
        return this;
    }
}

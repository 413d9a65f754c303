/*
 * Plain mutable holder for a single UserOrder; QaProxyRepository.checkQuestionOrder yields it as
 * its result.
 */
package com.sohu.que_ans_domain.model;

import com.live.common.bean.UserOrder;

public class QuestionOrderModel {
    private UserOrder userOrder;

    public UserOrder getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(UserOrder userOrder) {
        this.userOrder = userOrder;
    }
}

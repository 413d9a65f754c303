/*
 * Server response for an order check that adds a UserOrder to the base result.
 * QaProxyImp.checkQuestionOrder parses into this type and then maps it.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.UserOrder;
import com.sohu.sohulive.network.response.SmsCodeResult;

public class QuestionOrderResult extends SmsCodeResult {
    private UserOrder userOrder;

    public UserOrder getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(UserOrder userOrder) {
        this.userOrder = userOrder;
    }
}

/*
 * Holds a single UserOrder as the result of a question order check, with plain getter and setter.
 */
package com.sohu.que_ans.qadomain.model;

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

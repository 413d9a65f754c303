/*
 * Single transaction record carried in an SmsCodeResult rather than a BaseResponse. It is accessed
 * through a plain getter and setter that store the reference as given.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.UserTransaction;
import com.sohu.sohulive.network.response.SmsCodeResult;

public class TransactionDetailResult extends SmsCodeResult {

    private UserTransaction userTransaction;


    public UserTransaction getUserTransaction() {
        return userTransaction;
    }

    public void setUserTransaction(UserTransaction userTransaction) {
        this.userTransaction = userTransaction;
    }
}

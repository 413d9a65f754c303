/*
 * Response carrying a list of user transactions together with a separate total count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.UserTransaction;

import java.util.List;

public class UserTransactionResponse extends BaseResponse {


    public List<UserTransaction> userTransactionList;


    public int totalCount;

}

/*
 * Payment pre-creation result: payment and return URLs plus the recharge record.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.UserRechargeEntity;

public class PayPreCreateResponse extends BaseResponse {

    public String paymentUrl;
    public String returnUrl;
    public UserRechargeEntity userRecharge;
}

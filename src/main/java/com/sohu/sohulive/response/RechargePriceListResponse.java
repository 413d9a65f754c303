/*
 * Recharge price options with the account balance, held as a BigDecimal to keep it exact.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.RechargePrice;

import java.math.BigDecimal;
import java.util.List;

public class RechargePriceListResponse extends BaseResponse {
    public List<RechargePrice> rechargePriceList;
    public BigDecimal balance;
}

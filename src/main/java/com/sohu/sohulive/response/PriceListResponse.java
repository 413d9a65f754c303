/*
 * Response holding a list of prices.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Price;

import java.util.List;

public class PriceListResponse extends BaseResponse {
    public List<Price> prices;
}

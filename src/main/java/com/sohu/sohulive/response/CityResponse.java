/*
 * Response holding a single city.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.City;

public class CityResponse extends BaseResponse {
    public City city;
}

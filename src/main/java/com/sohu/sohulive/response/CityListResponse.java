/*
 * Response holding a list of city groups.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.CityList;

import java.util.List;

public class CityListResponse extends BaseResponse {
    public List<CityList> cityLists;
}

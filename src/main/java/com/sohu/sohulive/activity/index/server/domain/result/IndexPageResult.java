/*
 * Gson-mapped body of the recommend request: a total count and the list of sections, each of which
 * becomes one WrapperModule.
 */
package com.sohu.sohulive.activity.index.server.domain.result;

import com.google.gson.annotations.SerializedName;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * 首页推荐
 */
public class IndexPageResult extends SmsCodeResult {

    @SerializedName("totalCount")
    public int totalCount;

    @SerializedName("list")
    public List<RecommendResult> list;
}

/*
 * Carries a single package-private status code alongside the base response fields.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class PlayRecordResponse extends BaseResponse {
    int status;
}

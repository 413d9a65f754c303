/*
 * Response with the web URL of a newly created preview.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class CreatePreviewResponse extends BaseResponse {
    public String webUrl;
}

/*
 * Response with the path of an uploaded file.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class UploadResponse extends BaseResponse {
    public String filePath;
}

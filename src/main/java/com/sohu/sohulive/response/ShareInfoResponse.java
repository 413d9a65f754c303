/*
 * Share card data: title, description, image URL and link URL.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;

public class ShareInfoResponse extends BaseResponse {
    public String title;
    public String desc;
    public String imgUrl;
    public String url;

}

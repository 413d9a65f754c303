/*
 * Response with an album plus the server timestamp, as public fields.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.Album;
import com.live.common.bean.BaseResponse;

public class AlbumResponse extends BaseResponse {
    public Album album;
    public Long curServerTimestamp;

}

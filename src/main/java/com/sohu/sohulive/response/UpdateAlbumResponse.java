/*
 * Updated album plus the server timestamp, read-only through getters.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.Album;
import com.live.common.bean.BaseResponse;

public class UpdateAlbumResponse extends BaseResponse {

    private Album album;
    private long curServerTimestamp;

    public Album getAlbum() {
        return album;
    }

    public long getCurServerTimestamp() {
        return curServerTimestamp;
    }
}

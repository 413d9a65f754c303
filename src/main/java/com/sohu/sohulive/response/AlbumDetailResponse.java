/*
 * Response carrying one album, read through a getter.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.Album;
import com.live.common.bean.BaseResponse;

public class AlbumDetailResponse extends BaseResponse {

    private Album album;

    public Album getAlbum() {
        return album;
    }

}

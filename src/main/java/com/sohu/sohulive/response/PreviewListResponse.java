/*
 * Page of live-room previews with a total; the getter returns the stored list, which may be null.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.LiveRoom;

import java.util.ArrayList;

public class PreviewListResponse extends BaseResponse {

    private int totalCount;
    private ArrayList<LiveRoom> liverooms;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<LiveRoom> getLiverooms() {
        return liverooms;
    }
}

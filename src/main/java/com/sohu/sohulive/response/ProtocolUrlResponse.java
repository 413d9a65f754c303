/*
 * Page of protocols with a total count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Protocol;

import java.util.ArrayList;
import java.util.List;

public class ProtocolUrlResponse extends BaseResponse {

    private List<Protocol> list;
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public List<Protocol> getList() {
        // Returns a new empty list for null on each call, so additions to it are not kept.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}

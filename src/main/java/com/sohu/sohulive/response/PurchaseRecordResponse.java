/*
 * Page of the user's orders with the total count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.UserOrder;

import java.util.List;

public class PurchaseRecordResponse extends BaseResponse {
    public List<UserOrder> userOrderList;
    public int totalCount;
}

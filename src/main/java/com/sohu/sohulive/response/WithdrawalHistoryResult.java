/*
 * A reply holding a count and a list of withdrawal records, exposed read-only through getters;
 * nothing in this class sets either field.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.WithdrawalHistory;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * One page of the user's withdrawals, newest first.
 */
public class WithdrawalHistoryResult extends SmsCodeResult {

    private int totalCount;
    private List<WithdrawalHistory> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<WithdrawalHistory> getList() {
        return list;
    }
}

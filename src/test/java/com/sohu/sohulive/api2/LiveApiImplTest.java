/*
 * Tests LiveApiImpl's withdrawal history. Two withdrawals are made through UserApi, each with a
 * fresh SMS code. The history is then fetched with page 1, size 1. The reply keeps the total
 * count, and the single row is the later withdrawal.
 */
package com.sohu.sohulive.api2;

import static org.junit.Assert.assertEquals;

import com.live.common.bean.BaseResponse;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.activity.AppSteps;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.WithdrawalHistoryResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * LiveApiImpl's withdrawal history, which the profit page asks for with page size 1 to find the
 * latest withdrawal (one a month is allowed).
 */
public class LiveApiImplTest extends AppTestBase {

    /**
     * Each withdrawal first asks for an SMS code, then draws with the newest code the server holds
     * for the account.
     */
    private void withdraw(String beans) {
        UserApi api = new UserApi(RuntimeEnvironment.getApplication());
        AppSteps.<BaseResponse>call(driver, api::sendDrawSms);
        AppSteps.<BaseResponse>call(driver, callback -> api.drawCoins("6222000011112222", "北京分行", "李老师",
                "110101198001010011", beans, server.lastSmsCode("13800000001"), callback));
    }

    @Test
    public void theFirstRowOfPageSizeOneIsTheLatestWithdrawal() {
        driver.signIn("13800000001", "123456");
        withdraw("20");
        withdraw("30");
        // As the profit page asks: the reply class is the callback's type argument.
        WithdrawalHistoryResult history = AppSteps.<WithdrawalHistoryResult>call(driver, reply ->
                new LiveApiImpl(RuntimeEnvironment.getApplication()).fetchWithdrawalHistory(1, 1,
                        new ResponseCallback<WithdrawalHistoryResult>() {
                            @Override
                            public void onSuccess(WithdrawalHistoryResult result) {
                                reply.onSuccess(result);
                            }

                            @Override
                            public void onFailure(BaseException error) {
                                reply.onFailure(error);
                            }
                        }));
        // Both withdrawals are counted, but page size 1 returns one row: the later one, for 30.
        assertEquals(2, history.getTotalCount());
        assertEquals(1, history.getList().size());
        // compareTo ignores the scale, so 30 equals a price parsed as 30.00, where equals would
        // not.
        assertEquals(0, new BigDecimal(30).compareTo(history.getList().get(0).getDrawPrice()));
    }
}

package com.sohu.sohulive.api2;

import static org.junit.Assert.assertEquals;

import com.live.common.bean.BaseResponse;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.WithdrawalHistoryResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * LiveApiImpl's withdrawal history, which the profit page asks for with page size 1 to find the
 * latest withdrawal (one a month is allowed).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveApiImplTest {

    private BackendServer server;
    private AppDriver driver;

    @Before
    public void setUp() {
        server = BackendServer.startShared();
        server.reset();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.finishAll();
    }

    private <T> T await(AtomicReference<Object> reply) {
        driver.settleUntil(() -> reply.get() != null, 5000);
        if (reply.get() instanceof BaseException) {
            throw new AssertionError(((BaseException) reply.get()).message);
        }
        @SuppressWarnings("unchecked") T result = (T) reply.get();
        return result;
    }

    private static <T> ResponseCallback<T> into(final AtomicReference<Object> reply) {
        reply.set(null);
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                reply.set(result);
            }

            @Override
            public void onFailure(BaseException error) {
                reply.set(error);
            }
        };
    }

    private void withdraw(String beans) {
        UserApi api = new UserApi(RuntimeEnvironment.getApplication());
        AtomicReference<Object> reply = new AtomicReference<>();
        api.sendDrawSms(into(reply));
        await(reply);
        api.drawCoins("6222000011112222", "北京分行", "李老师", "110101198001010011", beans,
                server.lastSmsCode("13800000001"), LiveApiImplTest.<BaseResponse>into(reply));
        await(reply);
    }

    @Test
    public void theFirstRowOfPageSizeOneIsTheLatestWithdrawal() {
        driver.signIn("13800000001", "123456");
        withdraw("20");
        withdraw("30");
        final AtomicReference<Object> reply = new AtomicReference<>();
        // As the profit page asks: the reply class is the callback's type argument.
        new LiveApiImpl(RuntimeEnvironment.getApplication()).fetchWithdrawalHistory(1, 1,
                new ResponseCallback<WithdrawalHistoryResult>() {
                    @Override
                    public void onSuccess(WithdrawalHistoryResult result) {
                        reply.set(result);
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        reply.set(error);
                    }
                });
        WithdrawalHistoryResult history = await(reply);
        assertEquals(2, history.getTotalCount());
        assertEquals(1, history.getList().size());
        assertEquals(0, new BigDecimal(30).compareTo(history.getList().get(0).getDrawPrice()));
    }
}

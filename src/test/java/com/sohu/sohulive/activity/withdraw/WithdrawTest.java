/*
 * Tests withdrawing beans from the profit screen. Whether the withdraw button opens the form
 * depends on the day of the month. The bank form is filled and confirmed with an SMS code read
 * back from the server, and the balance and stored withdrawal are checked after. A user without a
 * settlement is sent from the unsettled screen to the application.
 */
package com.sohu.sohulive.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.AccountTestBase;
import com.sohu.sohulive.activity.myzone.MyProfitActivity;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;

import org.junit.Test;

import java.util.Calendar;

/** Withdrawing beans: the month's window, the bank form with its SMS code. */
public class WithdrawTest extends AccountTestBase {

    /**
     * Signs in, opens the Me tab and taps through to the profit screen.
     */
    private MyProfitActivity openProfit(String mobile, String name) {
        openMe(mobile, name);
        return tapTo(R.id.frag_me_profit, MyProfitActivity.class);
    }

    @Test
    public void withdrawOpensOnlyInTheMonthsWindow() {
        openProfit("13800000001", "李老师");
        driver.click(R.id.bean_withdraw);
        // The day comes from the server's Date header (this machine's clock here).
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The window is the 20th to the 25th inclusive: on the 25th the form opens, on the 19th or
        // 26th only the toast shows.
        if (day >= 20 && day <= 25) {
            await(() -> driver.current() instanceof WithDrawActivity);
        } else {
            awaitToast("提现时间为每月的20号至25号");
        }
    }

    @Test
    public void withdrawBeansToABankCard() {
        MyProfitActivity profit = openProfit("13800000001", "李老师");
        // Opened as the profit screen does inside the window.
        WithDrawActivity withdraw = driver.open(WithDrawActivity.class, new Intent());
        type(R.id.withdraw_acountname, "李明");
        type(R.id.withdraw_accountnumber, "6222020200112233445");
        type(R.id.withdraw_subbranch, "北京分行");
        type(R.id.withdraw_idnumber, "110101199001011234");
        // Withdrawing 120 leaves 80 on the profit screen, so this account starts with 200.
        type(R.id.withdraw_count, "120");
        driver.click(R.id.withdraw_smsbtn);
        // The code is the one the server generated for this number after the SMS button was
        // clicked.
        type(R.id.withdraw_smscode, awaitSmsCode("13800000001"));
        driver.click(R.id.withdraw_submit);
        await(withdraw::isFinishing);
        assertEquals("申请成功", AppDriver.lastToast());
        driver.settle(300);
        assertEquals("80", ((TextView) profit.findViewById(R.id.tv_bean_total)).getText().toString());
        synchronized (server.store()) {
            // Takes the first stored withdrawal; the test has made only this one.
            assertEquals("6222020200112233445", server.store().withdrawals.values().iterator().next().paymentBankNumber);
        }
    }

    @Test
    public void aUserWithoutSettlementIsSentToTheApplication() {
        startAs("13800000004");
        // Opened as the profit screen does for a user who has not applied.
        UnsettledActivity unsettled = driver.open(UnsettledActivity.class, new Intent());
        driver.click(R.id.goto_settled_tv);
        await(() -> driver.current() instanceof SettledApplyActivity);
        assertTrue(unsettled.isFinishing());
    }
}

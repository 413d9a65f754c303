package com.sohu.sohulive.activity;

import static com.sohu.sohulive.activity.AppSteps.rowText;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.myzone.MyProfitActivity;

import org.junit.Test;

import java.lang.reflect.Method;

/** Coins and beans: recharge (the cashier answers unpaid), transactions, exchange. */
public class MoneyTest extends AccountTestBase {

    /**
     * Each test sets it from openMe, so the Me tab rows can be read after other screens have
     * opened on top.
     */
    private TabActivity tabs;

    /** Picks the 300-coin price and pays: the cashier page opens. Returns the recharge order's id. */
    private long orderThreeHundredCoins(RechargeActivity recharge) {
        awaitText("100");
        GridView grid = (GridView) recharge.findViewById(R.id.recharge_gridview);
        // Position 1 is the grid's second cell, the 300-coin price, which the submit label shows
        // as 30 yuan.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("立即支付 30元", ((TextView) recharge.findViewById(R.id.recharge_submit)).getText().toString());
        driver.click(R.id.recharge_submit);
        WebView web = (WebView) recharge.findViewById(R.id.recharge_web_view);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String cashier = shadowOf(web).getLastLoadedUrl();
        assertTrue(cashier, cashier.contains("/cashier?id="));
        // The id is everything after the first "id=", for example ".../cashier?id=42" gives 42, so
        // the URL has to end with the id.
        return Long.parseLong(cashier.substring(cashier.indexOf("id=") + 3));
    }

    /** The cashier page's close button, which calls the page's JavaScript bridge. */
    private void closeCashier(RechargeActivity recharge) throws Exception {
        WebView web = (WebView) recharge.findViewById(R.id.recharge_web_view);
        // The bridge is looked up by the name the page registered, and its close method is called
        // reflectively, as the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("JsToJava");
        Method close = bridge.getClass().getMethod("onRechargeCloseClick");
        close.setAccessible(true);
        close.invoke(bridge);
        // Closing finishes the recharge screen, and the extra settle lets the Me tab refresh
        // before its balance is read.
        await(recharge::isFinishing);
        driver.settle(300);
    }

    @Test
    public void aPaidRechargeRaisesTheBalanceAndIsListedWithItsDetail() throws Exception {
        tabs = openMe("13800000002", "王小明");
        assertEquals("100金币", rowText(tabs, R.id.frag_me_balance));
        RechargeActivity recharge = tapTo(R.id.frag_me_balance, RechargeActivity.class);
        // The order is marked paid before the cashier closes, so the balance the app fetches
        // afterwards is 100 + 300 = 400 coins.
        server.markRechargePaid(orderThreeHundredCoins(recharge));
        closeCashier(recharge);
        assertEquals("400金币", rowText(tabs, R.id.frag_me_balance));

        // Back on the tabs (the finished screen underneath the driver's current one).
        tabs.findViewById(R.id.frag_me_balance).performClick();
        // The wait is for a new recharge screen, not the finished one.
        await(() -> driver.current() != recharge && driver.current() instanceof RechargeActivity);
        awaitText("400");
        tapTo(R.id.header_right_tv, UserTransactionActivity.class);
        awaitText("充值300金币");
        assertTrue(driver.visibleTexts().contains("300金币"));
        // The list's first row (after its pull-to-refresh header).
        ListView list = (ListView) driver.current().findViewById(R.id.usertransacction_listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        await(() -> driver.current() instanceof TransactionDetailActivity);
        awaitText("充值");
        assertTrue(driver.visibleTexts().containsAll(java.util.Arrays.asList("收入", "300金币", "充值300金币")));
    }

    @Test
    public void exchangeBeansToCoins() {
        tabs = openMe("13800000001", "李老师");
        assertEquals("500金币", rowText(tabs, R.id.frag_me_balance));
        MyProfitActivity profit = tapTo(R.id.frag_me_profit, MyProfitActivity.class);
        // The profit screen shows 200 beans before the exchange.
        awaitText("200");
        ExchangeCoinActivity exchange = tapTo(R.id.exchange_coin, ExchangeCoinActivity.class);
        type(R.id.et_input_coin, "50");
        driver.click(R.id.btn_exchange);
        // The exchange goes through only after DialogUtils' confirm dialog is accepted.
        confirm(driver);
        await(exchange::isFinishing);
        driver.settle(300);
        // Fifty beans buy fifty coins, one to one: 200 − 50 = 150 beans remain and 500 + 50 = 550
        // coins result.
        assertEquals("150", ((TextView) profit.findViewById(R.id.tv_bean_total)).getText().toString());
        assertEquals("550金币", rowText(tabs, R.id.frag_me_balance));
        assertEquals("150金豆", rowText(tabs, R.id.frag_me_profit));
    }
}

/*
 * Tests the Q&A settings screen, reached from the Mine tab or opened directly. Turning Q&A on,
 * entering a price and saving must update the server user and the local store, and the tabs must
 * change to match. The price is checked on save: a value out of range or an empty field gives a
 * toast and keeps the screen open, and zero asks for confirmation first.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.live.common.core.UserDataStore;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;

import org.junit.Test;

import java.math.BigDecimal;

/** The Q&A settings: accepting questions, at a price of 0 to 99999 coins. */
public class QaSettingActivityTest extends QaTestBase {

    @Test
    public void openingQaFromTheMineTabSavesThePriceAndTheTabsFollow() {
        Activity tabs = startAs("13800000002"); // Q&A closed
        driver.click(com.sohu.sohulive.R.id.tab_question_answer_container);
        tapText("我的回答");
        awaitText("你还没有开启问答");
        driver.click(com.sohu.sohulive.R.id.tab_mine_container);
        awaitText("未开启");

        QaSettingActivity settings = tapTo(com.sohu.sohulive.R.id.frag_me_qa, QaSettingActivity.class);
        // With Q&A closed, the price field is hidden until the switch is turned on.
        assertFalse(driver.visibleTexts().contains("提问价格"));
        driver.click(R.id.open_qa_sw);
        type(R.id.gold_count_et, "20");
        driver.click(R.id.header_right_text_btn);

        await(settings::isFinishing);
        assertToast("保存成功");
        assertEquals(1, serverUser(2).questionStatus);
        // compareTo ignores BigDecimal scale, so a stored 20 or 20.00 both pass.
        assertEquals(0, new BigDecimal(20).compareTo(serverUser(2).questionPrice));
        // The still-running tab activity must show the new state on its own, without being
        // reopened.
        driver.settleUntil(() -> driver.visibleTexts(tabs).contains("已开启"), 10000);
        tabs.findViewById(com.sohu.sohulive.R.id.tab_question_answer_container).performClick();
        driver.settleUntil(() -> driver.visibleTexts(tabs).contains("还没有人向你提问"), 10000);
    }

    @Test
    public void priceMustBeGivenWithinRangeAndZeroIsConfirmedAsFree() {
        driver.signIn("13800000001", "123456"); // open, 10 coins
        QaSettingActivity settings = driver.open(QaSettingActivity.class, new Intent());
        assertTrue(driver.visibleTexts().contains("10"));

        // 100000 is one above the 99999 limit named in the toast.
        type(R.id.gold_count_et, "100000");
        driver.click(R.id.header_right_text_btn);
        assertToast("提问价格须在0到99999金币之间");
        // An empty field gives its own toast, and after both failed saves the screen must still be
        // open.
        type(R.id.gold_count_et, "");
        driver.click(R.id.header_right_text_btn);
        assertToast("请输入提问价格");
        assertFalse(settings.isFinishing());

        type(R.id.gold_count_et, "0");
        driver.click(R.id.header_right_text_btn);
        assertEquals("提问价格为0时，任何人都可以免费向你提问，确定保存吗？", awaitDialog()[0]);
        answerDialog(true);
        await(settings::isFinishing);
        // signum 0 accepts a zero price of any scale. The status stays 1, and the locally stored
        // user's price must also be 0.
        assertEquals(0, serverUser(1).questionPrice.signum());
        assertEquals(1, serverUser(1).questionStatus);
        assertEquals(0, UserDataStore.getInstance(settings).getUser().questionPrice);
    }
}

package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import org.junit.Test;

import java.math.BigDecimal;

import backend.Store;

/** Asking a paid question: the form's rules, the confirm wording, the order and the question. */
public class EditQuestionActivityTest extends QaTestBase {

    private void fillIn(String title, String content) {
        type(R.id.ev_que_title, title);
        type(R.id.ev_que_content, content);
        // Each call submits straight after typing, so one fillIn is one attempt. A broken rule
        // shows a toast and leaves the form open for the next call.
        driver.click(R.id.btn_answer);
    }

    private Store.Question onlyQuestion() {
        synchronized (server.store()) {
            // Asserting the count first makes the helper fail when an attempt stored no question
            // or several, instead of returning an arbitrary one.
            assertEquals(1, server.store().questions.size());
            return server.store().questions.values().iterator().next();
        }
    }

    @Test
    public void paidQuestionFromAMastersPageIsOrderedCreatedAndListed() {
        Activity tabs = startAs("13800000002");
        driver.click(com.sohu.sohulive.R.id.tab_question_answer_container);
        awaitText("你还没有提过问题，向下面的答主提问吧");
        tapText("李老师");
        driver.settleUntil(() -> driver.current() instanceof HomePageActivity, 10000);
        awaitText("英语和数学老师，直播答疑");
        EditQuestionActivity form = tapTo(com.sohu.sohulive.R.id.btn_ask, EditQuestionActivity.class);
        assertTrue(driver.visibleTexts().contains("向李老师提问"));

        fillIn("怎么做红烧肉", "红烧肉怎么做才不腻？");
        // The confirm text names the 10-coin price shown when the form opened.
        assertArrayEquals(new String[] {"确定支付10金币向TA提问吗？", "确定"}, awaitDialog());
        answerDialog(true);

        await(form::isFinishing);
        assertToast("提问成功");
        Store.Question q = onlyQuestion();
        assertEquals(2, q.fromId);
        assertEquals(1, q.toId);
        assertEquals(10, q.reward);
        assertEquals("怎么做红烧肉", q.title);
        // User 2's balance falls from 100 to 90 for the 10-coin reward. compareTo is used because
        // BigDecimal.equals would also compare scale.
        assertEquals(0, new BigDecimal(90).compareTo(serverUser(2).undrawableBalance));
        // back on the tab, my questions lists it
        driver.settleUntil(() -> driver.visibleTexts(tabs).contains("怎么做红烧肉"), 10000);
    }

    @Test
    public void freeQuestionFromAFeedIsCreatedWithoutAnOrder() {
        startAs("13800000002");
        awaitText("十分钟学会红烧肉"); // 陈大厨's video; her questions are free
        tapText("十分钟学会红烧肉");
        awaitText("向TA提问");
        tapTo(com.sohu.sohulive.R.id.feed_detail_ask_btn_tv, EditQuestionActivity.class);

        fillIn("怎么做红烧肉", "红烧肉怎么做才不腻？");
        assertEquals("确定免费向TA提问吗？", awaitDialog()[0]);
        answerDialog(true);

        await(() -> server.store().questions.size() == 1);
        assertEquals(3, onlyQuestion().toId);
        assertEquals(0, onlyQuestion().reward);
        // Reward 0 and order id 0 show no order was placed, and the balance stays at 100.
        assertEquals(0, onlyQuestion().orderId);
        assertEquals(0, new BigDecimal(100).compareTo(serverUser(2).undrawableBalance));
    }

    @Test
    public void formRulesChangedPriceAndTooLowABalanceForTheOrder() {
        synchronized (server.store()) {
            // With user 3 no longer taking questions, 李老师 is the only master listed, so the "提问"
            // tap opens the form for user 1.
            server.store().users.get(3L).questionStatus = 0; // only 李老师 is recommended
        }
        startAs("13800000004"); // no coins
        driver.click(com.sohu.sohulive.R.id.tab_question_answer_container);
        awaitText("李老师");
        tapText("提问");
        EditQuestionActivity form = (EditQuestionActivity) driver.settleUntil(
                () -> driver.current() instanceof EditQuestionActivity, 10000);

        // A one-character title gives the title toast; with a valid title, the one-character
        // content "好" gives the description toast.
        fillIn("怎", "红烧肉怎么做才不腻？");
        assertToast("问题标题不能少于2个字");
        fillIn("怎么做红烧肉", "好");
        assertToast("问题描述不能少于2个字");

        synchronized (server.store()) {
            // Raising the price after the form loaded at 10 makes the next submit ask to confirm
            // the new price of 15.
            serverUser(1).questionPrice = new BigDecimal(15); // after the form opened at 10
        }
        fillIn("怎么做红烧肉", "红烧肉怎么做才不腻？");
        assertEquals("答主的提问价格已变更为15金币，确定支付并提问吗？", awaitDialog()[0]);
        answerDialog(true);

        // User 4 has 0 coins, so the 15-coin order is refused with an offer to recharge.
        // Confirming opens the recharge screen, no question is stored and the form stays open.
        assertArrayEquals(new String[] {"需支付15金币，当前余额0金币，余额不足", "去充值"}, awaitDialog());
        answerDialog(true);
        driver.settleUntil(() -> driver.current() instanceof RechargeActivity, 10000);
        assertTrue(server.store().questions.isEmpty());
        assertTrue(!form.isFinishing());
    }
}

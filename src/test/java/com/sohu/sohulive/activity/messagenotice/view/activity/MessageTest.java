/*
 * Seeds messages in the server store, directly or through a paid recharge, then opens the message
 * entry from the header and follows a kind into its list and a message into its page. The tests
 * check each message's read status, rows and texts. All store access is done while holding the
 * store's lock.
 */
package com.sohu.sohulive.activity.messagenotice.view.activity;

import static com.sohu.sohulive.activity.AppSteps.tapText;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.AccountTestBase;
import com.sohu.sohulive.activity.TransactionDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.Store;

/** The message entry: the latest of each kind, the lists by kind, a message's detail and its read state. */
public class MessageTest extends AccountTestBase {

    /** A recharge of user 2 that the cashier (here: the test) marks paid: the server sends a system message. */
    private void paidRecharge() {
        Store store = server.store();
        synchronized (store) {
            Store.Recharge r = new Store.Recharge();
            // The same id 7001 is passed to markRechargePaid, which is what makes the server
            // create the system message for user 2.
            r.id = 7001;
            r.userId = 2;
            r.title = "充值60金币";
            r.totalPrice = new BigDecimal(6);
            r.coinAmount = new BigDecimal(60);
            store.recharges.put(r.id, r);
        }
        server.markRechargePaid(7001);
    }

    /** A system message as the server sends it, stored for this user. */
    private Store.Message systemMessage(long userId, String title, String content) {
        Store store = server.store();
        synchronized (store) {
            Store.Message m = new Store.Message();
            // The id is 8000 plus the number of stored messages, e.g. 8000 for an empty store.
            m.id = 8000 + store.messages.size();
            m.userId = userId;
            m.type = 0;
            m.subType = 0;
            m.title = title;
            m.subTitle = content;
            m.content = content;
            m.typeDesc = "系统消息";
            m.createTime = System.currentTimeMillis();
            m.updateTime = m.createTime;
            store.messages.put(m.id, m);
            return m;
        }
    }

    private byte status(long messageId) {
        synchronized (server.store()) {
            return server.store().messages.get(messageId).status;
        }
    }

    /**
     * Returns the first key of the messages map, which only identifies a message reliably when the
     * store holds just one, as after paidRecharge.
     */
    private long onlyMessage() {
        synchronized (server.store()) {
            return server.store().messages.keySet().iterator().next();
        }
    }

    @Test
    public void systemMessageOpensItsTransactionAndIsRead() {
        paidRecharge();
        long id = onlyMessage();
        startAs("13800000002");
        tapTo(R.id.header_message, MessageActivity.class);
        awaitText("系统消息");
        tapText(driver, "系统消息");
        await(() -> driver.current() instanceof SystemMessageActivity);
        awaitText("充值成功");
        tapText(driver, "充值成功");
        await(() -> driver.current() instanceof TransactionDetailActivity);
        awaitText("充值60金币");
        // Status 3 is the value the message reaches once it has been opened.
        await(() -> status(id) == 3);
    }

    @Test
    public void questionMessageOpensTheQuestion() {
        long id = seedQuestion(2, 1, (byte) 0, 10);
        String title = serverQuestion(id).title;
        startAs("13800000001");
        tapTo(R.id.header_message, MessageActivity.class);
        awaitText("提问通知");
        tapText(driver, "提问通知");
        await(() -> driver.current() instanceof QaMessageActivity);
        awaitText(title);
        // the row fills the list's width, so the asker's name and the title show whole
        RecyclerView list = driver.current().findViewById(R.id.base_list_rv);
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        tapText(driver, title);
        await(() -> driver.current() instanceof MyQuestionDetailActivity);
        await(() -> status(id) == 3);
    }

    @Test
    public void plainSystemMessageOpensItsPage() {
        Store.Message message = systemMessage(2, "服务升级", "今晚零点到两点暂停直播服务。");
        // an afternoon message shows its hour on the 24-hour clock
        message.createTime = new GregorianCalendar(2026, Calendar.MARCH, 5, 15, 30, 0).getTimeInMillis();
        startAs("13800000002");
        tapTo(R.id.header_message, MessageActivity.class);
        tapText(driver, "系统消息");
        await(() -> driver.current() instanceof SystemMessageActivity);
        awaitText("服务升级");
        tapText(driver, "服务升级");
        await(() -> driver.current() instanceof DefaultMessageActivity);
        // The content is shown with two ideographic spaces (U+3000) as an indent.
        awaitText("\u3000\u3000今晚零点到两点暂停直播服务。");
        // 15:30 is shown as 15, not 3, since the time is formatted on the 24-hour clock.
        assertEquals("2026-03-05 15:30:00", ((TextView) driver.current().findViewById(R.id.tv_msg_time)).getText().toString());
    }

    @Test
    public void liveReminderQuotesTheRoomsTitle() {
        String title = "周末晚上一起聊聊城市里的老手艺和它们背后的故事";
        synchronized (server.store()) {
            server.store().works.get(101L).title = title;
        }
        // the reminder the server sends a subscriber an hour before live room 101 starts
        Store.Message message = systemMessage(2, "直播提醒", title);
        // Sub-type 3 with feed and content id 101 marks the message as the live reminder for that
        // room.
        message.subType = 3;
        message.feedId = 101L;
        message.contentId = 101L;
        startAs("13800000002");
        tapTo(R.id.header_message, MessageActivity.class);
        tapText(driver, "系统消息");
        await(() -> driver.current() instanceof SystemMessageActivity);
        // The list text wraps the title in a longer sentence, so any visible text containing the
        // quoted title passes.
        await(() -> driver.visibleTexts().stream().anyMatch(t -> t.contains("您安排的“" + title + "”直播")));
    }
}

package com.sohu.sohulive.activity.messagenotice.view.activity;

import static com.sohu.sohulive.activity.Scr8Steps.tapText;

import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.Scr7TestBase;
import com.sohu.sohulive.activity.TransactionDetailActivity;

import org.junit.Test;

import java.math.BigDecimal;

import backend.Store;

/** The message entry: the latest of each kind, the lists by kind, a message's detail and its read state. */
public class MessageTest extends Scr7TestBase {

    /** A recharge of user 2 that the cashier (here: the test) marks paid: the server sends a system message. */
    private void paidRecharge() {
        Store store = server.store();
        synchronized (store) {
            Store.Recharge r = new Store.Recharge();
            r.id = 7001;
            r.userId = 2;
            r.title = "充值60金币";
            r.totalPrice = new BigDecimal(6);
            r.coinAmount = new BigDecimal(60);
            store.recharges.put(r.id, r);
        }
        server.markRechargePaid(7001);
    }

    /** A message as the server sends it, stored for this user; returns its id. */
    private long message(long userId, byte type, Byte subType, String title, String content, Long questionId) {
        Store store = server.store();
        synchronized (store) {
            Store.Message m = new Store.Message();
            m.id = 8000 + store.messages.size();
            m.userId = userId;
            m.type = type;
            m.subType = subType;
            m.title = title;
            m.subTitle = content;
            m.content = content;
            m.questionId = questionId;
            m.contentId = questionId;
            m.typeDesc = type == 1 ? "提问通知" : "系统消息";
            m.createTime = System.currentTimeMillis();
            m.updateTime = m.createTime;
            store.messages.put(m.id, m);
            return m.id;
        }
    }

    private byte status(long messageId) {
        synchronized (server.store()) {
            return server.store().messages.get(messageId).status;
        }
    }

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
        await(() -> status(id) == 3);
    }

    @Test
    public void questionMessageOpensTheQuestion() {
        Store store = server.store();
        synchronized (store) {
            Store.Question q = new Store.Question();
            q.id = 9001;
            q.fromId = 2;
            q.toId = 1;
            q.title = "红烧肉怎么做不腻";
            q.content = "红烧肉怎么做才不腻？";
            q.reward = 10;
            q.createTime = System.currentTimeMillis();
            q.updateTime = q.createTime;
            store.questions.put(q.id, q);
        }
        long id = message(1, (byte) 1, (byte) 1, "新的提问", "红烧肉怎么做不腻", 9001L);
        startAs("13800000001");
        tapTo(R.id.header_message, MessageActivity.class);
        awaitText("提问通知");
        tapText(driver, "提问通知");
        await(() -> driver.current() instanceof QaMessageActivity);
        awaitText("红烧肉怎么做不腻");
        tapText(driver, "红烧肉怎么做不腻");
        await(() -> driver.current() instanceof MyQuestionDetailActivity);
        await(() -> status(id) == 3);
    }

    @Test
    public void plainSystemMessageOpensItsPage() {
        message(2, (byte) 0, (byte) 0, "服务升级", "今晚零点到两点暂停直播服务。", null);
        startAs("13800000002");
        tapTo(R.id.header_message, MessageActivity.class);
        tapText(driver, "系统消息");
        await(() -> driver.current() instanceof SystemMessageActivity);
        awaitText("服务升级");
        tapText(driver, "服务升级");
        await(() -> driver.current() instanceof DefaultMessageActivity);
        awaitText("\u3000\u3000今晚零点到两点暂停直播服务。");
    }
}

package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.bean.User;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.Store;

/** Asking a paid question: the form's rules, the confirm wording, the order and the question. */
public class EditQuestionActivityTest extends QaTestBase {

    private EditQuestionActivity ask(long userId, long shownPrice) {
        User to = new User(userId, "答主", null, true, "");
        to.questionPrice = shownPrice;
        Intent intent = new Intent(app, EditQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("user_ask_to", to);
        return start(EditQuestionActivity.class, intent);
    }

    private void submit(EditQuestionActivity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.ev_que_title)).setText(title);
        ((EditText) activity.findViewById(R.id.ev_que_content)).setText(content);
        activity.findViewById(R.id.btn_answer).performClick();
    }

    private Dialog awaitDialog() {
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void titleAndContentNeedTwoCharactersBeforeAnythingIsSent() {
        login("13800000002");
        EditQuestionActivity activity = ask(1, 10);

        submit(activity, "怎", "红烧肉怎么做？");
        assertEquals("问题标题不能少于2个字", lastToast());
        submit(activity, "怎么做红烧肉", "好");
        assertEquals("问题描述不能少于2个字", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidQuestionIsOrderedThenCreated() {
        login("13800000002");
        EditQuestionActivity activity = ask(1, 10);

        submit(activity, "怎么做红烧肉", "红烧肉怎么做才不腻？");
        Dialog dialog = awaitDialog();
        assertEquals("确定支付10金币向TA提问吗？", title(dialog));
        dialog.findViewById(R.id.dialog_confirm_btn_tv).performClick();

        awaitTrue(activity::isFinishing);
        assertEquals("提问成功", lastToast());
        synchronized (server.store()) {
            Store.Question q = server.store().questions.values().iterator().next();
            assertEquals(2, q.fromId);
            assertEquals(1, q.toId);
            assertEquals(10, q.reward);
            assertEquals("怎么做红烧肉", q.title);
        }
        assertEquals(0, new BigDecimal(90).compareTo(serverUser(2).undrawableBalance));
    }

    @Test
    public void confirmWordingFollowsThePriceReadAgain() {
        login("13800000002");
        submit(ask(3, 0), "怎么做红烧肉", "红烧肉怎么做才不腻？");
        assertEquals("确定免费向TA提问吗？", title(awaitDialog()));

        ShadowDialog.reset();
        submit(ask(1, 5), "怎么做红烧肉", "红烧肉怎么做才不腻？");
        assertEquals("答主的提问价格已变更为10金币，确定支付并提问吗？", title(awaitDialog()));
    }
}

package com.sohu.que_ans.qapresenter.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.widget.customrecyclerview.WSRecyclerView;
import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qapresenter.di.components.DaggerUseCaseComponent;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.DisposableObserver;

/** The Q&A tab of the main screen: my questions with the recommended masters, the state filter. */
public class QaTabTest extends QaTestBase {

    @Test
    public void tabListsMyQuestionsThenMastersFiltersThemByStateAndOpensAMaster() {
        long[] ids = new long[4];
        for (byte status = 0; status <= 3; status++) {
            // The loop index doubles as the status, so ids[0] to ids[3] hold statuses 0 to 3, and
            // each title ends with its own id.
            ids[status] = seedQuestion(2, 1, status, 10);
        }
        // the pending one was asked 47.5 hours ago: half an hour of its 48 is left
        serverQuestion(ids[0]).createTime = System.currentTimeMillis() - 171000000L;
        startAs("13800000002"); // asked 李老师 four times: pending, answered, overdue, refused
        driver.click(R.id.tab_question_answer_container);
        awaitText("怎么做红烧肉" + ids[0]);
        // Passing the texts as the message shows the whole screen on failure; the countdown is
        // matched by its shape because the minutes depend on timing.
        assertTrue(driver.visibleTexts().toString(),
                driver.visibleTexts().stream().anyMatch(t -> t.startsWith("剩余 ") && t.endsWith("分钟")));

        // tapping the page shown opens its filter, with each state counted once
        tapText("我的提问");
        // One question was seeded per status, so the refused entry reads (1).
        tapText("已婉拒(1)");
        List<String> texts = driver.visibleTexts();
        // After filtering, the refused question and the masters' section show, and the pending one
        // does not.
        assertTrue(texts.toString(), texts.contains("怎么做红烧肉" + ids[3]) && texts.contains("推荐答主"));
        assertFalse(texts.toString(), texts.contains("怎么做红烧肉" + ids[0]));

        tapText("李老师");
        driver.settleUntil(() -> driver.current() instanceof HomePageActivity, 10000);
        awaitText("英语和数学老师，直播答疑");
    }

    @Test
    public void pullingMyAnswersDownLoadsThemAgain() {
        long first = seedQuestion(2, 1, (byte) 0, 10);
        startAs("13800000001");
        driver.click(R.id.tab_question_answer_container);
        tapText("我的回答");
        awaitText("怎么做红烧肉" + first);
        // Seeded only after the list was shown, this question can appear only through a reload.
        long second = seedQuestion(2, 1, (byte) 0, 10);

        WSRecyclerView list = shownList(driver.current().getWindow().getDecorView());
        // a finger drags the list down; the indicator grows by a third of the way
        for (float y = 100; y <= 900; y += 100) {
            // Nine events: DOWN at y=100, then MOVE at 200 to 900, a drag of 800 px.
            touch(list, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, y);
        }
        touch(list, MotionEvent.ACTION_UP, 900);
        awaitText("怎么做红烧肉" + second);
        driver.settle(1000);
        // the indicator is at rest again, without its loading text
        TextView status = list.getRefreshView().findViewById(R.id.tv_refresh_status);
        assertEquals("", status.getText().toString());
    }

    private static void touch(View view, int action, float y) {
        // Down and event times are 0 and x is the view's centre; the event returns to the pool
        // afterwards.
        MotionEvent event = MotionEvent.obtain(0, 0, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static WSRecyclerView shownList(View view) {
        // Depth first, the first list with part of it on screen wins; lists laid out off screen
        // are skipped, and null comes back if none.
        if (view instanceof WSRecyclerView && view.getGlobalVisibleRect(new Rect())) {
            return (WSRecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WSRecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void useCaseDeliversToItsObserverUntilDisposed() {
        seedQuestion(2, 1, (byte) 0, 10);
        driver.signIn("13800000002", "123456"); // the component PhoenixApp's start built
        MyQuestionFragment fragment = new MyQuestionFragment();
        DaggerUseCaseComponent.builder()
                .applicationComponent(QaApplication.getQaApplication().getComponent()).build().inject(fragment);

        AtomicReference<QuestionModel> got = new AtomicReference<>();
        // Waits until a reply reaches the observer; only the single question seeded above is
        // expected.
        fragment.getMyQuestion.get().setApi("question/getQuestionsFromMe").execute(collect(got));
        await(() -> got.get() != null);
        assertEquals(1, got.get().getQuestions().size());

        AtomicReference<QuestionModel> late = new AtomicReference<>();
        DisposableObserver<QuestionModel> observer = collect(late);
        fragment.getMyQuestion.get().execute(observer);
        // Disposing right after execute must drop the reply still on its way: after half a second
        // on the looper the second observer has received nothing.
        fragment.getMyQuestion.get().disposable();
        assertTrue(observer.isDisposed());
        driver.settle(500);
        assertNull(late.get());
    }

    private static DisposableObserver<QuestionModel> collect(AtomicReference<QuestionModel> into) {
        return new DisposableObserver<QuestionModel>() {
            @Override
            public void onNext(QuestionModel model) {
                into.set(model);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request rethrows as an assertion error instead of going unnoticed.
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}

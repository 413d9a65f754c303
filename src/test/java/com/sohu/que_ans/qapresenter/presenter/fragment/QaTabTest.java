package com.sohu.que_ans.qapresenter.presenter.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qapresenter.data.QuestionDataWrapper;
import com.sohu.que_ans.qapresenter.di.components.DaggerUseCaseComponent;
import com.sohu.que_ans.qapresenter.presenter.adapter.MyQuestionAdapter;
import com.sohu.que_ans.qapresenter.utils.QaDataCache;
import com.sohu.que_ans.qapresenter.widget.TopPopupWindow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.DisposableObserver;

/** The Q&A tab: my questions with the recommended masters, my answers, the state filter. */
public class QaTabTest extends QaTestBase {

    private static <T extends Fragment> T page(QueAndAnsTabFragment tab, Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<Integer> rowTypes(MyQuestionFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.qa_lv);
        List<Integer> types = new ArrayList<>();
        for (QuestionDataWrapper row : ((MyQuestionAdapter) list.getAdapter()).getData()) {
            types.add(row.getType());
        }
        return types;
    }

    @Test
    public void tabListsMyQuestionsThenMastersAndFiltersThemByState() {
        for (byte status = 0; status <= 3; status++) {
            seedQuestion(2, 1, status, 10);
        }
        login("13800000002"); // Q&A closed, asked 李老师 four times
        FragmentActivity host = start(FragmentActivity.class, null);
        QueAndAnsTabFragment tab = new QueAndAnsTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        awaitTrue(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        MyQuestionFragment questions = page(tab, MyQuestionFragment.class);
        MyAnswerFragment answers = page(tab, MyAnswerFragment.class);

        // four questions, the "recommended" title, then the two open hosts (李老师, 陈大厨)
        awaitTrue(() -> rowTypes(questions).size() == 7);
        assertEquals("[1, 1, 1, 1, 2, 3, 3]", rowTypes(questions).toString());
        assertArrayEquals(new int[] {4, 1, 1, 1, 1}, QaDataCache.getInstance(app).getQaKindCount("question"));
        // nobody asked 王小明, whose Q&A is closed: the "open Q&A" hint
        awaitTrue(() -> answers.getView().findViewById(R.id.not_open_qa).getVisibility() == View.VISIBLE);

        // the filter: refused questions only
        ((TopPopupWindow.OnFilterClickListener) tab.getVu()).showDataByState("question", 4);
        awaitTrue(() -> rowTypes(questions).size() == 4);
        QuestionDataWrapper first = ((MyQuestionAdapter) ((RecyclerView) questions.getView()
                .findViewById(R.id.qa_lv)).getAdapter()).getData().get(0);
        assertEquals(3, (int) first.getQuestion().getStatus());
    }

    @Test
    public void useCaseDeliversToItsObserverUntilDisposed() {
        seedQuestion(2, 1, (byte) 0, 10);
        login("13800000002");
        MyQuestionFragment fragment = new MyQuestionFragment();
        DaggerUseCaseComponent.builder()
                .applicationComponent(QaApplication.getQaApplication().getComponent()).build().inject(fragment);

        AtomicReference<QuestionModel> got = new AtomicReference<>();
        fragment.getMyQuestion.get().setApi("question/getQuestionsFromMe").execute(collect(got));
        awaitTrue(() -> got.get() != null);
        assertEquals(1, got.get().getQuestions().size());

        AtomicReference<QuestionModel> late = new AtomicReference<>();
        DisposableObserver<QuestionModel> observer = collect(late);
        fragment.getMyQuestion.get().execute(observer);
        fragment.getMyQuestion.get().disposable();
        assertTrue(observer.isDisposed());
        long end = System.currentTimeMillis() + 500;
        awaitTrue(() -> System.currentTimeMillis() > end);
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
                throw new AssertionError(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}

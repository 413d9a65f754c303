/*
 * Presents the question list fetched from the "question/getQuestionsToMe" endpoint. onBindView
 * injects dependencies, builds the adapter and calls loadAnswerData, which sorts the response,
 * stores it in QaDataCache under "answer" and fills the view. EventBus subscribers reload the
 * list, redraw the empty state, or swap in a filtered list read back from cache keys built on
 * "answer". Tapping a row opens MyQuestionDetailActivity for that question, and a finished refresh
 * schedules a reload 500 ms later through a handler whose pending work onDestroyView cancels.
 */
package com.sohu.que_ans.qapresenter.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.live.common.CommonApplication;
import com.live.common.bean.Question;
import com.live.common.event.Holders;
import com.live.common.widget.customrecyclerview.listener.OnItemClickListener;
import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.qapresenter.presenter.adapter.MyAnswerAdapter;
import com.sohu.que_ans.qapresenter.presenter.command.MyAnswerCommand;
import com.sohu.que_ans.qapresenter.utils.QaDataCache;
import com.sohu.que_ans.qapresenter.view.MyAnswerView;
import com.sohu.que_ans.qapresenter.view.vu.MyAnswerVu;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own command object, so getCommand returns this and the view calls onRefreshComplete
 * directly on the fragment.
 */
public class MyAnswerFragment extends BasePresenterFragment<MyAnswerCommand,MyAnswerVu> implements OnItemClickListener,MyAnswerCommand{
    private MyAnswerAdapter myAnswerAdapter;
    /**
     * Index of the last tapped row; stays -1 until onItemClick runs.
     */
    int clickPosition = -1;


    private MyHandler mMyHandler;
    /**
     * Static nested class holding the fragment only weakly, so delayed posts do not keep it
     * reachable; a message arriving after collection returns at once.
     */
    private static class MyHandler extends Handler{
        private java.lang.ref.WeakReference<MyAnswerFragment> fragmentRef;
        public MyHandler(MyAnswerFragment fragment){
            fragmentRef = new WeakReference<MyAnswerFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MyAnswerFragment fragment = fragmentRef.get();
            if (fragment == null){
                return;
            }
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Without a use-case component the method returns here, leaving getMyAnswer, mMyHandler
        // and myAnswerAdapter null.
        if (useCaseComponent == null) return;
        // Injection must come before loadAnswerData, which dereferences getMyAnswer.
        useCaseComponent.inject(this);
        mMyHandler = new MyHandler(this);
        myAnswerAdapter = new MyAnswerAdapter(getContext());
        getVu().initListView(myAnswerAdapter);
        myAnswerAdapter.setOnRecyclerItemClickListener(this);
        myAnswerAdapter.addHeaderView(getVu().getRefreshView());
        loadAnswerData();
    }

    @NonNull
    @Override
    protected Class<? extends MyAnswerView> getVuClass() {
        return MyAnswerView.class;
    }

    @Subscribe
    public void QaChange(Holders.EmptyHolder3 eventHolder){
        // Redraws the empty state from the last fetched list without a new request.
        getVu().setEmptyView(questions);
    }

    @Subscribe
    public void loadData(Holders.EmptyHolder4 eventHolder){
        loadAnswerData();
    }

    @Inject Lazy<GetMyAnswer> getMyAnswer;

    private List<Question> questions;

    private void loadAnswerData() {
        // The Lazy creates the use case on its first get() and reuses it on later loads.
        getMyAnswer.get().setApi("question/getQuestionsToMe").execute(new OkSubscriber<QuestionModel>() {
            @Override
            public void onNext(QuestionModel questionModel) {
                    questions = questionModel.getQuestions();
                    if (questions != null) {
                        // The list is sorted in place before it is cached and shown, so both
                        // follow the QuestionComparator order.
                        Collections.sort(questions,new com.sohu.sohulive.util2.QuestionComparator());
                    }
                    // Clearing and then adding replaces whatever the "answer" key held with this
                    // response.
                    QaDataCache.getInstance(CommonApplication.getContext()).clearCacheData("answer");
                    QaDataCache.getInstance(CommonApplication.getContext()).addDataToCache(questions,"answer");
                    getVu().setEmptyView(questions);
                    // Only a non-empty list updates the adapter and hides loading; a null or empty
                    // result leaves the previous rows in the adapter and only sets the empty view.
                    if (questions != null && !questions.isEmpty()){
                        getVu().setRecyclerViewStyle(questions.size());
                        myAnswerAdapter.setData(questions);
                        getVu().hideLoading();
                    }else{
                        getVu().setEmptyView(questions);
                    }

                // Runs after every successful response, empty or not, so the refresh indicator
                // always stops.
                getVu().refreshComplete();

            }

            @Override
            public void onError(Throwable e) {
                // On failure questions keeps its previous value, so the empty view reflects the
                // last successful load, or null if there was none.
                super.onError(e);
                getVu().hideLoading();
                getVu().refreshComplete();
                getVu().setEmptyView(questions);
            }
        });
    }

    /**
     * A null list skips the data update but still notifies the adapter, which redraws its current
     * rows.
     */
    private void updateAdapterData(List<Question> questions){
        if (questions != null){
            getVu().setEmptyView(questions);
            myAnswerAdapter.setData(questions);
        }
        myAnswerAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void showDataByFilter(Holders.NameSizeHolder nameSizeHolder){
        // Only EmptyHolder6 events named "answer" are handled here; MyQuestionFragment filters on
        // EmptyHolder7 named "question".
        if(!(nameSizeHolder instanceof Holders.EmptyHolder6)) return;
        if (myAnswerAdapter != null && TextUtils.equals(nameSizeHolder.getName(), "answer")){
            // filter index: 0 all, 1 pending, 2 processed, 3 overdue, 4 refused
            switch (nameSizeHolder.getSize()){
                // Each index reads its own cache key, e.g. a size of 3 reads "answer_overdue" and
                // shows it; a size outside 0 to 4 matches no case and leaves the list unchanged.
                case 0:
                    all = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer");
                    updateAdapterData(all);
                    break;
                case 1:
                    pending = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_pending");
                    updateAdapterData(pending);
                    break;
                case 2:
                    processed =QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_processed");
                    updateAdapterData(processed);
                    break;
                case 3:
                    overdue =  QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_overdue");
                    updateAdapterData(overdue);
                    break;
                case 4:
                    refused = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_refused");
                    updateAdapterData(refused);
                    break;
            }
        }
    }
    /**
     * Last list read from the cache for each filter, overwritten each time that filter is chosen.
     */
    private List<Question> all;
    private List<Question> pending;
    private List<Question> processed;
    private List<Question> overdue;
    private List<Question> refused;

    @Subscribe
    public void QuestionStateChange(Holders.QaHolder qaHolder){
        // Only a QaHolder keyed "answer" triggers a full reload.
        if (TextUtils.equals("answer", qaHolder.getKey())){
            qaHolder.getCreateTime();
            loadAnswerData();
        }
    }

    @Override
    public void onItemClick(View view, int clickPosition) {
        // The position indexes the adapter's data list directly; a null entry ends the tap with no
        // navigation and leaves clickPosition unchanged.
        Question question = myAnswerAdapter.getData().get(clickPosition);
        if (question == null){
            return;
        }
        this.clickPosition = clickPosition;
        Intent intent = new Intent();
        intent.setClass(getContext(), MyQuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        // The question travels both as a Parcelable under "my_answer" and as its id under
        // "question_id".
        bundle.putParcelable("my_answer",question);
        intent.putExtras(bundle);
        intent.putExtra("question_id",question.getId());
        getContext().startActivity(intent);
    }

    @Override
    public void onRefreshComplete() {
        // The reload waits 500 ms on the weak-reference handler, and onDestroyView removes it if
        // the view is torn down first.
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAnswerData();
            }
        },500);
    }

    @Override
    public void onDestroyView() {
        if (mMyHandler != null) {
            // A null token removes every pending callback and message, including a queued reload
            // from onRefreshComplete.
            mMyHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    protected MyAnswerCommand getCommand() {
        return this;
    }

    @Override
    public String getPageName() {
        return "问答-我的回答";
    }
}

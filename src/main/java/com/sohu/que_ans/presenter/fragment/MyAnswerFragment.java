/*
 * Shows the questions other users have sent to the current user and keeps that list in step with
 * events. onBindView injects the use case, wires the adapter and starts loadAnswerData.
 * loadAnswerData calls question/getQuestionsToMe, sorts the result, stores it in QaDataCache under
 * the key answer, and then either fills the adapter or shows the empty view. EventBus subscribers
 * reload on refresh and question-state events and swap in cached filtered lists on filter events.
 * A finished pull-to-refresh schedules a reload through MyHandler after 500 ms, and onDestroyView
 * drops any reload still pending.
 */
package com.sohu.que_ans.presenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ae;
import android.text.TextUtils;
import android.view.View;

import com.live.common.CommonApplication;
import com.live.common.event.Events;
import com.live.common.bean.Question;
import com.live.common.util.QuestionSortComparator;
import com.sohu.que_ans.handler.OkSubscriber;
import com.sohu.que_ans.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.presenter.adapter.MyAnswerAdapter;
import com.sohu.que_ans.presenter.command.MyAnswerCommand;
import com.sohu.que_ans.utils.QaDataCache;
import com.sohu.que_ans.view.MyAnswerView;
import com.sohu.que_ans.view.vu.MyAnswerVu;
import com.sohu.que_ans.widget.customrecyclerview.listener.OnRecyclerItemClickListener;
import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;
import com.sohu.que_ans_domain.model.QuestionModel;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MyAnswerFragment extends BasePresenterFragment<MyAnswerCommand, MyAnswerVu>
        implements MyAnswerCommand, OnRecyclerItemClickListener {

    /**
     * Lazy means the GetMyAnswer use case is built on the first get() in loadAnswerData. The field
     * is package-visible because MyAnswerFragment_MembersInjector assigns it directly.
     */
    @Inject
    Lazy<GetMyAnswer> getMyAnswer;
    private MyAnswerAdapter myAnswerAdapter;
    /**
     * The last server result in sorted order; it may be null. QaChange and onError judge the empty
     * view against it, whatever filter is showing.
     */
    private List<Question> questions;
    /**
     * Position of the last tapped row, set in onItemClick; -1 until a row is tapped.
     */
    int clickPosition = -1;
    private MyHandler mMyHandler;
    /**
     * Each of these five lists holds the latest cache read for one filter type in
     * showDataByFilter.
     */
    private List<Question> all;
    private List<Question> pending;
    private List<Question> processed;
    private List<Question> overdue;
    private List<Question> refused;

    /**
     * All setup runs only when useCaseComponent is non-null. Injection must come first because
     * loadAnswerData dereferences getMyAnswer. The refresh view is added as the adapter header
     * before the first load.
     */
    @Override
    public void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        if (useCaseComponent != null) {
            useCaseComponent.inject(this);
            mMyHandler = new MyHandler(this);
            myAnswerAdapter = new MyAnswerAdapter(getContext());
            getVu().initListView(myAnswerAdapter);
            myAnswerAdapter.setOnRecyclerItemClickListener(this);
            myAnswerAdapter.addHeaderView(getVu().getRefreshView());
            loadAnswerData();
        }
    }

    /**
     * Names MyAnswerView as the view class for BasePresenterFragment.
     */
    @ae
    @Override
    protected Class<? extends MyAnswerView> getVuClass() {
        return MyAnswerView.class;
    }

    /**
     * Returns this fragment as the command, since it implements MyAnswerCommand.
     */
    @ae
    @Override
    protected MyAnswerCommand getCommand() {
        return MyAnswerFragment.this;
    }

    /**
     * Re-evaluates the empty view against the last loaded list, not against the currently filtered
     * rows.
     */
    @Subscribe
    public void QaChange(Events.QaChangeEvent event) {
        getVu().setEmptyView(questions);
    }

    @Subscribe
    public void loadData(Events.RefreshEvent event) {
        loadAnswerData();
    }

    /**
     * Fetches the current user's incoming questions. Both callbacks end pull-to-refresh through
     * refreshComplete, so a refresh never stays spinning after a reply.
     */
    private void loadAnswerData() {
        getMyAnswer.get().setApi("question/getQuestionsToMe").execute(new OkSubscriber<QuestionModel>() {

            @Override
            public void onNext(QuestionModel questionModel) {
                questions = questionModel.getQuestions();
                //排序
                if (questions != null) {
                    // Sorting happens before caching, so the answer cache and every later filter
                    // read get the sorted order.
                    Collections.sort(questions, new QuestionSortComparator());
                }
                //将所有来自他人的提问保存
                QaDataCache.getInstance(CommonApplication.getContext()).clearCacheData("answer");
                // The clear just before this line leaves the answer key holding only this result,
                // so repeated loads do not pile up duplicates.
                QaDataCache.getInstance(CommonApplication.getContext()).addDataToCache(questions, "answer");
                getVu().setEmptyView(questions);
                // On a null or empty result the adapter is not given new data; only the empty view
                // is set.
                if (questions == null || questions.isEmpty()) {
                    getVu().setEmptyView(questions);
                } else {
                    //适配器中设置
                    getVu().setRecyclerViewStyle(questions.size());
                    myAnswerAdapter.setData(questions);
                    getVu().hideLoading();
                }
                getVu().refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getVu().hideLoading();
                getVu().refreshComplete();
                getVu().setEmptyView(questions);
            }
        });
    }

    /**
     * A null list keeps the current adapter rows but still triggers notifyDataSetChanged. A
     * non-null list, even an empty one, replaces the rows and updates the empty view.
     */
    private void updateAdapterData(List<Question> questions) {
        if (questions != null) {
            getVu().setEmptyView(questions);
            //更新数据
            myAnswerAdapter.setData(questions);
        }
        myAnswerAdapter.notifyDataSetChanged();
    }


    /**
     * Acts only on an AnswerFilterEvent with scope answer, and only once onBindView has created
     * the adapter. Filter types 0 to 4 map to the cache keys answer, answer_pending,
     * answer_processed, answer_overdue and answer_refused; for example, type 3 shows the
     * answer_overdue list. Any other type changes nothing. This class writes only the answer key
     * itself.
     */
    @Subscribe
    public void showDataByFilter(Events.FilterEvent event) {
        if (event instanceof Events.AnswerFilterEvent) {
            if (myAnswerAdapter != null) {
                if (!TextUtils.equals(event.getScope(), "answer")) {
                    return;
                }
                switch (event.getFilterType()) {
                    case 0:
                        all = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer");
                        updateAdapterData(all);
                        break;
                    case 1:
                        pending = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_pending");
                        updateAdapterData(pending);
                        break;
                    case 2:
                        processed = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_processed");
                        updateAdapterData(processed);
                        break;
                    case 3:
                        overdue = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_overdue");
                        updateAdapterData(overdue);
                        break;
                    case 4:
                        refused = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("answer_refused");
                        updateAdapterData(refused);
                        break;
                }
            }
        }
    }

    @Subscribe
    public void QuestionStateChange(Events.QuestionStateEvent event) {
        if (TextUtils.equals("answer", event.getScope())) {
            event.cancelEventDelivery();
            loadAnswerData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Question question = myAnswerAdapter.getData().get(position);
        if (question != null) {
            clickPosition = position;
            Intent intent = new Intent();
            intent.setClass(getContext(), MyQuestionDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("my_answer", question);
            intent.putExtras(bundle);
            intent.putExtra("question_id", question.getId());
            getContext().startActivity(intent);
        }

    }

    @Override
    public void onRefreshComplete() {
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAnswerData();
            }
        }, 500L);
    }

    @Override
    public void onDestroyView() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    /**
     * Static and holding only a WeakReference, so the handler itself does not keep the fragment
     * reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyAnswerFragment> fragmentRef;

        public MyHandler(MyAnswerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyAnswerFragment masterFragment = fragmentRef.get();
            if (masterFragment == null) return;
        }
    }
}

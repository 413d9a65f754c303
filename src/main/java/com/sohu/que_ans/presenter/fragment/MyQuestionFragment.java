/*
 * Shows the questions the current user has asked, followed by a section of recommended users.
 * Every row is a QuestionDataWrapper whose type marks its role: 1 is a question, 2 is a
 * payload-free row placed before the users, 3 is a recommended user, and 4 is the shared empty
 * row. loadQuestionData calls question/getQuestionsFromMe, caches the sorted result under the key
 * question, fills or empties the list, and then always calls loadRecommendMasters, which appends
 * the user rows. Filter events rebuild the question rows from cached lists and re-append the saved
 * user rows. Taps open the question detail, a user profile, or EditQuestionActivity.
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
import com.live.common.bean.User;
import com.live.common.navigation.UserProfileNavigator;
import com.live.common.util.QuestionSortComparator;
import com.sohu.que_ans.data.QuestionDataWrapper;
import com.sohu.que_ans.handler.OkSubscriber;
import com.sohu.que_ans.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.presenter.adapter.MyQuestionAdapter;
import com.sohu.que_ans.presenter.command.MyQuestionCommand;
import com.sohu.que_ans.utils.QaDataCache;
import com.sohu.que_ans.view.MyQuestionView;
import com.sohu.que_ans.view.vu.MyQuestionVu;
import com.sohu.que_ans.widget.customrecyclerview.listener.OnRecyclerItemClickListener;
import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans_domain.model.QuestionModel;
import com.sohu.que_ans_domain.model.UserRecommendModel;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.c.a.d_2;
import org.greenrobot.eventbus.Subscribe;

public class MyQuestionFragment extends BasePresenterFragment<MyQuestionCommand, MyQuestionVu>
        implements MyQuestionAdapter.OnClickListener,
        MyQuestionCommand, OnRecyclerItemClickListener {

    /**
     * Both use cases are built lazily on their first get(). The fields are package-visible so
     * MyQuestionFragment_MembersInjector can assign them.
     */
    @Inject
    Lazy<GetMyQuestion> getMyQuestion;
    @Inject
    Lazy<GetRecommendMaster> getRecommendMaster;
    private MyQuestionAdapter myQuestionAdapter;
    /**
     * One type-2 row followed by one type-3 row per user. It is replaced only when a non-empty
     * user list arrives, and updateAdapterData re-appends it after each filter.
     */
    private List<QuestionDataWrapper> userData;
    /**
     * The single type-4 instance; setEmptyView checks isExist before inserting it at index 0, so
     * it is added once.
     */
    private QuestionDataWrapper emptyData;
    private MyHandler mMyHandler;
    private List<Question> questions;
    private List<Question> all;
    private List<Question> pending;
    private List<Question> processed;
    private List<Question> overdue;
    private List<Question> refused;
    /**
     * Rebuilt on every successful load from the sorted questions, one type-1 wrapper each.
     */
    private List<QuestionDataWrapper> dataWrappers;

    @Override
    public void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Setup runs only when useCaseComponent is non-null. The empty row is created before
        // loading because both load callbacks may call setEmptyView.
        if (useCaseComponent != null) {
            useCaseComponent.inject(this);
            mMyHandler = new MyHandler(this);
            myQuestionAdapter = new MyQuestionAdapter(getActivity());
            getVu().setAdapter(myQuestionAdapter);
            myQuestionAdapter.setOnRecyclerItemClickListener(this);
            myQuestionAdapter.addHeaderView(getVu().getHeaderView());
            myQuestionAdapter.setOnClickListener(this);
            emptyData = new QuestionDataWrapper();
            emptyData.setType(4);
            getVu().showLoading("正在加载");
            loadQuestionData();
        }
    }

    @ae
    @Override
    protected Class<? extends MyQuestionView> getVuClass() {
        return MyQuestionView.class;
    }

    @ae
    @Override
    protected MyQuestionCommand getCommand() {
        return MyQuestionFragment.this;
    }

    @Subscribe
    public void loadData(Events.RefreshEvent event) {
        loadQuestionData();
    }

    @Override
    public void loadRecommendMasters() {
        getRecommendMaster.get().setApi("user/recommendForQA").execute(new OkSubscriber<UserRecommendModel>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getVu().hideLoading();
            }

            @Override
            public void onNext(UserRecommendModel userRecommendModel) {
                getVu().hideLoading();
                List<User> users = userRecommendModel.getUsers();
                if (users != null && !users.isEmpty()) {
                    userData = new ArrayList<>();
                    QuestionDataWrapper wrapper = new QuestionDataWrapper();
                    wrapper.setType(2);
                    userData.add(wrapper);
                    for (User user : users) {
                        wrapper = new QuestionDataWrapper();
                        wrapper.setRecommendMaster(user);
                        wrapper.setType(3);
                        userData.add(wrapper);
                    }
                    // Clearing first drops any older user rows sitting behind the empty row, so
                    // the empty row stays first and the users follow it exactly once.
                    if (myQuestionAdapter.isExist(emptyData)) {
                        myQuestionAdapter.getData().clear();
                        myQuestionAdapter.add(0, emptyData);
                        myQuestionAdapter.addData(userData);
                    } else {
                        myQuestionAdapter.addData(userData);
                    }
                }
            }
        });
    }

    @Override
    public void setEmptyView() {
        if (!myQuestionAdapter.isExist(emptyData)) {
            myQuestionAdapter.add(0, emptyData);
        }
        getVu().setRecyclerView(0);
    }

    private void loadQuestionData() {
        // Fetches the questions asked by the current user. On error, loading is hidden, the empty
        // row is ensured and refresh ends, but recommendations are not requested.
        getMyQuestion.get().setApi("question/getQuestionsFromMe").execute(new OkSubscriber<QuestionModel>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getVu().hideLoading();
                setEmptyView();
                getVu().refreshComplete();
            }

            @Override
            public void onNext(QuestionModel questionModel) {
                dataWrappers = new ArrayList<>();
                getVu().hideLoading();
                // Empties the previous result list before the field points to the new one.
                if (questions != null) {
                    questions.clear();
                }
                questions = questionModel.getQuestions();
                // A null result becomes an empty list, so the size, sort and cache calls below
                // receive a list.
                if (questions == null) {
                    questions = new ArrayList<>();
                }
                getVu().setRecyclerView(questions.size());
                Collections.sort(questions, new QuestionSortComparator());
                //将所有我提出的问题保存
                QaDataCache.getInstance(CommonApplication.getContext()).clearCacheData("question");
                // The clear just before this line leaves the question key holding only this
                // result, even when that result is empty.
                QaDataCache.getInstance(CommonApplication.getContext()).addDataToCache(questions, "question");
                if (questions != null && !questions.isEmpty()) {
                    QuestionDataWrapper wrapper;
                    for (Question question : questions) {
                        wrapper = new QuestionDataWrapper();
                        wrapper.setQuestion(question);
                        wrapper.setType(1);
                        dataWrappers.add(wrapper);
                    }
                    // setData replaces every row, including older user rows, so
                    // loadRecommendMasters then appends them once. In the empty branch, rows are
                    // not replaced and only the empty row is ensured.
                    myQuestionAdapter.setData(dataWrappers);
                } else {
                    setEmptyView();
                }
                // Requested whether or not questions arrived, so the user section follows both the
                // question rows and the empty row.
                loadRecommendMasters();
                getVu().refreshComplete();
            }
        });
    }

    /**
     * Rebuilds question rows for a filter result and appends the cached user rows again. An empty
     * result shows the empty row followed by the cached user rows.
     */
    private void updateAdapterData(List<Question> questions) {
        // The list is reset before setEmptyView so the empty row ends up alone at index 0. For
        // example, an empty question_refused read with two cached users gives [empty, type 2,
        // user, user].
        if (questions == null || questions.isEmpty()) {
            myQuestionAdapter.setData(new ArrayList<QuestionDataWrapper>());
            setEmptyView();
            if (userData != null && !userData.isEmpty()) {
                myQuestionAdapter.addData(userData);
            }
        } else {
            List<QuestionDataWrapper> dataWrappers = new ArrayList<>();
            QuestionDataWrapper wrapper;
            for (Question question : questions) {
                wrapper = new QuestionDataWrapper();
                wrapper.setQuestion(question);
                wrapper.setType(1);
                dataWrappers.add(wrapper);
            }
            //更新数据
            myQuestionAdapter.setData(dataWrappers);
            if (userData != null && !userData.isEmpty()) {
                myQuestionAdapter.addData(userData);
            }
            // Counts only the question rows, not the appended user rows.
            getVu().setRecyclerView(questions.size());
        }
    }

    /**
     * Acts only on a QuestionFilterEvent with scope question, once the adapter exists. Filter
     * types 0 to 4 read the keys question, question_pending, question_processed, question_overdue
     * and question_refused; any other type changes nothing.
     */
    @Subscribe
    public void showDataByFilter(Events.FilterEvent event) {
        if (event instanceof Events.QuestionFilterEvent) {
            if (myQuestionAdapter != null) {
                if (!TextUtils.equals(event.getScope(), "question")) {
                    return;
                }
                switch (event.getFilterType()) {
                    case 0:
                        all = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("question");
                        updateAdapterData(all);
                        break;
                    case 1:
                        pending = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("question_pending");
                        updateAdapterData(pending);
                        break;
                    case 2:
                        processed = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("question_processed");
                        updateAdapterData(processed);
                        break;
                    case 3:
                        overdue = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("question_overdue");
                        updateAdapterData(overdue);
                        break;
                    case 4:
                        refused = QaDataCache.getInstance(CommonApplication.getContext()).getCacheData("question_refused");
                        updateAdapterData(refused);
                        break;
                }
            }
        }
    }


    @Override
    public void onRefreshComplete() {
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadQuestionData();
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

    @Override
    public void onItemClick(View view, int position) {
        List<QuestionDataWrapper> dataList = myQuestionAdapter.getData();
        QuestionDataWrapper wrapper = dataList.get(position);
        Question question = wrapper.getQuestion();
        User masterUser = wrapper.getRecommendMaster();
        if (question != null) {
            Intent intent = new Intent();
            intent.setClass(getContext(), MyQuestionDetailActivity.class);
            intent.putExtra("question_id", question.getId());
            getContext().startActivity(intent);
        } else if (masterUser != null) {
            UserProfileNavigator.getInstance().openUserProfile(getContext(), masterUser.getId());
        }
    }

    @Override
    public void onItemClick(@d_2 User user) {
        UserProfileNavigator.getInstance().openUserProfile(getContext(), user.getId());
    }

    @Override
    public void onAskBtnClick(@d_2 User user) {
        Intent intent = new Intent();
        intent.putExtra("userId", user.getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_ask_to", user);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), EditQuestionActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void QuestionStateChange(Events.QuestionStateEvent event) {
        if (TextUtils.equals("answer", event.getScope())) {
            event.cancelEventDelivery();
            loadQuestionData();
        }
    }

    /**
     * Static and holding only a WeakReference, so the handler does not keep the fragment
     * reachable. Its queue carries the delayed reloads from onRefreshComplete.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyQuestionFragment> fragmentRef;

        public MyHandler(MyQuestionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyQuestionFragment masterFragment = fragmentRef.get();
            if (masterFragment == null) return;
        }
    }
}

/*
 * Presents the questions from "question/getQuestionsFromMe" followed by recommended users to ask.
 * loadQuestionData sorts and caches the questions under "question", wraps each as a type-1 row,
 * then calls loadRecommendMasters, which appends a type-2 title row and one type-3 row per user.
 * The flags queIsEmpty and masterIsEmpty carry state between these two responses and the filter
 * handler, deciding between type-4 and type-5 empty rows. EventBus subscribers reload or apply
 * cached filters, and taps open question details, start a question to a user, or clear a user's
 * cache entry.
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
import com.live.common.bean.User;
import com.live.common.event.Holders;
import com.live.common.provider.CacheHandlerHolder;
import com.live.common.widget.customrecyclerview.listener.OnItemClickListener;
import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans.qadomain.model.QuestionModel;
import com.sohu.que_ans.qadomain.model.UserRecommendModel;
import com.sohu.que_ans.qapresenter.data.QuestionDataWrapper;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.qapresenter.presenter.adapter.MyQuestionAdapter;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionCommand;
import com.sohu.que_ans.qapresenter.utils.QaDataCache;
import com.sohu.que_ans.qapresenter.view.MyQuestionView;
import com.sohu.que_ans.qapresenter.view.vu.MyQuestionVu;

import dagger.Lazy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as its own command, so the view calls loadRecommendMasters, onRefreshComplete and
 * setEmptyView on the fragment; it also receives the adapter's recommended-user clicks.
 */
public class MyQuestionFragment extends BasePresenterFragment<MyQuestionCommand,MyQuestionVu> implements OnItemClickListener
        , MyQuestionAdapter.OnClickListener,MyQuestionCommand {
    private MyQuestionAdapter myQuestionAdapter;


    private MyHandler mMyHandler;
    /**
     * Holds the fragment weakly so delayed reloads posted by onRefreshComplete do not keep it
     * reachable; messages arriving after collection are ignored.
     */
    private static class MyHandler extends Handler{
        private java.lang.ref.WeakReference<MyQuestionFragment> fragmentRef;
        public MyHandler(MyQuestionFragment fragment){
            fragmentRef = new WeakReference<MyQuestionFragment>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            MyQuestionFragment fragment = fragmentRef.get();
            if (fragment == null){
                return;
            }
        }
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // Returns before injection when no component exists, leaving the adapter, handler and
        // emptyData null.
        if (useCaseComponent == null) return;
        useCaseComponent.inject(this);
        mMyHandler = new MyHandler(this);
        myQuestionAdapter = new MyQuestionAdapter(getActivity());
        getVu().setAdapter(myQuestionAdapter);
        myQuestionAdapter.setOnRecyclerItemClickListener(this);
        myQuestionAdapter.addHeaderView(getVu().getHeaderView());
        myQuestionAdapter.setOnClickListener(this);
        // emptyData starts as a type-4 row but is not added to the adapter yet; it is the
        // reference later passed to isExist and replaced by setEmptyView.
        emptyData = new QuestionDataWrapper();
        emptyData.setType(4);
        loadQuestionData();
    }


    @NonNull
    @Override
    protected Class<? extends MyQuestionView> getVuClass() {
        return MyQuestionView.class;
    }

    @Subscribe
    public void loadData(Holders.EmptyHolder4 emptyHolder){
        loadQuestionData();
    }

    @Inject Lazy<GetRecommendMaster> getRecommendMaster;

    /**
     * queIsEmpty is true after a null, empty or failed question load; masterIsEmpty becomes true
     * on a failed recommendation request or an empty one while questions are empty, and false once
     * any users arrive. Both start false.
     */
    private boolean queIsEmpty = false;
    private boolean masterIsEmpty = false;

    @Override
    public void loadRecommendMasters() {
        // Called at the end of each successful question load, so it reads the queIsEmpty value set
        // just before.
        getRecommendMaster.get().setApi("user/recommendForQA").execute(new OkSubscriber<UserRecommendModel>() {
            @Override
            public void onNext(UserRecommendModel userRecommendModel) {
                getVu().hideLoading();
                List<User> users = userRecommendModel.getUsers();
                if (users != null && !users.isEmpty()){
                    // With no questions, the list is first reset to a single type-4 empty row so
                    // the recommendations appear beneath it.
                    if (queIsEmpty){
                        setEmptyView(4);
                    }
                    masterIsEmpty = false;
                    // Rebuilt for each response: one title row plus one row per user, e.g. three
                    // users give four rows.
                    userData = new ArrayList<>();
                    // wrapper types: 2 recommend title, 3 recommended master
                    QuestionDataWrapper questionDataWrapper = new QuestionDataWrapper();
                    questionDataWrapper.setType(2);
                    userData.add(questionDataWrapper);
                    for (User user : users){
                        QuestionDataWrapper userWrapper = new QuestionDataWrapper();
                        userWrapper.setRecommendMaster(user);
                        userWrapper.setType(3);
                        userData.add(userWrapper);
                    }
                    // If the empty row is present the list is rebuilt as that row followed by the
                    // new recommendations; otherwise the rows are appended after the question rows
                    // set by loadQuestionData.
                    if (myQuestionAdapter.isExist(emptyData)){

                        myQuestionAdapter.getData().clear();
                        myQuestionAdapter.add(0,emptyData);
                        myQuestionAdapter.addData(userData);
                    }else {

                        myQuestionAdapter.addData(userData);
                    }
                }else {
                    // No users and no questions replaces the list with a type-5 row; no users but
                    // some questions leaves the list as is.
                    if (queIsEmpty){
                        setEmptyView(5);
                        masterIsEmpty  = true;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getVu().hideLoading();
                // A failed request marks masters empty but leaves the adapter rows unchanged.
                masterIsEmpty  = true;
            }
        });
    }

    @Override
    public void setEmptyView (int type){
        // Removes the current empty row, clears every remaining row, then inserts a new one, so
        // the list ends with exactly one row of the given type and the view is told there are zero
        // question rows.
        if (myQuestionAdapter.isExist(emptyData)){
            myQuestionAdapter.remove(0);
        }
        myQuestionAdapter.getData().clear();
        emptyData = new QuestionDataWrapper();
        emptyData.setType(type);
        myQuestionAdapter.add(0,emptyData);
        getVu().setRecyclerView(0);
    }

    @Inject Lazy<GetMyQuestion> getMyQuestion;

    private void loadQuestionData() {
        // Both the success and error paths hide this indicator.
        getVu().showLoading("正在加载");
        getMyQuestion.get().setApi("question/getQuestionsFromMe").execute(new OkSubscriber<QuestionModel>() {
            @Override
            public void onNext(QuestionModel questionModel) {
                // A fresh wrapper list per response, so no wrappers from an earlier load are
                // reused.
                dataWrappers = new ArrayList<>();
                getVu().hideLoading();
                if (questions != null){
                    questions.clear();
                }
                questions = questionModel.getQuestions();
                // The row count is passed before sorting; a null list counts as 0.
                getVu().setRecyclerView(questions == null ? 0 : questions.size());
                if (questions != null){
                    // Sorted in place and then cached under "question", so the "all" filter later
                    // shows the same order.
                    Collections.sort(questions,new com.sohu.sohulive.util2.QuestionComparator());
                }
                QaDataCache.getInstance(CommonApplication.getContext()).clearCacheData("question");
                QaDataCache.getInstance(CommonApplication.getContext()).addDataToCache(questions,"question");
                // Only a non-empty list replaces the adapter rows; a null or empty one keeps the
                // old rows and only sets queIsEmpty, leaving loadRecommendMasters to draw the
                // empty state.
                if (questions != null && !questions.isEmpty()){
                    queIsEmpty = false;
                    for (Question question : questions) {
                        QuestionDataWrapper dataWrapper = new QuestionDataWrapper();
                        dataWrapper.setQuestion(question);
                        dataWrapper.setType(1);
                        dataWrappers.add(dataWrapper);
                    }
                    myQuestionAdapter.setData(dataWrappers);
                }else {
                    queIsEmpty = true;
                }
                // Recommendations are requested after every successful load because their
                // rendering depends on queIsEmpty.
                loadRecommendMasters();
                getVu().refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getVu().hideLoading();
                // No recommendation request follows a failure, so the adapter keeps its previous
                // rows.
                queIsEmpty = true;
                getVu().refreshComplete();
            }
        });
    }

    /**
     * Current empty-state row; its presence in the adapter decides how recommendation rows are
     * inserted.
     */
    private QuestionDataWrapper emptyData;

    private List<QuestionDataWrapper> dataWrappers;
    /**
     * Recommendation rows from the last non-empty response, appended again by updateAdapterData
     * after a filter is applied.
     */
    private List<QuestionDataWrapper> userData;

    /**
     * Non-empty input gives type-1 rows plus any saved recommendation rows, e.g. two questions and
     * three users give 2 + 4 = 6 rows; empty or null input shows a type-5 row when masterIsEmpty,
     * otherwise a type-4 row followed by the saved recommendations.
     */
    private void updateAdapterData(List<Question> questions){
        if (questions != null && !questions.isEmpty()){
            List<QuestionDataWrapper> dataWrappers = new ArrayList<>();
            for (Question question : questions) {
                QuestionDataWrapper dataWrapper = new QuestionDataWrapper();
                dataWrapper.setQuestion(question);
                dataWrapper.setType(1);
                dataWrappers.add(dataWrapper);
            }
            myQuestionAdapter.setData(dataWrappers);
            if (null != userData  && !userData.isEmpty()){
                myQuestionAdapter.addData(userData);
            }
            getVu().setRecyclerView(questions.size());
        }else{
            if (masterIsEmpty){
                setEmptyView(5);
            }else{
                setEmptyView(4);
                if (null != userData  && !userData.isEmpty()){
                    myQuestionAdapter.addData(userData);
                }
            }
        }

    }

    @Subscribe
    public void showDataByFilter(Holders.NameSizeHolder nameSizeHolder){
        // Only EmptyHolder7 events named "question" are handled; MyAnswerFragment handles
        // EmptyHolder6 named "answer".
        if(!(nameSizeHolder instanceof Holders.EmptyHolder7)) return;
        if (myQuestionAdapter != null && TextUtils.equals(nameSizeHolder.getName(), "question")){
            // filter index: 0 all, 1 pending, 2 processed, 3 overdue, 4 refused
            switch (nameSizeHolder.getSize()){
                // Each index reads its own key, e.g. size 2 reads "question_processed"; a size
                // outside 0 to 4 changes nothing.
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
    /**
     * Last list read from the cache for each filter, overwritten each time that filter is chosen.
     */
    private List<Question> all;
    private List<Question> pending;
    private List<Question> processed;
    private List<Question> overdue;
    private List<Question> refused;

    /**
     * Latest question list from the server, the same list written to the "question" cache key.
     */
    private List<Question> questions;

    @Override
    public void onRefreshComplete() {
            // Delays the reload 500 ms on the weak-reference handler; onDestroyView drops it if it
            // is still pending.
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadQuestionData();
                }
            },500);
    }

    @Override
    public void onDestroyView() {
        // Cancels every pending callback and message before the view is torn down.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onItemClick(View view, int clickPosition) {
        // A row holding a question opens the detail screen by id; otherwise a row holding a
        // recommended user clears that user's cache entry after a delay; any other row does
        // nothing.
        List<QuestionDataWrapper> dataWrappers = myQuestionAdapter.getData();
        Question question = dataWrappers.get(clickPosition).getQuestion();
        User masterInfo = dataWrappers.get(clickPosition).getRecommendMaster();
        if (question != null){
            Intent intent = new Intent();
            intent.setClass(getContext(), MyQuestionDetailActivity.class);
            intent.putExtra("question_id",question.getId());
            getContext().startActivity(intent);
        }else if (masterInfo != null){
            CacheHandlerHolder.getHandler().clearCacheDelayed(getContext(), masterInfo.getId());
        }

    }

    @Override
    public void onItemClick(@NotNull User userInfo) {
        // Same delayed cache clearing as tapping a recommended-user row in onItemClick.
        CacheHandlerHolder.getHandler().clearCacheDelayed(getContext(),userInfo.getId());
    }

    @Override
    public void onAskBtnClick(@NotNull User userInfo) {
        // Passes the user both as an id under "userId" and as a Parcelable under "user_ask_to",
        // and starts the activity from the fragment rather than through the context.
        Intent intent = new Intent();
        intent.putExtra("userId", userInfo.getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_ask_to",userInfo);
        intent.putExtras(bundle);
        intent.setClass(getActivity(), EditQuestionActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void QuestionStateChange(Holders.QaHolder qaHolder){
        // Reloads the question list on QaHolder events keyed "answer", the same key
        // MyAnswerFragment reacts to.
        if (TextUtils.equals("answer", qaHolder.getKey())){
            qaHolder.getCreateTime();
            loadQuestionData();
        }
    }

    @NonNull
    @Override
    protected MyQuestionCommand getCommand() {
        return this;
    }

    @Override
    public String getPageName() {
        return "问答-我的提问";
    }
}

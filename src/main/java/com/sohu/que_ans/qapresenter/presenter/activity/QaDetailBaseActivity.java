package com.sohu.que_ans.qapresenter.presenter.activity;

import android.content.Intent;
import android.os.Bundle;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.sohu.que_ans.qapresenter.handler.exception.ExceptionHandler;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.qapresenter.presenter.command.QaDetailBaseCommand;
import com.sohu.que_ans.qapresenter.view.vu.QaDetailBaseVu;

import java.util.List;

public abstract class QaDetailBaseActivity
        <P extends QaDetailBaseCommand,V extends QaDetailBaseVu>
        extends BasePresenterActivity<P,V> {



    protected String answerFilePath;
    protected User fromUser;
    protected User toUser;
    protected long answerId;
    protected List<Answer> answers;
    protected Question question;
    protected User myUserInfo;
    protected long questionId;
    protected Answer answer;
    protected Intent intent;
    protected long voiceDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        intent =getIntent();
        if(intent.getBooleanExtra("EXTRA_IS_PUSH_INTENT",false) ){
            this.questionId = Long.parseLong(getIntent().getStringExtra("question_id"));
        }else {
            this.questionId = getIntent().getLongExtra("question_id", -1);
        }

        myUserInfo = userManager.getUser();
        if(myUserInfo == null){
            ExceptionHandler.handleUserError();
        }
    }


    public void pendingToDealQuestion(){
        getVu().hideAnswerContentView();
    }

    public void unDealQuestion(){
        getVu().unDealQuestionTip();
    }


    public abstract void loadAnswerByQuestionId();
    public abstract void loadAnswerByQuestion(Question question);
    public abstract void getQuestionById(long id);
    public abstract void downloadVoiceFile(long id);
}

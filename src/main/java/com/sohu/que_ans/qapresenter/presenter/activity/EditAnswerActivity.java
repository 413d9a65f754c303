/*
 * Screen where a user writes a text answer to a question passed in through the launching intent,
 * and posts it. onBindView injects the lazy SendAnswer use case, reads the parceled question and
 * its list position, and shows the question. sendAnswer, reached through the command interface,
 * checks the word count and then hands off to sendTextAnswer, which builds the request. On success
 * the activity returns result code 102 with the server's answer and the original position, then
 * finishes. On error it only hides the loading indicator and stays open.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.live.common.bean.Question;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qadomain.entity.SendAnswerEntity;
import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.model.SendAnswerModel;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.qapresenter.presenter.command.EditAnswerCommand;
import com.sohu.que_ans.qapresenter.view.EditAnswerView;
import com.sohu.que_ans.qapresenter.view.vu.EditAnswerVu;

import dagger.Lazy;

import javax.inject.Inject;

public class EditAnswerActivity extends BasePresenterActivity<EditAnswerCommand, EditAnswerVu>
        implements EditAnswerCommand {
    private Question question;

    /**
     * Wrapped in Lazy, so the use case is built on the first get() in sendTextAnswer rather than
     * at injection.
     */
    @Inject
    Lazy<SendAnswer> sendAnswer;
    private Intent intent;
    private long questionId;
    private int position;
    private String mediaUrl;
    private String answerTitle;
    private Byte type;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        // This must run before anything touches sendAnswer, which stays null until it is injected.
        if(useCaseComponent != null)
            useCaseComponent.inject(this);

        intent = getIntent();
        question = intent.getExtras().getParcelable("question");
        questionId = intent.getLongExtra("question_id",-1);
        // position defaults to -1 when the extra is absent and is passed back unchanged in the
        // result intent.
        position = intent.getIntExtra("position",-1);

        // init question
        getVu().initQuestion(question);
    }

    @NonNull
    @Override
    protected Class<? extends EditAnswerVu> getVuClass() {
        return EditAnswerView.class;
    }

    private void sendTextAnswer(long questionId, byte type){
        // A -1 id skips the request and clears the loading indicator that sendAnswer showed.
        if(questionId == -1) {
            getVu().hideLoading();
            getVu().showToast(getString(R.string.get_question_error));
            return;
        }

        SendAnswerEntity entity = new SendAnswerEntity();
        entity.setContent(getVu().getAnswerContent());
        // Text answers carry no media, so duration is zero and url and title are empty; only
        // content, question id and type vary.
        entity.setDuration((long) 0);
        entity.setMediaUrl("");
        entity.setTitle("");
        entity.setQuestionId(questionId);
        entity.setType(type);

        sendAnswer.get().setAnswer(entity)
                .setApi("question/answer")
                .execute(new OkSubscriber<SendAnswerModel>(){
                    @Override
                    public void onNext(SendAnswerModel sendAnswerModel) {
                        getVu().hideLoading();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Only the answer inside the response model is forwarded, and the caller
                        // reads it under the key "answer".
                        bundle.putParcelable("answer", sendAnswerModel.getAnswer());
                        intent.putExtras(bundle);
                        intent.putExtra("position", position);
                        setResult(102, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getVu().hideLoading();
                    }
                });
    }

    @Override
    public void sendAnswer() {
        // Word count bands: 0 asks for input, 1 to 19 is too short and over 1000 is too long, so
        // 19 is rejected while 20 and 1000 pass.
        if(getVu().getWordCount() == 0) {
            getVu().showToast(getString(R.string.please_input_answer));
            return;
        }
        else if(getVu().getWordCount() < 20){
            getVu().showToast(getString(R.string.at_least_ten_worlds));
            return;
        }
        else if(getVu().getWordCount() > 1000){
            getVu().showToast(getString(R.string.at_most));
            return;
        }
        // The loading indicator shown here is hidden in onNext, in onError, or when the question id
        // is unknown.
        getVu().showLoading("");
        // The id comes from the parceled question rather than the question_id extra, and type 0 is
        // always sent.
        sendTextAnswer(question.getId(), (byte) 0);
    }

    @NonNull
    @Override
    protected EditAnswerCommand getCommand() {
        return this;
    }
}

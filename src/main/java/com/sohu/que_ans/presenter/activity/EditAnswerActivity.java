/*
 * Shows a screen for writing a text answer to a question passed in through the launching Intent.
 * It reads the question, its id and its list position from the extras and shows the question in
 * the view. When the view calls sendAnswer, it checks the word count, builds a SendAnswerEntity
 * and posts it through the injected SendAnswer use case. On success, the returned answer and the
 * original position go back to the caller as the activity result and the screen closes; on error,
 * only the loading indicator is hidden. The activity is its own command object, so the view calls
 * straight back into it.
 */
package com.sohu.que_ans.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ae;

import com.live.common.bean.Question;
import com.sohu.que_ans.R;
import com.sohu.que_ans.handler.OkSubscriber;
import com.sohu.que_ans.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.presenter.command.EditAnswerCommand;
import com.sohu.que_ans.view.EditAnswerView;
import com.sohu.que_ans.view.vu.EditAnswerVu;
import com.sohu.que_ans_domain.entity.SendAnswerEntity;
import com.sohu.que_ans_domain.interactor.def.SendAnswer;
import com.sohu.que_ans_domain.model.SendAnswerModel;

import dagger.Lazy;

import javax.inject.Inject;

public class EditAnswerActivity extends BasePresenterActivity<EditAnswerCommand, EditAnswerVu>
        implements EditAnswerCommand {

    /**
     * Lazy holder, so the SendAnswer use case is first obtained when get() runs in sendTextAnswer;
     * it is filled by useCaseComponent.inject in onBindView.
     */
    @Inject
    Lazy<SendAnswer> sendAnswer;

    private Intent intent;
    private Question question;
    private long questionId;
    private Byte type;
    private String mediaUrl;
    private String answerTitle;
    /**
     * List index read from the "position" extra, with -1 when it is absent; it is put back
     * unchanged into the result Intent.
     */
    private int position;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        //inject
        if (useCaseComponent != null) {
            // Injection has to happen before any use case is used; without a component, sendAnswer
            // is never set.
            useCaseComponent.inject(this);
        }

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        question = bundle.getParcelable("question");
        questionId = intent.getLongExtra("question_id", -1);
        position = intent.getIntExtra("position",-1);
        getVu().initQuestion(question);

    }

    @Override
    protected
    @ae
    Class<? extends EditAnswerVu> getVuClass() {
        return EditAnswerView.class;
    }

    @Override
    protected
    @ae
    EditAnswerCommand getCommand() {
        return this;
    }

    private void sendTextAnswer(long questionId, byte answerType) {
        // -1 is the missing-id value; the loading shown by sendAnswer is hidden before the error
        // toast so the view does not keep spinning.
        if (questionId == -1) {
            getVu().hideLoading();
            getVu().showToast(getString(R.string.get_question_error));
            return;
        }
        SendAnswerEntity answerEntity = new SendAnswerEntity();
        answerEntity.setContent(getVu().getAnswerContent());
        // A text answer carries no media: duration 0 and an empty media URL and title, so only
        // content, question id and type vary.
        answerEntity.setDuration(0L);
        answerEntity.setMediaUrl("");
        answerEntity.setTitle("");
        answerEntity.setQuestionId(questionId);
        answerEntity.setType(answerType);

        sendAnswer.get()
                .setAnswer(answerEntity)
                .setApi("question/answer")
                .execute(new OkSubscriber<SendAnswerModel>() {
                    @Override
                    public void onNext(SendAnswerModel model) {
                        getVu().hideLoading();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("answer",model.getAnswer());
                        intent.putExtras(bundle);
                        intent.putExtra("position",position);
                        // Result code 102, together with the "answer" parcelable and "position"
                        // extra, is what the starting activity receives.
                        setResult(102,intent);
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
        // The checks run in order: empty, under 20, over 1000. Only a count from 20 to 1000
        // inclusive sends; for example, 20 sends while 19 shows a toast.
        if (getVu().getWordCount() == 0) {
            getVu().showToast(getString(R.string.please_input_answer));
        } else if (getVu().getWordCount() < 20) {
            getVu().showToast(getString(R.string.at_least_ten_worlds));
        } else if (getVu().getWordCount() > 1000) {
            getVu().showToast(getString(R.string.at_most));
        } else {
            // Loading is shown here and hidden again in whichever subscriber callback runs; type 0
            // is passed as the answer type.
            getVu().showLoading("");
            sendTextAnswer(question.getId(), (byte) 0);
        }
    }
}

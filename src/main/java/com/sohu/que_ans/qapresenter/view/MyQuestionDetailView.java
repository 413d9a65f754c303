/*
 * Detail screen for one question as seen by the user who must answer it: a questioner section, a
 * status label, an answer section, gold-reward tips, and the controls for answering by text or
 * voice or refusing. init binds the question, status and answer sections in that order. The answer
 * controls and the RecordView are created later, when the MyQuestionDetailCommand asks for them.
 * The command fills in the content through setQuestionContent, setAnswerContent or
 * unDealQuestionTip and showGoldTipByStatus. Taps come back through onClick and go to the command.
 * The recording flow hides the answer controls while recording and restores them when the
 * recording is cancelled. Recording results go back to the command: the file path and duration are
 * stored, and a send triggers the upload.
 */
package com.sohu.que_ans.qapresenter.view;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.transition.Explode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.live.common.provider.CacheHandlerHolder;
import com.live.common.widget.DirectionScrollView;
import com.live.common.widget.PlayerView;
import com.live.common.widget.RecordView;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.constant.QaConsts;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionDetailCommand;
import com.sohu.que_ans.qapresenter.utils.QaDealUtil;
import com.sohu.que_ans.qapresenter.view.vu.MyQuestionDetailVu;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQuestionDetailView extends QaDetailBaseView<MyQuestionDetailCommand>
        implements View.OnClickListener, MyQuestionDetailVu {
    /**
     * Null until initRecordView runs; onPause and onDestroy check for null before cancelling it.
     */
    private RecordView recordView;
    /**
     * Bottom dismiss and show animations are loaded in initQuestionContentView.
     */
    private Animation dismissAnim;
    private Animation showAnim;
    private View vDivider;
    private View vQuestion;
    private View vStatus;
    private TextView tvStatus;
    private View vAnswer;
    private TextView tvQuestionTitle;
    private TextView tvQuestionContent;
    private TextView tvAnswerTextContent;
    private LinearLayout llQuestionGoldTip;
    private LinearLayout llAnswerGoldTip;
    private LinearLayout llAnswerVoiceContent;
    private CircleImageView ivQuestionerAvatar;
    private CircleImageView ivRespondentAvatar;
    private TextView tvQuestionerNick;
    private TextView tvRespondentNick;
    private TextView tvQuestionGoldNum;
    private TextView tvAnswerGoldNum;
    private TextView tvQuestionTime;
    private TextView tvAnswerTime;
    private TextView tvRefuseAnswer;
    private PlayerView playerView;
    private ImageView ivWarning;
    private ImageView ivQuestionGoldSymbol;
    private ImageView ivAnswerGoldSymbol;
    private LinearLayout llAnswerArea;
    private LinearLayout llTextAnswerArea;
    private LinearLayout llVoiceAnswerArea;
    /**
     * Inflated root, kept so that showAnswerWidget and initRecordView can look up views or attach
     * to it after init.
     */
    private View contentView;
    private DirectionScrollView scrollView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_question_detail;
    }

    /**
     * Cancels any recording in progress when the screen pauses, but only if a RecordView was ever
     * created.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recordView == null) {
            return;
        }
        recordView.cancel();
    }

    /**
     * Same cancel on destroy, so a recording does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recordView == null) {
            return;
        }
        recordView.cancel();
    }

    /**
     * Calls super.init first so that getView() returns the inflated root, then sets the window
     * transition and binds the three content sections.
     */
    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        getActivity().getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // The Explode exit transition uses android.transition, which exists only from API 21, so
        // it is set only there; the feature request runs on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setExitTransition(new Explode());
        contentView = getView();

        initQuestionContentView(contentView);
        initStatusView(contentView);
        initAnswerContentView(contentView);
    }

    /**
     * Binds the voice-answer and text-answer buttons and turns the shared header's right text
     * button into a refuse button with its own label and color. It runs on every showAnswerWidget
     * call, so the lookups and listeners are set again each time.
     */
    @Override
    public void initAnswerWidget(View contentView) {
        llAnswerArea = (LinearLayout) contentView.findViewById(R.id.ll_answer_area);
        llVoiceAnswerArea = (LinearLayout) llAnswerArea.findViewById(R.id.ll_voice_answer_area);
        llTextAnswerArea = (LinearLayout) llAnswerArea.findViewById(R.id.ll_text_answer_area);
        tvRefuseAnswer = (TextView) contentView.findViewById(R.id.header_right_text_btn);
        tvRefuseAnswer.setText("拒绝");
        tvRefuseAnswer.setTextColor(getColor(R.color.R1));
        tvRefuseAnswer.setOnClickListener(this);
        llVoiceAnswerArea.setOnClickListener(this);
        llTextAnswerArea.setOnClickListener(this);
    }

    /**
     * Null checks allow this to be called before initAnswerWidget ever ran, as initRecordView may
     * do.
     */
    @Override
    public void hideAnswerWidget() {
        if (llAnswerArea != null) {
            llAnswerArea.setVisibility(View.GONE);
        }
        if (tvRefuseAnswer != null) {
            tvRefuseAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Binding again before showing ensures that the fields exist even if the widgets were never
     * initialised.
     */
    @Override
    public void showAnswerWidget() {
        initAnswerWidget(contentView);
        llAnswerArea.setVisibility(View.VISIBLE);
        tvRefuseAnswer.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a new RecordView on each call, attached to the root view, and wires its callbacks to
     * the command: a finished recording stores the file path and duration, a send triggers the
     * voice upload, and a cancel restores the answer controls.
     */
    @Override
    public void initRecordView() {
        recordView = new RecordView(getActivity(), contentView);
        recordView.setAudioFinishRecorderListener(new RecordView.OnAudioFinishListener() {
            @Override
            public void recordComplete(String fileName, long voiceDuration) {
                getCommand().setVoiceFilePath(fileName);
                getCommand().setVoiceDuration(voiceDuration);
            }

            @Override
            public void sendAnswer() {
                getCommand().uploadVoice();
            }

            @Override
            public void cancelAnswer() {
                showAnswerWidget();
            }

        });
        // The answer and refuse controls are hidden while the recorder is on screen; cancelAnswer
        // brings them back through showAnswerWidget.
        hideAnswerWidget();
        // The recorder writes to the file name that the command supplies, so the path reported in
        // recordComplete comes from that name.
        recordView.setVoiceFileName(getCommand().getVoiceFileName());
        recordView.show();
    }

    /**
     * 初始化问题内容部分
     **/
    @Override
    public void initQuestionContentView(View contentView) {
        vQuestion = contentView.findViewById(R.id.question);
        vDivider = vQuestion.findViewById(R.id.view_title_divider);
        ivQuestionerAvatar = (CircleImageView) vQuestion.findViewById(R.id.civ_questioner_avatar);
        ivQuestionerAvatar.setOnClickListener(this);
        tvQuestionerNick = (TextView) vQuestion.findViewById(R.id.tv_questioner_nick);
        tvQuestionerNick.setOnClickListener(this);
        tvQuestionTitle = (TextView) vQuestion.findViewById(R.id.tv_question_title);
        tvQuestionContent = (TextView) vQuestion.findViewById(R.id.tv_question_content);
        tvQuestionTime = (TextView) vQuestion.findViewById(R.id.tv_question_create_time);
        llQuestionGoldTip = (LinearLayout) vQuestion.findViewById(R.id.ll_question_gold_tip);
        tvQuestionGoldNum = (TextView) vQuestion.findViewById(R.id.tv_question_gold_num);
        ivQuestionGoldSymbol = (ImageView) vQuestion.findViewById(R.id.iv_question_gold_symbol);
        // The question gold tip starts hidden, and only showGoldTipByStatus makes it visible.
        llQuestionGoldTip.setVisibility(View.GONE);

        showAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.bottom_show);
        dismissAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.bottom_dismiss);
    }

    @Override
    public void initStatusView(View contentView) {
        vStatus = contentView.findViewById(R.id.status);
        tvStatus = (TextView) vStatus.findViewById(R.id.tv_qa_status);
    }

    @Override
    public void initAnswerContentView(View contentView) {
        vAnswer = contentView.findViewById(R.id.answer);
        ivRespondentAvatar = (CircleImageView) vAnswer.findViewById(R.id.civ_respondent_avatar);
        ivRespondentAvatar.setOnClickListener(this);
        tvRespondentNick = (TextView) vAnswer.findViewById(R.id.tv_respondents_nick);
        tvRespondentNick.setOnClickListener(this);
        tvAnswerTextContent = (TextView) vAnswer.findViewById(R.id.tv_answer_text_content);
        llAnswerVoiceContent =
                (LinearLayout) vAnswer.findViewById(R.id.ll_answer_voice_content);
        llAnswerVoiceContent.setOnClickListener(this);
        llAnswerGoldTip = (LinearLayout) vAnswer.findViewById(R.id.ll_answer_gold_tip);
        ivAnswerGoldSymbol = (ImageView) vAnswer.findViewById(R.id.iv_answer_gold_symbol);
        tvAnswerGoldNum = (TextView) vAnswer.findViewById(R.id.tv_answer_gold_num);
        playerView = (PlayerView) vAnswer.findViewById(R.id.pv_answer_player);
        ivWarning = (ImageView) vAnswer.findViewById(R.id.iv_warning);
        tvAnswerTime = (TextView) vAnswer.findViewById(R.id.tv_answer_create_time);
        // The answer gold tip likewise starts hidden until showGoldTipByStatus chooses it.
        llAnswerGoldTip.setVisibility(View.GONE);
    }

    /**
     * When the question has no title, its content is shown in the title slot and the divider and
     * content views are hidden. For example, a title of "" with content "How to...?" shows "How
     * to...?" as a single line. The status label is also set from the question status.
     */
    @Override
    public void setQuestionContent(@NonNull Question question) {
        User user = question.getFromUser();
        ImageLoader.peekInstance().displayUserPortrait(user, ivQuestionerAvatar);
        if (TextUtils.isEmpty(question.getTitle())) {
            vDivider.setVisibility(View.GONE);
            tvQuestionContent.setVisibility(View.GONE);
            tvQuestionTitle.setText(question.getContent());
        } else {
            vDivider.setVisibility(View.VISIBLE);
            tvQuestionContent.setVisibility(View.VISIBLE);
            tvQuestionTitle.setText(question.getTitle());
            tvQuestionContent.setText(question.getContent());
        }
        tvQuestionerNick.setText(user.getName());
        tvQuestionTime.setText(getQuestionTime(question.getStatus(),
                question.getCreateTime()));
        setQuestionStatus(question.getStatus());
    }

    /**
     * Maps the status byte to an index in QaConsts.QUESTION_STATE_STR (0→3, 1→0, 2→2, 3→1), so the
     * status codes and the array order differ. Any other value blanks the label.
     */
    @Override
    public void setQuestionStatus(byte status) {
        switch (status) {
            case 0:
                tvStatus.setText(QaConsts.QUESTION_STATE_STR[3]);
                break;
            case 1:
                tvStatus.setText(QaConsts.QUESTION_STATE_STR[0]);
                break;
            case 2:
                tvStatus.setText(QaConsts.QUESTION_STATE_STR[2]);
                break;
            case 3:
                tvStatus.setText(QaConsts.QUESTION_STATE_STR[1]);
                break;
            default:
                tvStatus.setText("");
                break;
        }
    }

    /**
     * Answer types other than text or voice fall back to the text layout.
     */
    @Override
    public void showAnswerContentView(Answer answer) {
        if (answer.getType() == ANSWER_TYPE_TEXT) {
            showAnswerTextContentView();
        } else if (answer.getType() == ANSWER_TYPE_VOICE) {
            showAnswerVoiceContentView();
        } else {
            showAnswerTextContentView();
        }
    }

    @Override
    public void showAnswerTextContentView() {
        tvAnswerTextContent.setVisibility(View.VISIBLE);
        llAnswerVoiceContent.setVisibility(View.GONE);
    }

    /**
     * Shows the voice bar at progress 100, with the duration taken from the command, not from an
     * Answer.
     */
    @Override
    public void showAnswerVoiceContentView() {
        tvAnswerTextContent.setVisibility(View.GONE);
        llAnswerVoiceContent.setVisibility(View.VISIBLE);
        playerView.setProgress(100);
        playerView.setDuration(getCommand().getVoiceDuration());
    }

    @Override
    public void hideAnswerContentView() {
        tvAnswerTextContent.setVisibility(View.GONE);
        llAnswerVoiceContent.setVisibility(View.GONE);
    }

    /**
     * Fills the answer section for a question that was never answered: the respondent's portrait
     * and name, a fixed notice in color Y1, and the command's overdue time in place of an answer
     * time.
     */
    @Override
    public void unDealQuestionTip() {
        User userInfo = getCommand().getToUserInfo();
        ImageLoader.peekInstance().displayUserPortrait(userInfo, ivRespondentAvatar);
        tvRespondentNick.setText(userInfo.getName());
        showAnswerTextContentView();
        tvAnswerTextContent.setText("未能解答问题");
        tvAnswerTextContent.setTextColor(getColorRes(R.color.Y1));
        tvAnswerTime.setText(getCommand().getOverdueTime());
    }

    /**
     * Voice answers only switch the layout. Text answers set the content and reset the color to
     * G1, which undoes the Y1 left by unDealQuestionTip on the same TextView.
     */
    @Override
    public void setAnswerContent(@NonNull Answer answer) {
        User toUserInfo = getCommand().getToUserInfo();
        ImageLoader.peekInstance().displayUserPortrait(toUserInfo, ivRespondentAvatar);
        tvRespondentNick.setText(toUserInfo.getName());
        tvAnswerTime.setText(
                QaDealUtil.getAnswerTime(answer.getUpdateTime(), answer.getCreateTime()));
        if (answer.getType() == ANSWER_TYPE_VOICE) {
            showAnswerVoiceContentView();
        } else {
            showAnswerTextContentView();
            tvAnswerTextContent.setText(answer.getContent());
            tvAnswerTextContent.setTextColor(getColorRes(R.color.G1));
        }
    }

    /**
     * Exactly one of the two gold tips ends up visible. Status 1 shows the tip under the answer
     * with the ic_coin icon in Y1. Statuses 2 and 3 show the question tip with the default coin in
     * G3. Any other status shows the question tip with ic_coin in Y1. For example, status 2 with a
     * goldValue of 50 gives "50金币" in G3 under the question.
     */
    @Override
    public void showGoldTipByStatus(byte status, long goldValue) {
        switch (status) {
            case 1:
                ivAnswerGoldSymbol.setImageResource(R.drawable.ic_coin);
                tvAnswerGoldNum.setText(String.valueOf(goldValue) + "金币");
                tvAnswerGoldNum.setTextColor(getColor(R.color.Y1));
                llQuestionGoldTip.setVisibility(View.GONE);
                llAnswerGoldTip.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                ivQuestionGoldSymbol.setImageResource(R.drawable.ic_coin_default);
                tvQuestionGoldNum.setText(String.valueOf(goldValue) + "金币");
                tvQuestionGoldNum.setTextColor(getColor(R.color.G3));
                llQuestionGoldTip.setVisibility(View.VISIBLE);
                llAnswerGoldTip.setVisibility(View.GONE);
                break;
            default:
                ivQuestionGoldSymbol.setImageResource(R.drawable.ic_coin);
                tvQuestionGoldNum.setText(String.valueOf(goldValue) + "金币");
                tvQuestionGoldNum.setTextColor(getColor(R.color.Y1));
                llQuestionGoldTip.setVisibility(View.VISIBLE);
                llAnswerGoldTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passes the arguments to QaDealUtil in a different order: createTime first, then status.
     */
    @Override
    public String getQuestionTime(byte status, long createTime) {
        return QaDealUtil.getQuestionTime(getContext(), createTime, status);
    }

    @Override
    public RecordView getRecordView() {
        return recordView;
    }

    /**
     * This and the next two methods need initRecordView to have run, because they call recordView
     * without a null check.
     */
    @Override
    public void enableRetakeAndSendBtn(boolean enabled) {
        recordView.setButtonsEnabled(enabled);
    }

    @Override
    public void setPbProgress(int progress) {
        recordView.setPbUpload(progress);
    }

    @Override
    public void showWarning() {
        ivWarning.setVisibility(View.VISIBLE);
    }

    /**
     * The null check lets this run before initAnswerContentView has bound ivWarning.
     */
    @Override
    public void hideWarning() {
        if (ivWarning != null) {
            ivWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissRecordView() {
        recordView.hide();
    }

    /**
     * The base class handles its own views first. The rest is dispatched by widget identity, so
     * each widget must be the same instance that was bound in the init methods.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == llTextAnswerArea) {
            // 文字回答
            getCommand().answerByText();
        } else if (view == llVoiceAnswerArea) {
            // 语音回答
            getCommand().answerByVoice();
        } else if (view == llAnswerVoiceContent) {
            // 点击回答语音条
            getCommand().clickVoiceItem();
        } else if (view == tvRefuseAnswer) {
            // 拒绝回答
            getCommand().refuseAnswer();
        } else if (view == ivQuestionerAvatar || view == tvQuestionerNick) {
            // 提问者
            CacheHandlerHolder.getHandler().clearCacheDelayed(getContext(), getCommand().getQuestion().getFromUser().getId());
        } else if (view == ivRespondentAvatar || view == tvRespondentNick) {
            // 回答者
            CacheHandlerHolder.getHandler().clearCacheDelayed(getContext(), getCommand().getQuestion().getToUser().getId());
        }
    }
}

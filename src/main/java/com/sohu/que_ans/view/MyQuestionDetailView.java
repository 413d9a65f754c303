/*
 * Fills the question detail screen: the question header, a status line, the answer area with text
 * or voice content, the coin price tips, and the answer, voice and refuse controls. init binds the
 * question, status and answer sections once and keeps the root view in a field that
 * showAnswerWidget and initRecordView reuse later. The command drives the display through the
 * setter and show/hide methods and supplies user info, voice duration and times. Clicks go back to
 * the command, or to the profile navigator for avatars and nicknames. Recording runs through a
 * RecordView built in initRecordView, whose callbacks store the file and duration on the command
 * and start the upload.
 */
package com.sohu.que_ans.view;

import android.os.Build;
import android.support.annotation.ae;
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
import com.live.common.manager.WaveAnimationManager;
import com.live.common.router.UserProfileNavigator;
import com.live.common.widget.MyScrollView;
import com.live.common.widget.PlayerView;
import com.live.common.widget.RecordView;
import com.sohu.que_ans.R;
import com.sohu.que_ans.constant.QaConsts;
import com.sohu.que_ans.presenter.command.MyQuestionDetailCommand;
import com.sohu.que_ans.utils.QaDealUtil;
import com.sohu.que_ans.view.vu.MyQuestionDetailVu;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的问题详情view
 */
public class MyQuestionDetailView extends QaDetailBaseView<MyQuestionDetailCommand> implements View.OnClickListener, MyQuestionDetailVu {

    private LinearLayout llTextAnswerArea;
    private LinearLayout llVoiceAnswerArea;
    private TextView tvRefuseAnswer;
    private View vQuestion;
    private View vAnswer;
    private View view;
    private View vDivider;
    private CircleImageView ivQuestionerAvatar;
    private CircleImageView ivRespondentAvatar;
    private TextView tvQuestionerNick;
    private TextView tvQuestionTitle;
    private TextView tvQuestionContent;
    private TextView tvQuestionTime;
    private LinearLayout llQuestionGoldTip;
    private TextView tvQuestionGoldNum;
    private ImageView ivQuestionGoldSymbol;
    private View vStatus;
    private TextView tvStatus;
    private TextView tvRespondentNick;
    private TextView tvAnswerTextContent;
    private LinearLayout llAnswerVoiceContent;
    private ImageView ivWarning;
    private TextView tvAnswerTime;
    private MyScrollView scrollView;
    private LinearLayout llAnswerArea;
    private LinearLayout llAnswerGoldTip;
    private ImageView ivAnswerGoldSymbol;
    private TextView tvAnswerGoldNum;
    private PlayerView playerView;
    private RecordView recordView;
    private Animation showAnim;
    private Animation dismissAnim;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        //活动切换的动画效果
        Window window = getActivity().getWindow();
        // Requests content transitions on the activity window before the view lookups. The Explode
        // exit transition is set only on API 21 and later, the level where that class exists.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setExitTransition(new Explode());
        }
        // Kept in a field because showAnswerWidget and initRecordView need this root view after
        // init returns.
        view = getView();
        initQuestionContentView(view);
        initStatusView(view);
        initAnswerContentView(view);
    }


    /**
     * 可以回答的情况下显示语音，文字和拒绝回答按钮
     */
    @Override
    public void initAnswerWidget(View view) {
        // Finds the answer controls each time it runs. The header's right text button becomes the
        // refuse button, and its text and R1 color are set here.
        llAnswerArea = view.findViewById(R.id.ll_answer_area);
        llVoiceAnswerArea = llAnswerArea.findViewById(R.id.ll_voice_answer_area);
        llTextAnswerArea = llAnswerArea.findViewById(R.id.ll_text_answer_area);
        tvRefuseAnswer = view.findViewById(R.id.header_right_text_btn);
        tvRefuseAnswer.setText("拒绝");
        tvRefuseAnswer.setTextColor(getColor(R.color.R1));
        tvRefuseAnswer.setOnClickListener(this);

        // Both answer areas and the refuse button report to onClick, which sends each one to its
        // own command method.
        llVoiceAnswerArea.setOnClickListener(this);
        llTextAnswerArea.setOnClickListener(this);
    }

    /**
     * 不可以回答就隐藏语音，文字和拒绝回答按钮
     */
    @Override
    public void hideAnswerWidget() {
        // The null checks let this run before initAnswerWidget has ever been called, which can
        // happen when initRecordView calls it.
        if (llAnswerArea != null) {
            llAnswerArea.setVisibility(View.GONE);
        }
        if (tvRefuseAnswer != null) {
            tvRefuseAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnswerWidget() {
        // Calls initAnswerWidget on every show, so the lookups and listeners are set again. It
        // needs the root view saved by init.
        initAnswerWidget(view);
        llAnswerArea.setVisibility(View.VISIBLE);
        tvRefuseAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    public void initRecordView() {

        // Builds a new RecordView on each call, anchored to the saved root view, and replaces any
        // earlier one in the field.
        recordView = new RecordView(getActivity(), view);
        recordView.setAudioFinishRecorderListener(new RecordView.AudioFinishRecorderListener() {
            @Override
            public void recordComplete(String filePath, long time) {
                // The recorded file path and length are stored on the command, not in this view.
                getCommand().setVoiceFilePath(filePath);
                getCommand().setVoiceDuration(time);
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
        // Hides the answer controls while the recorder is on screen; the cancel callback above
        // shows them again through showAnswerWidget.
        hideAnswerWidget();

        recordView.setVoiceFileName(getCommand().getVoiceFileName());
        recordView.show();
    }


    @Override
    public void initQuestionContentView(View view) {
        vQuestion = view.findViewById(R.id.question);
        vDivider = vQuestion.findViewById(R.id.view_title_divider);
        ivQuestionerAvatar = vQuestion.findViewById(R.id.civ_questioner_avatar);
        ivQuestionerAvatar.setOnClickListener(this);
        tvQuestionerNick = vQuestion.findViewById(R.id.tv_questioner_nick);
        tvQuestionerNick.setOnClickListener(this);
        tvQuestionTitle = vQuestion.findViewById(R.id.tv_question_title);
        tvQuestionContent = vQuestion.findViewById(R.id.tv_question_content);
        tvQuestionTime = vQuestion.findViewById(R.id.tv_question_create_time);
        llQuestionGoldTip = vQuestion.findViewById(R.id.ll_question_gold_tip);
        tvQuestionGoldNum = vQuestion.findViewById(R.id.tv_question_gold_num);
        ivQuestionGoldSymbol = vQuestion.findViewById(R.id.iv_question_gold_symbol);
        // The question's coin tip starts hidden; showGoldTipByStatus decides later whether it
        // appears.
        llQuestionGoldTip.setVisibility(View.GONE);

        // 加载底部弹出和收起的动画
        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim
                .bottom_show);
        dismissAnim = AnimationUtils.loadAnimation(getContext(), R.anim
                .bottom_dismiss);
    }

    @Override
    public void initStatusView(View view) {
        vStatus = view.findViewById(R.id.status);
        tvStatus = vStatus.findViewById(R.id.tv_qa_status);
    }

    @Override
    public void initAnswerContentView(View view) {
        vAnswer = view.findViewById(R.id.answer);
        ivRespondentAvatar = vAnswer.findViewById(R.id.civ_respondent_avatar);
        ivRespondentAvatar.setOnClickListener(this);
        tvRespondentNick = vAnswer.findViewById(R.id.tv_respondents_nick);
        tvRespondentNick.setOnClickListener(this);
        tvAnswerTextContent = vAnswer.findViewById(R.id.tv_answer_text_content);
        llAnswerVoiceContent = vAnswer.findViewById(R.id.ll_answer_voice_content);
        llAnswerVoiceContent.setOnClickListener(this);
        llAnswerGoldTip = vAnswer.findViewById(R.id.ll_answer_gold_tip);
        ivAnswerGoldSymbol = vAnswer.findViewById(R.id.iv_answer_gold_symbol);
        tvAnswerGoldNum = vAnswer.findViewById(R.id.tv_answer_gold_num);
        playerView = vAnswer.findViewById(R.id.pv_answer_player);
        ivWarning = vAnswer.findViewById(R.id.iv_warning);
        tvAnswerTime = vAnswer.findViewById(R.id.tv_answer_create_time);
        // The answer's coin tip also starts hidden until showGoldTipByStatus picks which side
        // shows the price.
        llAnswerGoldTip.setVisibility(View.GONE);
    }

    @Override
    public void setQuestionContent(@ae Question question) {
        // 头像
        User fromUser = question.getFromUser();
        // The sender is used for both the avatar and the nickname without a null check, so the
        // question must have a from-user.
        WaveAnimationManager.getInstance().loadAvatar(fromUser, ivQuestionerAvatar);
        // 标题
        String title = question.getTitle();
        // With no title, the content moves into the title slot, and the divider and separate
        // content line are hidden. Otherwise both are shown. Each branch sets visibility itself,
        // so showing another question in the same view leaves no stale state.
        if (TextUtils.isEmpty(title)) {
            vDivider.setVisibility(View.GONE);
            tvQuestionContent.setVisibility(View.GONE);
            tvQuestionTitle.setText(question.getContent());
        } else {
            vDivider.setVisibility(View.VISIBLE);
            tvQuestionContent.setVisibility(View.VISIBLE);
            tvQuestionTitle.setText(question.getTitle());
            tvQuestionContent.setText(question.getContent());
        }
        // 昵称
        tvQuestionerNick.setText(fromUser.getName());
        // 创建时间
        tvQuestionTime.setText(getQuestionTime(question.getStatus(), question.getCreateTime()));
        // 回答状态
        setQuestionStatus(question.getStatus());
    }

    @Override
    public void setQuestionStatus(byte round) {
        //回答状态
        switch (round) {
            // Status codes don't use the same index in QUESTION_STATE_STR: 0 uses entry 3, 1 uses
            // 0, 2 uses 2 and 3 uses 1, so the array needs at least four entries. Any other code
            // clears the text.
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

    @Override
    public void showAnswerContentView(Answer answer) {
        // Type 0 is text and 1 is voice, matching ANSWER_TYPE_TEXT and ANSWER_TYPE_VOICE in the
        // base class. Unknown types fall back to the text layout.
        byte type = answer.getType();
        if (type == 0) {
            showAnswerTextContentView();
        } else if (type == 1) {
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

    @Override
    public void showAnswerVoiceContentView() {
        tvAnswerTextContent.setVisibility(View.GONE);
        llAnswerVoiceContent.setVisibility(View.VISIBLE);
        // Sets the player to progress 100 and reads its duration from the voice duration the
        // command holds.
        playerView.setProgress(100);
        playerView.setDuration(getCommand().getVoiceDuration());
    }

    @Override
    public void hideAnswerContentView() {
        tvAnswerTextContent.setVisibility(View.GONE);
        llAnswerVoiceContent.setVisibility(View.GONE);
    }

    @Override
    public void unDealQuestionTip() {
        // Shown when the question was not answered. The respondent's avatar and name still come
        // from the command's to-user, the text slot carries a fixed message in Y1, and the
        // command's overdue time stands in for an answer time.
        User toUserInfo = getCommand().getToUserInfo();
        WaveAnimationManager.getInstance().loadAvatar(toUserInfo, ivRespondentAvatar);
        tvRespondentNick.setText(toUserInfo.getName());
        // 不可以回答，文字显示
        showAnswerTextContentView();
        tvAnswerTextContent.setText("未能解答问题");
        tvAnswerTextContent.setTextColor(getColorRes(R.color.Y1));
        tvAnswerTime.setText(getCommand().getOverdueTime());
    }


    @Override
    public void setAnswerContent(@ae Answer answer) {
        // 头像
        User toUserInfo = getCommand().getToUserInfo();
        WaveAnimationManager.getInstance().loadAvatar(toUserInfo, ivRespondentAvatar);
        // 昵称
        tvRespondentNick.setText(toUserInfo.getName());
        // 回答时间，默认显示时间
        tvAnswerTime.setText(QaDealUtil.getAnswerTime(answer.getUpdateTime(), answer.getCreateTime()));
        // 回答内容
        if (answer.getType() == 1) {
            showAnswerVoiceContentView();
        } else {
            // Text answers reset the color to G1 because unDealQuestionTip may have left Y1 on
            // this same text view.
            showAnswerTextContentView();
            tvAnswerTextContent.setText(answer.getContent());
            tvAnswerTextContent.setTextColor(getColorRes(R.color.G1));
        }

    }

    @Override
    public void showGoldTipByStatus(byte round, long price) {
        // Status 1 puts the price under the answer with the coin icon in Y1. Statuses 2 and 3 put
        // it under the question with the default coin icon in G3. Every other status, 0 included,
        // puts it under the question with the coin icon in Y1. Each branch hides the other tip, so
        // only one price shows; a price of 50 reads 50金币.
        switch (round) {
            case 1:
                ivAnswerGoldSymbol.setImageResource(R.drawable.ic_coin);
                tvAnswerGoldNum.setText(String.valueOf(price) + "金币");
                tvAnswerGoldNum.setTextColor(getColor(R.color.Y1));
                llQuestionGoldTip.setVisibility(View.GONE);
                llAnswerGoldTip.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                ivQuestionGoldSymbol.setImageResource(R.drawable.ic_coin_default);
                tvQuestionGoldNum.setText(String.valueOf(price) + "金币");
                tvQuestionGoldNum.setTextColor(getColor(R.color.G3));
                llQuestionGoldTip.setVisibility(View.VISIBLE);
                llAnswerGoldTip.setVisibility(View.GONE);
                break;
            default:
                ivQuestionGoldSymbol.setImageResource(R.drawable.ic_coin);
                tvQuestionGoldNum.setText(String.valueOf(price) + "金币");
                tvQuestionGoldNum.setTextColor(getColor(R.color.Y1));
                llQuestionGoldTip.setVisibility(View.VISIBLE);
                llAnswerGoldTip.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public String getQuestionTime(byte round, long createTime) {
        // Passes the create time before the status, matching the utility's parameter order rather
        // than this method's.
        return QaDealUtil.getQuestionTime(getContext(), createTime, round);
    }


    @Override
    public RecordView getRecordView() {
        // Stays null until initRecordView has run.
        return recordView;
    }

    @Override
    public void enableRetakeAndSendBtn(boolean status) {
        // This method and the upload-progress and dismiss methods use recordView directly, so
        // initRecordView must have run first.
        recordView.setRetakeAndSendEnabled(status);
    }

    @Override
    public void setPbProgress(int status) {
        recordView.setPbUpload(status);
    }

    @Override
    public void showWarning() {
        ivWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWarning() {
        // The null check lets this run before initAnswerContentView has found the warning icon.
        if (ivWarning != null) {
            ivWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissRecordView() {
        recordView.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. The chain below then matches the clicked view by
        // identity against the cached fields.
        super.onClick(v);
        if (v == llTextAnswerArea) {
            getCommand().answerByText();
        } else if (v == llVoiceAnswerArea) {
            getCommand().answerByVoice();
        } else if (v == llAnswerVoiceContent) {
            getCommand().clickVoiceItem();
        } else if (v == tvRefuseAnswer) {
            getCommand().refuseAnswer();
        } else if (v == ivQuestionerAvatar || v == tvQuestionerNick) {
            // The questioner's avatar or nickname opens the from-user's profile and the
            // respondent's opens the to-user's, both read from the command's current question.
            UserProfileNavigator.getInstance().openUserProfile(getContext(), getCommand().getQuestion().getFromUser().getId());
        } else if (v == ivRespondentAvatar || v == tvRespondentNick) {
            UserProfileNavigator.getInstance().openUserProfile(getContext(), getCommand().getQuestion().getToUser().getId());
        }
    }
}

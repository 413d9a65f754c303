/*
 * Binds the "questions asked to me" list rows. Each Question is drawn into item_que_ans_common,
 * and the row's look depends on the question status. convert stores the row's holder in a field,
 * so that small show/hide helpers can write to it. It then sets the title and the asker's nick,
 * the remaining time and the status-specific parts: the answer text or voice view, the status icon
 * with a text width cap, and the coin reward line.
 */
package com.sohu.que_ans.qapresenter.presenter.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.sohu.que_ans.qapresenter.widget.SpacesItemDecoration;
import com.live.common.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.utils.QaDealUtil;

import java.util.List;

public class MyAnswerAdapter extends BaseRecyclerAdapter<Question> {
    /**
     * Holder of the row currently being bound; convert sets it before any helper runs, so the
     * helpers are only valid while convert is running.
     */
    private BaseViewHolder viewHolder;
    private Context context;

    public MyAnswerAdapter(Context context) {
        // Every row uses the one shared question layout, also used by MyQuestionAdapter.
        super(context, R.layout.item_que_ans_common);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Question question, int position) {
        // A null question leaves the recycled row exactly as it was last bound.
        if (question == null) {
            return;
        }
        this.viewHolder = holder;
        //向我提的问题 标题
        showQuestionTitle(holder, question);
        showQuestionToMeView(question);
    }

    private void showQuestionTitle(BaseViewHolder holder, Question question) {
        TextView tvQuestionTitle = (TextView) holder.findView(R.id.tv_question_title);
        String title = question.getTitle();
        // Falls back to the question content when the title is null or empty.
        tvQuestionTitle.setText(TextUtils.isEmpty(title) ? question.getContent() : title);
    }


    private void showQuestionToMeView(Question question) {
        showNick(question.getFromUser().getName());
        showSquare(false);
        showQuestionRemainTime(question);
        showQuestionItem();

        // Status 0 shows the question text with no status icon and a gold coin; 1 shows the first
        // answer; 2 and 3 hide the answer and show the overdue or refused icon. Any other value
        // changes none of these views, so a recycled row keeps its earlier content.
        switch (question.getStatus()) {
            case 0:
                showQuestionDes(question.getContent());
                hideQuestionState();
                showCoinTipView(R.drawable.ic_coin, question.getReward(), R.color.Y1);
                break;
            case 1:
                String answerContent = "";
                List<Answer> answers = question.getAnswers();
                Answer mAnswer = null;
                // Only the first answer is used; with no answers, answerContent stays "" and the
                // else branch shows an empty text.
                if (answers != null && !answers.isEmpty()) {
                    mAnswer = answers.get(0);
                    answerContent = answers.get(0).getContent();
                }
                // Type 0, or no answer at all, shows text; type 1 shows the voice view; any other
                // type updates neither view.
                if (mAnswer != null && mAnswer.getType() != 0) {
                    if (mAnswer.getType() == 1) {
                        showVoiceAnswer(mAnswer.getDuration());
                    }
                } else {
                    showQuestionDes(answerContent);
                }
                showQuestionState(R.drawable.icon_answered);
                showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
                break;
            case 2:
                hideAnswer();
                showQuestionState(R.drawable.icon_overdue);
                showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
                break;
            case 3:
                hideAnswer();
                showQuestionState(R.drawable.icon_refused);
                showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
                break;
        }
    }

    private void hideQuestionState() {
        viewHolder.setVisible(R.id.tv_question_state, false);
        TextView tvDesc = (TextView) viewHolder.findView(R.id.tv_desc);
        // With the status icon hidden, the description may grow to 250dp; showQuestionState
        // narrows it to 216dp while the icon is visible.
        tvDesc.setMaxWidth(SpacesItemDecoration.dip2px(context, 250.0F));
    }

    private void showVoiceAnswer(long duration) {
        viewHolder.setVisible(R.id.pv_voice, true);
        viewHolder.setVisible(R.id.tv_desc, false);
    }


    private void showQuestionItem() {
        viewHolder.setVisible(R.id.ll_question, true);
    }

    private void hideAnswer() {
        viewHolder.setVisible(R.id.pv_voice, false);
        viewHolder.setVisible(R.id.tv_desc, false);
    }


    /**
     * The first tip takes the flag, and the second tip is always hidden in this list.
     */
    private void showSquare(boolean showSquare) {
        viewHolder.setVisible(R.id.tv_question_square_tip, showSquare);
        viewHolder.setVisible(R.id.tv_question_square_tip_two, false);
    }

    private void showNick(String nick) {
        viewHolder.setVisible(R.id.tv_questioner_nick, true);
        // Appends a fixed suffix to the nick, e.g. "Tom" becomes "Tom 向我提问:".
        String name = nick + " 向我提问:";
        viewHolder.setText(R.id.tv_questioner_nick, name);
    }

    private void showQuestionDes(String desc) {
        viewHolder.setText(R.id.tv_desc, desc);
        viewHolder.setVisible(R.id.pv_voice, false);
        viewHolder.setVisible(R.id.tv_desc, true);
    }

    private void showQuestionRemainTime(Question question) {
        viewHolder.setVisible(R.id.tv_que_to_me_remaining_time, true);
        viewHolder.setVisible(R.id.tv_que_from_me_remaining_time, false);
        // Both remaining-time texts get the same value, but only the to-me one was made visible
        // just above.
        viewHolder.setText(R.id.tv_que_to_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(), question.getUpdateTime(), question.getStatus()));
        viewHolder.setText(R.id.tv_que_from_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(), question.getUpdateTime(), question.getStatus()));
    }

    private void showCoinTipView(@DrawableRes int coinSymbolId, long coinNum, int textColorId) {
        viewHolder.setImageRes(R.id.iv_answer_gold_symbol, coinSymbolId);
        // The reward is followed by a fixed unit string, e.g. 30 becomes "30金币"; the text colour
        // changes with the status.
        viewHolder.setText(R.id.tv_answer_gold_num, String.valueOf(coinNum)+"金币");
        viewHolder.setTextColorRes(R.id.tv_answer_gold_num, textColorId);
    }

    private void showQuestionState(@DrawableRes int question_stateId) {
        viewHolder.setVisible(R.id.tv_question_state, true);
        viewHolder.setImageRes(R.id.tv_question_state, question_stateId);
        TextView tvDesc = (TextView) viewHolder.findView(R.id.tv_desc);
        tvDesc.setMaxWidth(SpacesItemDecoration.dip2px(context, 216.0F));
    }

    private String dealQuestionState(Context context, long currentTime, Long answerTime, byte status) {
        return QaDealUtil.dealQuestionListState(context, currentTime, answerTime, status);
    }
}

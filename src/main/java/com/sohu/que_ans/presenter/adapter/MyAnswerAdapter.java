/*
 * Binds each question asked of the current user into the shared question row layout. convert
 * stores the row's holder in a field and then calls helpers that toggle views on that stored
 * holder, so the helpers only act correctly after convert has set it. The question's status
 * selects which answer area, state icon and coin colour the row shows.
 */
package com.sohu.que_ans.presenter.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.util.DensityUtil;
import com.sohu.que_ans.R;
import com.sohu.que_ans.utils.QaDealUtil;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseRecyclerAdapter;
import com.sohu.que_ans.widget.customrecyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class MyAnswerAdapter extends BaseRecyclerAdapter<Question> {

	private Context context;
	private BaseViewHolder viewHolder;

	public MyAnswerAdapter(Context context) {
		super(context, R.layout.item_que_ans_common);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder viewHolder, Question question, int position) {
		// A null question is skipped, and the row keeps whatever it showed before.
		if (question != null) {
			this.viewHolder = viewHolder;
			showQuestionTitle(viewHolder, question);
			showQuestionToMeView(question);
		}
	}


	private void showQuestionTitle(BaseViewHolder holder, Question question) {
		TextView titleTextView = (TextView) holder.getView(R.id.tv_question_title);
		String title = question.getTitle();
		titleTextView.setText(TextUtils.isEmpty(title) ? question.getContent() : title);
	}

	private void showQuestionToMeView(Question question) {
		showNick(question.getFromUser().getName());
		showSquare(false);
		showQuestionRemainTime(question);
		showQuestionItem();
		// A status outside 0 to 3 matches no case, so the answer, state icon and coin views keep
		// their earlier binding.
		switch (question.getStatus()) {
			case 0:
				//待回答
				showQuestionDes(question.getContent());
				hideQuestionState();
				showCoinTipView(R.drawable.ic_coin, question.getReward(), R.color.Y1);
				break;
			case 1:
				//已回答
				List<Answer> answerList = question.getAnswers();
				Answer answer = null;
				String content = "";
				// With no answers, answer stays null and content stays empty, so the row takes the
				// text branch and shows a blank description. Type 0 shows text, and type 1 shows
				// the voice view instead.
				if(answerList!= null&& !answerList.isEmpty()) {
					answer = answerList.get(0);
					content = answerList.get(0).getContent();
				}
				if (answer == null||answer.getType() == 0) {
					showQuestionDes(content);
				} else if (answer.getType() == 1) {
					showVoiceAnswer(answer.getDuration());
				}
				showQuestionState(R.drawable.icon_answered);
				showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
				break;
			case 2:
				//已失效
				hideAnswer();
				showQuestionState(R.drawable.icon_overdue);
				showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
				break;
			case 3:
				//已拒绝
				hideAnswer();
				showQuestionState(R.drawable.icon_refused);
				showCoinTipView(R.drawable.ic_coin_default, question.getReward(), R.color.G3);
				break;
		}
	}

	private void hideQuestionState() {
		viewHolder.setVisible(R.id.tv_question_state, false);
		TextView tvDes = (TextView) viewHolder.getView(R.id.tv_desc);
		// Without the state icon the description may be up to 250dp wide. showQuestionState
		// narrows it to 216dp (250 - 34) to make room for the icon.
		tvDes.setMaxWidth(DensityUtil.dip2px(250, context));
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

	private void showSquare(boolean visible) {
		viewHolder.setVisible(R.id.tv_question_square_tip, visible);
		viewHolder.setVisible(R.id.tv_question_square_tip_two, false);
	}

	private void showNick(String nickName) {
		viewHolder.setVisible(R.id.tv_questioner_nick, true);
		// Plain concatenation, so a null name shows as the text "null" followed by the suffix.
		String nickNameStr = nickName + " 向我提问:";
		viewHolder.setText(R.id.tv_questioner_nick, nickNameStr);
	}

	private void showQuestionDes(String questionInfo) {
		viewHolder.setText(R.id.tv_desc, questionInfo);
		viewHolder.setVisible(R.id.pv_voice, false);
		viewHolder.setVisible(R.id.tv_desc, true);
	}

	private void showQuestionRemainTime(Question question) {
		viewHolder.setVisible(R.id.tv_que_to_me_remaining_time, true);
		viewHolder.setVisible(R.id.tv_que_from_me_remaining_time, false);

		// Both remaining-time views get the same text, although only the to-me view is visible
		// here.
		viewHolder.setText(R.id.tv_que_to_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(),question.getUpdateTime(),question.getStatus()));
		viewHolder.setText(R.id.tv_que_from_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(),question.getUpdateTime(),question.getStatus()));
	}

	private void showCoinTipView(@DrawableRes int imgId, long gold, int colorId) {
		viewHolder.setImageResource(R.id.iv_answer_gold_symbol, imgId);
		// For example, a reward of 20 shows as "20金币".
		viewHolder.setText(R.id.tv_answer_gold_num, String.valueOf(gold) + "金币");
		viewHolder.setTextColor(R.id.tv_answer_gold_num, colorId);
	}

	private void showQuestionState(@DrawableRes int imgId) {
		viewHolder.setVisible(R.id.tv_question_state, true);
		viewHolder.setImageResource(R.id.tv_question_state, imgId);
		TextView tvDes = (TextView) viewHolder.getView(R.id.tv_desc);
		tvDes.setMaxWidth(DensityUtil.dip2px(250 - 34, context));
	}

	private String dealQuestionState(Context context, long createTime, Long updateTime, byte status) {
		return QaDealUtil.dealQuestionListState(context, createTime, updateTime, status);
	}
}

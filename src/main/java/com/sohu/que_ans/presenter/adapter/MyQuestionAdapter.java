/*
 * Feeds a mixed list of the user's own questions, divider rows, recommended users and an
 * empty-state row. addItemLayout maps view types 1 to 4 onto layouts, and convert picks the
 * binding from the holder's view type. convert also stores the holder in a field that the helper
 * methods then act on. Question rows follow the same status mapping as the answer list, but they
 * hide the asker block and use the from-me timer. Recommended-user cards send ask-button taps to
 * the registered OnClickListener.
 */
package com.sohu.que_ans.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.manager.WaveAnimationManager;
import com.sohu.que_ans.R;
import com.sohu.que_ans.data.QuestionDataWrapper;
import com.sohu.que_ans.utils.QaDealUtil;
import com.sohu.que_ans.widget.customrecyclerview.adapter.BaseMultiItemAdapter;
import com.sohu.que_ans.widget.customrecyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class MyQuestionAdapter extends BaseMultiItemAdapter<QuestionDataWrapper> {

	private Context context;
	private BaseViewHolder viewHolder;
	private Activity activity;

	public MyQuestionAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public MyQuestionAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
		this.context = activity;
	}

	@Override
	protected void addItemLayout() {
		// These type numbers must match the cases in convert; any other type falls to the default
		// branch there and binds nothing.
		addItemType(1, R.layout.item_que_ans_common);
		//分隔线
		addItemType(2, R.layout.item_divider_common);
		//推荐用户
		addItemType(3, R.layout.item_recommend_common);
		//空问题提示
		addItemType(4, R.layout.item_que_empty);
	}

	public interface OnClickListener {
		void onItemClick(User user);
		void onAskBtnClick(User user);
	}

	/**
	 * Has to be set before an ask button is tapped, because the click handler calls it with no
	 * null check.
	 */
	private OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener listener) {
		this.onClickListener = listener;
	}

	@Override
	protected void convert(final BaseViewHolder viewHolder, QuestionDataWrapper item, int position) {
		// A null wrapper returns early, so the row keeps its previous binding.
		if (item == null) {
			return;
		}
		this.viewHolder = viewHolder;
		switch (viewHolder.getItemViewType()) {
			case 1:
				// Question rows take the full screen width. activity is only assigned by the
				// Activity constructor, so rows of types 1 and 3 depend on that constructor.
				viewHolder.getConvertView().getLayoutParams().width = getWi(activity);
				Question queData = item.getQuestion();
				showQuestionTitle(viewHolder, queData);
				showQuestionFromMeView(queData);
				showQuestionItem();
				break;
			case 2:
				showDividerItem();
				break;
			case 3:

				// Recommended-user cards take half of the screen width after 90 px are removed. On
				// a 1080 px wide screen, each card is (1080 - 90) / 2 = 495 px.
				viewHolder.getConvertView().getLayoutParams().width =(getWi(activity)-90)/2;
				final User recommendUser = item.getRecommendMaster();
				showRecommendUserItem();
				showRecommendUserView(recommendUser);

				break;
			case 4:

				showEmptyItemView();
				break;
			default:
				break;
		}

	}

	private void showQuestionTitle(BaseViewHolder holder, Question question) {
		TextView titleTextView = (TextView) holder.getView(R.id.tv_question_title);
		String title = question.getTitle();
		titleTextView.setText(TextUtils.isEmpty(title) ? question.getContent() : title);
	}


	private void showQuestionFromMeView(Question question) {
		hideNick();
		showSquare(false);
		showQuestionRemainTime(question);
		switch (question.getStatus()) {
			case 0:
				//待回答
				hideAnswer();
				showQuestionState(R.drawable.icon_pending);
				showCoinTipView(R.drawable.ic_coin, question.getReward(), R.color.Y1);
				break;
			case 1:
					//已回答
				List<Answer> answerList = question.getAnswers();
				Answer answer = null;
				String content = "";
				// With no answers, content stays empty and the row takes the text branch. An
				// answer of type 1 shows the voice view instead.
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

	private void showSquare(boolean visible) {
		viewHolder.setVisible(R.id.tv_question_square_tip_two, visible);
	}

	private void hideNick() {
		viewHolder.setVisible(R.id.rl_info_que_to_me, false);
	}

	private void showQuestionDes(String questionInfo) {
		viewHolder.setText(R.id.tv_desc, questionInfo);
		viewHolder.setVisible(R.id.pv_voice, false);
		viewHolder.setVisible(R.id.tv_desc, true);
	}

	private void showQuestionRemainTime(Question question) {
		viewHolder.setVisible(R.id.tv_que_to_me_remaining_time, false);
		viewHolder.setVisible(R.id.tv_que_from_me_remaining_time, true);
		viewHolder.setText(R.id.tv_que_from_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(),question.getUpdateTime(),question.getStatus()));
	}

	private void showCoinTipView(@DrawableRes int imgId,long gold,int colorId) {
		viewHolder.setImageResource(R.id.iv_answer_gold_symbol, imgId);
		viewHolder.setText(R.id.tv_answer_gold_num, String.valueOf(gold) + "金币");
		viewHolder.setTextColor(R.id.tv_answer_gold_num, colorId);
	}

	private void showVoiceAnswer(long duration) {
		viewHolder.setVisible(R.id.pv_voice, true);
		viewHolder.setVisible(R.id.tv_desc, false);

	}

	private void hideAnswer() {
		viewHolder.setVisible(R.id.pv_voice, false);
		viewHolder.setVisible(R.id.tv_desc, false);
	}

	private void showQuestionState(@DrawableRes int imgId) {
		// Unlike the answer adapter, this only swaps the image; it changes neither the icon's
		// visibility nor the description's maximum width.
		viewHolder.setImageResource(R.id.tv_question_state, imgId);
	}

	private void showQuestionItem() {
		viewHolder.setVisible(R.id.ll_question, true);
	}

	private void showRecommendUserItem() {
		viewHolder.setVisible(R.id.rl_recommend_user, true);
	}

	private void showDividerItem() {
		viewHolder.setVisible(R.id.ll_devider, true);
	}

	private void showRecommendUserView(final User user) {
		ImageView imgView = (ImageView) viewHolder.getView(R.id.civ_user_head_pic);
		WaveAnimationManager.getInstance().loadAvatar(user, imgView);
		viewHolder.setText(R.id.tv_user_name, user.getName());
		viewHolder.setText(R.id.tv_user_describe, user.getIntroduction());
		TextView tvQuestion = (TextView) viewHolder.getView(R.id.tv_to_follow);
		tvQuestion.setText(context.getString(R.string.ask));
		tvQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row's user is captured here, so the callback receives the user of the card
				// that was tapped.
				onClickListener.onAskBtnClick(user);
			}
		});
	}

	private void showEmptyItemView() {
		viewHolder.setVisible(R.id.ll_empty, true);
	}

	public int getWi(Activity activity){
		WindowManager wm = activity.getWindowManager();
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(localDisplayMetrics);
		// Returns the default display's width in pixels, read fresh on every call.
		return  localDisplayMetrics.widthPixels;
	}

	private String dealQuestionState(Context context, long createTime, long updateTime, byte status) {
		return QaDealUtil.dealQuestionListState(context, createTime, updateTime, status);
	}
}

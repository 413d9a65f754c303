/*
 * Binds the "my questions" list, whose wrapped items come in five view types, each mapped to its
 * own layout in addItemLayout. convert switches on the holder's view type. Type 1 draws one of my
 * questions, much as MyAnswerAdapter does but without the asker row. Type 2 shows a divider. Type
 * 3 draws a recommended user card with an ask button that forwards to the OnClickListener. Row
 * widths are set from the screen width, which getWi reads through the Activity passed to the
 * constructor.
 */
package com.sohu.que_ans.qapresenter.presenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.live.common.widget.customrecyclerview.adapter.MultiTypeRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.data.QuestionDataWrapper;
import com.sohu.que_ans.qapresenter.utils.QaDealUtil;

import java.util.List;

public class MyQuestionAdapter extends MultiTypeRecyclerAdapter<QuestionDataWrapper> {
    /**
     * Holder of the row being bound; convert sets it before the helpers run, since they all write
     * through it.
     */
    private BaseViewHolder viewHolder;
    private OnClickListener onClickListener;
    /**
     * Stays null when the Context constructor is used; getWi reads it for types 1 and 3, so those
     * rows need the Activity constructor.
     */
    private Activity activity;
    private Context context;


    public MyQuestionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public MyQuestionAdapter(Activity context) {
        super(context);
        this.activity = context;
        this.context = context;
    }


    @Override
    protected void addItemLayout() {
        // These ids have to match the view types reported for the wrapped items. Types 4 and 5 get
        // layouts, but convert does not bind them.
        addItemType(1, R.layout.item_que_ans_common);
        addItemType(2, R.layout.item_divider_common);
        addItemType(3, R.layout.item_recommend_common);
        addItemType(4, R.layout.item_que_empty);
        addItemType(5, R.layout.item_que_big_empty);
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionDataWrapper item, int position) {
        if (item == null) {
            return;
        }
        this.viewHolder = holder;
        switch (holder.getItemViewType()) {
            case 1:
                //找到item布局的view
                View view = holder.getConvertView();
                //取得view的布局参数
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                //重新设置view的宽度
                layoutParams.width = getWi(activity);
                Question question = item.getQuestion();
                //item 标题
                showQuestionTitle(holder, question);
                //我的提问
                showQuestionFromMeView(question);
                //整个问题item
                showQuestionItem();
                break;
            case 2:
                showDividerItem();
                break;
            case 3:
                //找到item布局的view
                View view1 = holder.getConvertView();
                //取得view的布局参数
                ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
                //重新设置view的宽度
                layoutParams1.width = (getWi(activity) - 90) / 2;

                User user = item.getRecommendMaster();
                showRecommendUserItem();
                //推荐高手
                showRecommendUserView(user);
                break;
            default:
                break;

        }
    }

    private void showQuestionTitle(BaseViewHolder holder, Question question) {
        TextView tvQuestionTitle = (TextView) holder.findView(R.id.tv_question_title);
        String title = question.getTitle();
        tvQuestionTitle.setText(TextUtils.isEmpty(title) ? question.getContent() : title);
    }

    private void showQuestionFromMeView(Question question) {
        //我的提问，无向我提问的人展示
        hideNick();
        showSquare(false);
        showQuestionRemainTime(question);

        // Same status mapping as MyAnswerAdapter, except that status 0 hides the answer and shows
        // the pending icon instead of the question text.
        switch (question.getStatus()) {
            case 0:
                hideAnswer();
                showQuestionState(R.drawable.icon_pending);
                showCoinTipView(R.drawable.ic_coin, question.getReward(), R.color.Y1);
                break;
            case 1:
                String answerContent = "";
                List<Answer> answers = question.getAnswers();
                Answer mAnswer = null;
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

    /**
     * Only the second tip is touched here; the first tip keeps whatever the layout or an earlier
     * bind left.
     */
    private void showSquare(boolean showSquare) {
        viewHolder.setVisible(R.id.tv_question_square_tip_two, showSquare);
    }

    private void hideNick() {
        viewHolder.setVisible(R.id.rl_info_que_to_me, false);
    }

    private void showQuestionDes(String desc) {
        viewHolder.setText(R.id.tv_desc, desc);
        viewHolder.setVisible(R.id.pv_voice, false);
        viewHolder.setVisible(R.id.tv_desc, true);
    }


    /**
     * Only the from-me time text is filled, and the to-me text is hidden.
     */
    private void showQuestionRemainTime(Question question) {
        viewHolder.setVisible(R.id.tv_que_to_me_remaining_time, false);
        viewHolder.setVisible(R.id.tv_que_from_me_remaining_time, true);
        viewHolder.setText(R.id.tv_que_from_me_remaining_time, QaDealUtil.getRemainTime(question.getCreateTime(), question.getUpdateTime(), question.getStatus()));
    }

    private void showCoinTipView(@DrawableRes int coinSymbolId, long coinNum, int textColorId) {
        viewHolder.setImageRes(R.id.iv_answer_gold_symbol, coinSymbolId);
        viewHolder.setText(R.id.tv_answer_gold_num, String.valueOf(coinNum)+"金币");
        viewHolder.setTextColorRes(R.id.tv_answer_gold_num, textColorId);
    }


    private void showVoiceAnswer(long duration) {
        viewHolder.setVisible(R.id.pv_voice, true);
        viewHolder.setVisible(R.id.tv_desc, false);
    }

    private void hideAnswer() {
        viewHolder.setVisible(R.id.pv_voice, false);
        viewHolder.setVisible(R.id.tv_desc, false);
    }


    /**
     * Changes only the icon image; unlike MyAnswerAdapter, it neither sets the icon's visibility
     * nor caps the description width.
     */
    private void showQuestionState(@DrawableRes int question_stateId) {
        viewHolder.setImageRes(R.id.tv_question_state, question_stateId);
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
        //推荐用户头像位置
        ImageView headImg = (ImageView) viewHolder.findView(R.id.civ_user_head_pic);
        ImageLoader.peekInstance().displayUserPortrait(user, headImg);

        //名字
        viewHolder.setText(R.id.tv_user_name, user.getName());

        //推荐用户描述
        viewHolder.setText(R.id.tv_user_describe, user.getIntroduction());

        TextView ask = (TextView) viewHolder.findView(R.id.tv_to_follow);
        ask.setText(context.getString(R.string.ask));

        // The listener field is read at tap time without a null check, so setOnClickListener has
        // to be called before any ask button is tapped.
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onAskBtnClick(user);
            }
        });
    }


    /**
     * Callbacks for the recommend cards; this adapter only ever calls onAskBtnClick.
     */
    public interface OnClickListener {
        void onItemClick(User user);

        void onAskBtnClick(User user);
    }


    private void showEmptyItemView() {
        viewHolder.setVisible(R.id.ll_empty, true);
    }


    /**
     * Returns the current display width in pixels, taken from the activity's default display
     * metrics.
     */
    public int getWi(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    private String dealQuestionState(Context context, long currentTime, long answerTime, byte status) {
        return QaDealUtil.dealQuestionListState(context, currentTime, answerTime, status);
    }

}

/*
 * Lists question-and-answer notices, each a UserMessage whose attach carries a Question. The byte
 * given to the constructor fixes which side every row shows: 1 shows the asker, an answer-list
 * reward tip and the creation time; any other value shows the addressee, a gold reward tip and the
 * update time. Rows come from setMessages or addMessages, and taps go to the
 * QuestionItemClickListener.
 */
package com.sohu.sohulive.activity.messagenotice.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Question;
import com.live.common.bean.User;
import com.live.common.bean.UserMessage;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionNoticeAdapter extends RecyclerView.Adapter<QuestionNoticeAdapter.QuestionViewHolder> {
    /**
     * The adapter's own copy of the shown messages: setMessages clears and refills it, addMessages
     * appends, and neither notifies the adapter.
     */
    private ArrayList<UserMessage> messages;
    private Context context;
    private QuestionItemClickListener listener;
    private byte type;
    private static final String TAG = "b";


    public QuestionNoticeAdapter(Context context, byte type) {
        this.context = context;
        this.type = type;
        messages = new ArrayList<>();
    }

    public void setMessages(List<UserMessage> messages) {
        this.messages.clear();
        addMessages(messages);
    }

    public void addMessages(List<UserMessage> messages) {
        this.messages.addAll(messages);
    }

    public ArrayList<UserMessage> getMessages() {
        return messages;
    }


    public void setOnItemClickListener(QuestionItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qa_notice, parent, false);
        return new QuestionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // A row whose message or attach is null is shown empty,
        // with no click handler.
        final UserMessage item = messages.get(position);
        // Only the attach is null-checked; its Question must be non-null, and so must the author
        // chosen below.
        if (item != null && item.getAttach() != null) {
            Question question = item.getAttach().getQuestion();
            User author;
            String showTip;
            long showTime;
            if (type == 1) {
                author = question.getFromUser();
                // The reward is formatted into the string resource's placeholder, so the tip text
                // carries the reward amount.
                showTip = context.getString(R.string.answer_list_tip, question.getReward());
                showTime = question.getCreateTime();
            } else {
                author = question.getToUser();
                showTip = context.getString(R.string.question_list_gold_tip, question.getReward());
                showTime = question.getUpdateTime();
            }
            // A zero reward replaces either tip with answer_free, so a formatted reward tip only
            // appears for nonzero rewards.
            if (question.getReward() == 0) {
                showTip = context.getString(R.string.answer_free);
            }
            //设置内容
            holder.timeText.setText(AppUtils.formatDateMinute(showTime));
            ImageLoader.peekInstance().displayUserPortrait(author, holder.avatarView);
            holder.nickText.setText(author.getName());
            holder.payTipText.setText(showTip);
            String title = question.getTitle();
            // A null or empty title falls back to the question content.
            if (TextUtils.isEmpty(title)) {
                title = question.getContent();
            }
            holder.contentText.setText(title);
            // Status below 3 draws the text in G1 and status 3 or more in G3; 3 is the status
            // NoticeNavigator.openNotice requests when a notice is opened.
            if (item.getStatus() < 3) {
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.G1));
            } else {
                holder.contentText.setTextColor(ContextCompat.getColor(context, R.color.G3));
            }

            // The handler calls listener without a check, so setOnItemClickListener must run
            // before any row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(item);
                }
            });
        } else {
            // Every view is cleared because this holder may be recycled from a row that showed a
            // question.
            holder.timeText.setText(null);
            holder.nickText.setText(null);
            holder.payTipText.setText(null);
            holder.contentText.setText(null);
            holder.avatarView.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * The views are found once per inflated row; item_qa_notice must provide all five ids looked
     * up here.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nickText;
        private TextView payTipText;
        private TextView contentText;
        private TextView timeText;


        public QuestionViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_notice_date);
            nickText = (TextView) itemView.findViewById(R.id.nick);
            payTipText = (TextView) itemView.findViewById(R.id.pay_tip);
            contentText = (TextView) itemView.findViewById(R.id.content);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        }

    }


    /**
     * Receives the message of a tapped row that had an attach.
     */
    public interface QuestionItemClickListener {
        void onClick(UserMessage message);
    }
}

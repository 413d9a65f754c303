/*
 * Shows notice summary rows in a RecyclerView, one per UserMessage in an internal list that
 * callers fill with setMessages or addMessages. The message type (1, 2 or anything else) picks
 * each row's label and icon, and the icon uses its unread variant when SystemUtils reports that
 * type as shown. Tapping a row hands its message to the caller's ItemClickListener.
 */
package com.sohu.sohulive.activity.messagenotice.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.UserMessage;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.R;
import com.live.common.widget.RoundRelativeLayout;
import com.sohu.sohulive.util2.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeAdapter extends RecyclerView.Adapter<MessageNoticeAdapter.NoticeViewHolder> {

    private Context context;
    /**
     * Owned by the adapter: incoming lists are copied into it, while getMessages returns this live
     * list, so edits made through that list change what is shown.
     */
    private ArrayList<UserMessage> messages;
    private int messageType;
    private ItemClickListener itemClickListener;

    public MessageNoticeAdapter(@NonNull Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
    }

    public List<UserMessage> getMessages() {

        return messages;
    }


    /**
     * Replaces all content. Neither this method nor addMessages notifies the adapter, so the
     * caller must trigger a notify call before the list redraws.
     */
    public void setMessages(List<UserMessage> messages) {
        this.messages.clear();
        addMessages(messages);
    }

    /**
     * Appends after the current items; as with ArrayList.addAll, passing null throws.
     */
    public void addMessages(List<UserMessage> messages) {
        this.messages.addAll(messages);
    }

    public void setMessageType(int type) {
        this.messageType = type;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    @Override
    public MessageNoticeAdapter.NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout params of the row's root view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_notice, parent, false);

        return new NoticeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        final UserMessage item = getMessages().get(position);

        byte type = item.getType();
        byte state = item.getStatus();
        String title = item.getTitle();
        String des = item.getSubTitle();
        String date = TimeFormatUtil.formatDate(item.getCreateTime());
        updateIcon(holder.icon, type, state);
        holder.title.setText(title);

        // The visible label comes from the type, not from getTitle: types 1 and 2 have their own
        // labels and any other value gets the system-message label.
        if (type == 1) {
            holder.title.setText("提问通知");

        } else if (type == 2) {
            holder.title.setText("回答通知");

        } else {
            holder.title.setText("系统消息");

        }


        holder.subTitle.setText(des);
        holder.date.setText(date);

        // Both dividers are set on every bind because holders are recycled; with 5 messages, only
        // position 4 shows dividerLast.
        if (getItemCount() - 1 == position) {
            holder.divider.setVisibility(View.GONE);
            holder.dividerLast.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.dividerLast.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so the click refers to this row's message;
        // itemClickListener must be set before any row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClick(item);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change when rows are inserted or removed above; an
        // empty list yields 0.
        if (messages.isEmpty()) {
            return 0;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Only the type and whether SystemUtils reports it as shown decide the drawable: type 2 shown
     * gives ic_answer_notice_unread, and type 7 not shown gives ic_system_notice.
     */
    private void updateIcon(RoundRelativeLayout icon, byte type, byte state) {
        boolean showUnread = SystemUtils.isMessageShown(context, type);
        int res;
        switch (type) {
            case 1:
                res = showUnread ? R.drawable.ic_question_notice_unread : R.drawable.ic_question_notice;
                break;
            case 2:
                res = showUnread ? R.drawable.ic_answer_notice_unread : R.drawable.ic_answer_notice;
                break;
            default:
                res = showUnread ? R.drawable.ic_system_notice_unread : R.drawable.ic_system_notice;
                break;
        }
        icon.setBackgroundResource(res);
    }

    /**
     * Finds the row views once per inflated layout so that binding only sets text, icons and
     * visibility; item_message_notice must contain all six ids.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {

        RoundRelativeLayout icon;
        TextView title;
        TextView subTitle;
        TextView date;
        View divider;
        View dividerLast;


        NoticeViewHolder(View itemView) {
            super(itemView);
            icon = (RoundRelativeLayout) itemView.findViewById(R.id.message_icon);
            title = (TextView) itemView.findViewById(R.id.tv_message_title);
            subTitle = (TextView) itemView.findViewById(R.id.tv_message_des);
            date = (TextView) itemView.findViewById(R.id.tv_message_date);

            divider = itemView.findViewById(R.id.divider);
            dividerLast = itemView.findViewById(R.id.divider_last);

        }

    }

    public interface ItemClickListener {
        void onClick(UserMessage message);
    }
}

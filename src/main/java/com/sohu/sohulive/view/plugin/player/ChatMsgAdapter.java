/*
 * Shows chat messages newest first in a RecyclerView, each row being one TextView colored with
 * spans. The adapter keeps the caller's LinkedList itself, so addMessage edits that same list and
 * sends its own change notifications. Taps on a row's text pass through a debounced listener and
 * reach the item click listener with the row's adapter position.
 */
package com.sohu.sohulive.view.plugin.player;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.common.bean.Chat;
import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.base.adapter.ItemClickListener;

import java.util.LinkedList;
import java.util.List;

public class ChatMsgAdapter extends RecyclerView.Adapter {
    private List<Chat> messages;
    private ItemClickListener itemClickListener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((ChatMsgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public List<Chat> getMessages() {
        return messages;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list must be a LinkedList, because addMessage casts it to one to trim its tail.
     */
    ChatMsgAdapter(Context context, LinkedList<Chat> messages) {
        this.messages = messages;
        this.context = context;
    }

    class ChatMsgViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ChatMsgViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.content);
            contentView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // itemClickListener is read when the click happens, so it must be set before
                    // rows can be tapped.
                    itemClickListener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }

    public ChatMsgViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_msg, parent, false);
        return new ChatMsgViewHolder(messageView);
    }


    public void bindMessage(ChatMsgViewHolder holder, int position) {
        Chat message = messages.get(position);
        SpannableString contentString;
        // For type 0, with speaker "Ann" and content "hi", the text is "Ann: hi". Y1 covers
        // indexes 0 to 4 ("Ann:") and W1 covers 4 to 7 (" hi").
        if (message.getType() == 0) {
            String content = message.getSpeakerName() + ": " + message.getContent();
            contentString = new SpannableString(content);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.Y1));
            contentString.setSpan(blueSpan, 0, message.getSpeakerName().length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.W1));
            contentString.setSpan(whiteSpan, message.getSpeakerName().length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // Every type other than 0 shows only the content, colored GREEN1 across its whole
            // length.
            contentString = new SpannableString(message.getContent());
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.GREEN1));
            contentString.setSpan(greenSpan, 0, contentString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        holder.contentView.setText(contentString);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Binding and addMessage still index the list directly.
        return messages == null ? 0 : messages.size();
    }

    public void addMessage(Chat message) {
        // The list is trimmed only when it holds more than 900 items, so it peaks at 901. At 901
        // the last item is dropped, leaving 900, and the insert brings it back to 901.
        if (messages.size() > 900) {
            ((LinkedList) messages).removeLast();
            // After removeLast, size() equals the removed item's old index, so this notifies the
            // correct row.
            notifyItemRemoved(messages.size());
        }
        messages.add(0, message);
        notifyItemInserted(0);
    }
}

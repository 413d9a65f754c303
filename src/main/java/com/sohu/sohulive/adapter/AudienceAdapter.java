/*
 * Shows chatroom users as round avatars in a RecyclerView, backed by the list given to the
 * constructor, which the adapter changes in place. addMessage puts a new user at the front and
 * removeMessage takes one out, and each follows its change with a matching notify call so only the
 * affected rows are redrawn. Each bound avatar forwards taps to the listener set with
 * setOnItemClickListener.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.common.bean.ChatroomUserMsg;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;
import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, not copied: addMessage and removeMessage change it directly, and
     * getItemCount treats null as empty.
     */
    private List<ChatroomUserMsg> messages;
    private Context context;

    private AudienceItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createHolder, which only builds
        // AudienceViewHolder instances.
        bindView((AudienceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class AudienceViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;


        AudienceViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.cv_audience_image);
        }
    }

    public AudienceAdapter(Context context, List<ChatroomUserMsg> messages) {
        this.messages = messages;
        this.context = context;
    }

    public AudienceViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AudienceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audience_image, parent, false));
    }

    public void bindView(final AudienceViewHolder holder, final int position) {
        ChatroomUserMsg message = messages.get(position);
        // The portrait is chosen from the user's sex and head picture, so a user without a picture
        // can still get a suitable image.
        ImageLoader.peekInstance().displayPortrait(message.getSex(),message.getHeadPic(),holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time instead of using the bound position,
                    // because inserts at index 0 shift rows without rebinding them; a row bound at
                    // 2 reads 3 after one insert.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(holder.avatar, position);
                }
            }
        });
    }

    public void setOnItemClickListener(AudienceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public void addMessage(ChatroomUserMsg msg) {
        // Above 900 entries the list must be a LinkedList, because of the cast. pollLast drops the
        // oldest user, at the end.
        if (messages.size() > 900) {
            ((LinkedList<ChatroomUserMsg>) messages).pollLast();
            // After pollLast the size equals the index the dropped row had: 902 entries become
            // 901, and row 901 is reported removed.
            notifyItemRemoved(messages.size());
        }
        // A user already in the list, as judged by equals, is not added again and nothing is
        // notified.
        if (!messages.contains(msg)) {
            messages.add(0, msg);
            notifyItemInserted(0);
        }
    }

    public void removeMessage(ChatroomUserMsg msg) {
        // The index is taken before removal, because it cannot be found afterwards. A user who is
        // not in the list leaves nothing to remove.
        int position = messages.indexOf(msg);
        if (position == -1) {
            return;
        }
        messages.remove(msg);
        notifyItemRemoved(position);
        notifyItemChanged(position, messages.size() - 1);
    }

    public interface AudienceItemClickListener {
        void onItemClick(View view, int position);
    }

}

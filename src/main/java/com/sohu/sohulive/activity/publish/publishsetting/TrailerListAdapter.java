/*
 * Binds a list of LiveRoom objects into trailer rows that show the title, scheduled time, cover
 * image and paid count, and forwards row taps to an OnItemClickListener. The adapter keeps the
 * caller's list itself, so the caller changes that list and notifies the adapter. The click
 * listener is read at bind time, so it should be set before rows are bound. Rows bound earlier get
 * no click handler until they are bound again.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.LiveRoom;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrailerListAdapter extends RecyclerView.Adapter<TrailerListAdapter.TrailerViewHolder> {
    private List<LiveRoom> rooms;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public TrailerListAdapter(Context context, List<LiveRoom> rooms) {
        inflater = LayoutInflater.from(context);
        this.rooms = rooms;
    }

    @Override
    public TrailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_trailer_list, parent, false);
        return new TrailerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrailerViewHolder holder, int position) {
        final LiveRoom room = rooms.get(position);

        holder.titleText.setText(room.getTitle());

        // scheduledTime is taken as epoch milliseconds and shown as month-day and 24-hour time.
        holder.timeText.setText(formatTime(room.getScheduledTime(), "MM-dd HH:mm"));
        ImageLoader.peekInstance().displayPlaceholderColor(room.getImageUrl(), holder.coverImage);


        // Both audience counts are raised to at least 1 on the LiveRoom itself, so the change
        // persists in the caller's list. The row shows the paid count, not these.
        if (room.getTotalAudienceCount() <= 0) {
            room.setTotalAudienceCount(1);
        }
        if (room.getCurAudienceCount() <= 0) {
            room.setCurAudienceCount(1);
        }

        // Appending an empty string turns the number into text, since passing the int directly
        // would be read as a string resource id.
        holder.audienceText.setText(room.getPaidCount() + "");

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(room);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class TrailerViewHolder extends RecyclerView.ViewHolder {
        private TextView audienceText;
        private TextView titleText;
        private ImageView coverImage;
        private TextView timeText;

        private TrailerViewHolder(View itemView) {
            super(itemView);
            audienceText = itemView.findViewById(R.id.item_preview_audience);
            titleText = itemView.findViewById(R.id.item_preview_title);
            coverImage = itemView.findViewById(R.id.item_preview_image);
            timeText = itemView.findViewById(R.id.item_preview_livetime);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(LiveRoom room);
    }

    private String formatTime(long time, String pattern) {
        // Builds a new formatter on each call, using the default locale and time zone.
        SimpleDateFormat smp = new SimpleDateFormat(pattern);
        return smp.format(new Date(time));
    }
}

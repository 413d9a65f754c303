/*
 * Lets the user pick a channel or reorder the channel list stored in UserDataStore. The list is
 * loaded once and shown in a DragGridView through ChannelAdapter, and entries whose type is 2 or 3
 * are given to the grid as fixed positions. The modify button toggles edit mode: entering it
 * enables dragging, and leaving it saves the list and posts ChannelChangedHolder. Tapping a
 * channel while no drag is in progress posts its id in a TimestampHolder and closes the screen.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Channel;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.adapter.ChannelAdapter;
import com.sohu.sohulive.customviews.DragGridView;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, ChannelActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.channel_tip)
    TextView tipTextView;

    @BindView(R.id.channel_modify)
    TextView modifyTextView;

    @BindView(R.id.channel_list)
    DragGridView channelList;

    List<Channel> channels;
    ChannelAdapter channelAdapter;

    /**
     * Indices into channels, computed once in setupViews from the list order at that moment.
     */
    List<Integer> fixedPositions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selectchannel);
        ButterKnife.bind(this);

        // Channels must be loaded before setupViews, which builds the adapter and the fixed
        // positions from them.
        loadChannels();
        setupViews();
    }

    private void loadChannels() {
        channels = UserDataStore.getInstance(this).getChannelList();
    }

    private void setupViews() {
        setTitle("所有频道");
        getRightImage().setImageDrawable(getResources().getDrawable(R.drawable.system_icon_close));
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelActivity.this.finish();
            }
        });
        channelAdapter = new ChannelAdapter(this, channels);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(this);
        // Example: types [1, 2, 1, 3] give fixed positions [1, 3].
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channel.getType() == 2 || channel.getType() == 3) {
                fixedPositions.add(i);
            }
        }

        channelList.setFixedPosition(fixedPositions);
        modifyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state serves as the edit-mode flag. It is flipped first and then
                // read to choose the branch.
                modifyTextView.setSelected(!modifyTextView.isSelected());
                if (modifyTextView.isSelected()) {
                    channelList.setDragAble(true);
                    tipTextView.setText("拖动排序");
                    modifyTextView.setText("完成");
                    channelAdapter.setEditMode(true);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    // Leaving edit mode is the only place the list is saved, so closing the screen
                    // while still editing saves nothing.
                    UserDataStore.getInstance(ChannelActivity.this).setChannelList(channels);
                    EventBusHelper.getInstance().post(new Holders.ChannelChangedHolder());
                    modifyTextView.setText("编辑");
                    channelList.setDragAble(false);
                    tipTextView.setText("切换频道");
                    channelAdapter.setEditMode(false);
                    channelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks that arrive while a drag is in progress are ignored, so reordering does not also
        // select a channel.
        if (!channelList.isDragging()) {
            // The position indexes channels directly, which relies on the adapter showing the
            // channels in the same order.
            tagChange(channels.get(position).getId());
            finish();
        }
    }

    public void tagChange(long tagId) {
        // The channel id is carried in the holder's timestamp field, and subscribers read it from
        // there.
        Holders.TimestampHolder holder = new Holders.TimestampHolder();
        holder.setTimestamp(tagId);
        EventBusHelper.getInstance().post(holder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "编辑频道";
    }
}

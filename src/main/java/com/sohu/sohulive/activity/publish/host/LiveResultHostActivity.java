/*
 * Shows the host a summary once a live room is over. It reads the Parcelable room from the launch
 * intent and posts a LiveResultShownEvent. It then fills a blurred background, the portrait, name,
 * audience count and coin total, wires sharing, and gives the confirm button the job of closing
 * the screen. ButterKnife must bind the views before bindRoomInfo touches them, and the room must
 * be loaded before that, because every binding step reads it.
 */
package com.sohu.sohulive.activity.publish.host;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.LiveRoom;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.customviews.BlurTransformation;

public class LiveResultHostActivity extends BaseActivity {
    /**
     * Intent extra key: start puts the room under it as a Parcelable, and loadRoomFromIntent reads
     * it back under the same key.
     */
    public static final String LIVEROOM = "liveRoom";

    @BindView(R.id.dialog_publishdetail_bg)
    ImageView bgIv;
    @BindView(R.id.dialog_publishdetail_portrait)
    ImageView portraitIv;
    @BindView(R.id.dialog_publishdetail_name)
    TextView nameTv;
    @BindView(R.id.dialog_publishdetail_count)
    TextView countTv;
    @BindView(R.id.dialog_publishdetail_coin)
    TextView coinTv;
    @BindView(R.id.share_container)
    View shareContainer;
    @BindView(R.id.dialog_publishdetail_sure)
    TextView confirmTv;

    private LiveRoom room;

    public static void start(Context context, LiveRoom liveRoom) {
        Intent intent = new Intent(context, LiveResultHostActivity.class);
        intent.putExtra(LIVEROOM, liveRoom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_result_host);
        ButterKnife.bind(this);
        setStatusDarkFont(false);

        loadRoomFromIntent();
        bindRoomInfo();
    }

    private void loadRoomFromIntent() {
        room = getIntent().getParcelableExtra(LIVEROOM);

        // Posted on every onCreate, so recreating this screen posts the result-shown event again.
        Holders.LiveResultShownEvent event = new Holders.LiveResultShownEvent();
        EventBusHelper.getInstance().post(event);
    }

    private void bindRoomInfo() {
        // The host's portraitUrl is used twice: blurred through BlurTransformation as the
        // background here, and as the plain portrait on the next line.
        ImageLoader.peekInstance().loadImageWithTransform(getBaseContext(), room.getHost().portraitUrl, bgIv, new BlurTransformation(this));
        ImageLoader.peekInstance().displayUserPortrait(room.getHost(), portraitIv);
        nameTv.setText(room.getHost().getName());
        // Concatenation turns the totals into Strings, so setText(CharSequence) shows them as
        // text.
        countTv.setText(room.getTotalAudienceCount() + "");
        coinTv.setText(room.getTotalCoin() + "");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The share controls in shareContainer get the room id and a byte flag through
        // BaseActivity's enableContainerShare.
        enableContainerShare(shareContainer, room.getId(), (byte) 1);
    }

    @Override
    public String getPageName() {
        return "直播结束页—主播";
    }

}

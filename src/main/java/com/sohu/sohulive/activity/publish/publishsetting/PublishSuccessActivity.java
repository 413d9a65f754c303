/*
 * Shows a confirmation screen after a small video, album or live trailer is published, with a
 * share area and a button that opens the published item's detail page. Callers launch it through
 * one of the two start methods, which turn the published objects into JSON strings carried as
 * Intent extras. onCreate parses them back, and setupViews branches on the type string to set the
 * texts and sharing. The same type also picks the feed id and byte feed type (1 trailer, 2 small
 * video, 3 album) used when the button opens the detail page, after which this screen finishes.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Album;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.SmallVideo;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;

public class PublishSuccessActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    TextView textView;
    @BindView(R.id.share_container)
    View shareContainer;

    /**
     * Holds one of three type keys that both switches test; any other value matches no case, so no
     * title, button text or share is set.
     */
    private String type;
    private static final String KEY_TYPE = "TYPE";
    private static final String KEY_LIVE_ROOM = "LIVE_ROOM";
    private static final String KEY_SMALL_VIDEO = "SMALL_VIDEO";
    private static final String KEY_ALBUM = "ALBUM";
    private LiveRoom liveRoom;
    private SmallVideo smallVideo;
    private Album album;
    /**
     * feedId and feedType are filled only inside the button's click handler, just before the
     * detail page is opened.
     */
    private long feedId;
    private byte feedType;

    /**
     * Used for the trailer and small-video flows; KEY_ALBUM is never put here, so getStringExtra
     * returns null for it in onCreate.
     */
    public static void start(Context context, String type, LiveRoom liveRoom, SmallVideo smallVideo) {
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_LIVE_ROOM, PrefsJsonUtils.toJson(liveRoom));
        intent.putExtra(KEY_SMALL_VIDEO, PrefsJsonUtils.toJson(smallVideo));
        context.startActivity(intent);
    }

    /**
     * Used for the album flow; only KEY_ALBUM carries data, so the live-room and small-video
     * extras read back as null.
     */
    public static void start(Context context, String type, Album album) {
        Intent intent = new Intent(context, PublishSuccessActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ALBUM, PrefsJsonUtils.toJson(album));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishsuccess);
        ButterKnife.bind(this);
        this.type = getIntent().getStringExtra(KEY_TYPE);
        // Each object is parsed on its own, and setupViews dereferences only the one that matches
        // type.
        this.liveRoom = PrefsJsonUtils.fromJson(getIntent().getStringExtra(KEY_LIVE_ROOM), LiveRoom.class);
        this.smallVideo = PrefsJsonUtils.fromJson(getIntent().getStringExtra(KEY_SMALL_VIDEO), SmallVideo.class);
        this.album = PrefsJsonUtils.fromJson(getIntent().getStringExtra(KEY_ALBUM), Album.class);
        setupViews();
    }

    private void setupViews() {
        addBackBtn();
        switch (this.type) {
            case "TYPE_PUBLISH_SMALL_VIDEO":
                setTitle("视频");
                this.textView.setText("返回本次视频详情页");
                // The byte codes passed here (2, 3, 1) must stay equal to the feedType values set
                // in the click handler for the same type.
                enableContainerShare(this.shareContainer, this.smallVideo.getId(), (byte) 2);
                break;
            case "TYPE_PUBLISH_ALBUM":
                setTitle("合辑");
                this.textView.setText("返回本次合辑详情页");
                enableContainerShare(this.shareContainer, this.album.getId(), (byte) 3);
                break;
            case "TYPE_PUBLISH_TRAILER":
                setTitle("直播预告");
                this.textView.setText("返回本次预告详情页");
                enableContainerShare(this.shareContainer, this.liveRoom.getId(), (byte) 1);
                break;
        }
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the feed id from the object matching type; for example, a trailer gives
                // liveRoom's feed id with feedType 1.
                switch (PublishSuccessActivity.this.type) {
                    case "TYPE_PUBLISH_TRAILER":
                        PublishSuccessActivity.this.feedId = PublishSuccessActivity.this.liveRoom.getFeedId();
                        PublishSuccessActivity.this.feedType = 1;
                        break;
                    case "TYPE_PUBLISH_SMALL_VIDEO":
                        PublishSuccessActivity.this.feedId = PublishSuccessActivity.this.smallVideo.getFeedId();
                        PublishSuccessActivity.this.feedType = 2;
                        break;
                    case "TYPE_PUBLISH_ALBUM":
                        PublishSuccessActivity.this.feedId = PublishSuccessActivity.this.album.getFeedId();
                        PublishSuccessActivity.this.feedType = 3;
                        break;
                }
                FeedDetailStarter.startFeedDetail(PublishSuccessActivity.this, PublishSuccessActivity.this.feedId, PublishSuccessActivity.this.feedType);
                // Finishing this screen means going back from the detail page skips the
                // confirmation.
                PublishSuccessActivity.this.finish();
            }
        });
    }
}

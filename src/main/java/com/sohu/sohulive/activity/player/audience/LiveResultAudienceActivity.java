/*
 * Shows an audience member the end screen of a finished live room: the host's portrait blurred as
 * a background, the avatar, the name, the total viewer count and a share area. The room arrives as
 * a parcelable intent extra, is read in onCreate, and is then used by both the display code and
 * the click code. Playback fetches fresh room details; when a replay URL exists, it posts that URL
 * on the event bus and closes. The return button, the back key and a failed fetch each open the
 * tab screen and close.
 */
package com.sohu.sohulive.activity.player.audience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.common.bean.LiveRoom;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.customviews.BlurTransformation;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.umeng.analytics.MobclickAgent;

public class LiveResultAudienceActivity extends BaseActivity {
	public static final int RESULT_PLAY=1;
	public static final String TAG_PLAYBACK="tag_playback";
	public static final String LIVEROOM="liveRoom";
	public static final String LIVEROOMRESULT="liveRoomResult";
	@BindView(R.id.dialog_playerdetail_bg)
	ImageView bgIv;
	@BindView(R.id.dialog_playerdetail_portrait)
	ImageView portraitIv;
	@BindView(R.id.dialog_playerdetail_name)
	TextView nameTv;
	@BindView(R.id.dialog_player_detail_count)
	TextView countTv;
	@BindView(R.id.share_container)
	View shareContainer;

	private LiveRoom liveRoom;

	public static void start(Context context, LiveRoom liveRoom) {
		Intent intent = new Intent(context, LiveResultAudienceActivity.class);
		intent.putExtra(LIVEROOM, liveRoom);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_result_audience);
		ButterKnife.bind(this);
		setStatusDarkFont(false);
		// readIntent must run before showRoomInfo, because showRoomInfo dereferences liveRoom and
		// its host.
		readIntent();
		showRoomInfo();

	}

	private void readIntent() {
		liveRoom = getIntent().getParcelableExtra(LIVEROOM);
		// The shown event is posted as soon as the room is read, before any view is filled.
		EventBusHelper.getInstance().post(new Holders.LiveResultShownEvent());
	}

	private void showRoomInfo() {
		ImageLoader.peekInstance().loadImageWithTransform(getBaseContext(), liveRoom.getHost().portraitUrl, bgIv, new BlurTransformation(this));
		ImageLoader.peekInstance().displayUserPortrait(liveRoom.getHost(), portraitIv);
		nameTv.setText(liveRoom.getHost().getName());
		// A total of 120 gives the text "累计 120 人看过".
		countTv.setText("累计 " + liveRoom.getTotalAudienceCount() + " 人看过");
		enableContainerShare(shareContainer, liveRoom.getId(), (byte) 1);
	}

	@OnClick({R.id.activity_live_result_audience_playback, R.id.activity_live_result_audience_return})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_live_result_audience_playback:
				MobclickAgent.onEvent(getBaseContext(), "liveroom_audience_end_replay");
				// The replay URL is taken from a fresh detail response, not from the room passed
				// in the intent.
				networkManager.getLiveRoomDetail(liveRoom.getId(), false, new ResponseCallback<LiveRoomDetailResponse>() {

					@Override
					public void onSuccess(LiveRoomDetailResponse response) {
						// The replay counts as ready only when both the room and its concatenated
						// history URL are non-null. Otherwise a message is shown and the screen
						// stays open, so the user can tap again.
						if (response.liveroom != null && (response.liveroom.getHistoryConcatUrl() != null)) {
							Holders.PlaybackUrlEvent holder = new Holders.PlaybackUrlEvent();
							holder.setValue(response.liveroom.getHistoryConcatUrl());
							EventBusHelper.getInstance().post(holder);
							finish();
						} else {
							showText("回放正在生成中，请稍后");
						}

					}

					@Override
					public void onFailure(BaseException se) {
						// After the shared error handler runs, the user is sent to the tab screen
						// rather than left on this page.
						networkManager.handleError(se);
						TabActivity.start(LiveResultAudienceActivity.this);
						finish();
					}
				});
				break;
			case R.id.activity_live_result_audience_return:
				TabActivity.start(this);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the tab screen and finishes this screen. The super call still runs afterwards
		// for every key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			TabActivity.start(this);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getPageName() {
		return "直播结束页—观众";
	}
}

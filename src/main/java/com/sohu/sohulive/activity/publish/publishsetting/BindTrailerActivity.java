/*
 * Lists the live rooms passed in the launch intent so the host can pick one to start. Picking a
 * row opens a confirm dialog and then a mode dialog, whose two choices send byte 1 or 2 to
 * networkManager.changeLiveStatus. On success the returned room goes to onBindSuccess, which asks
 * for recording permission and then opens LandPusherActivity or PusherActivity according to the
 * room's type. The right header button instead opens PublishSettingActivity for a new LIVE publish
 * and closes this screen.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.LiveRoom;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.activity.publish.host.PusherActivity;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.ChangeLiveStatusResponse;
import com.sohu.sohulive.util2.PermissionHelper;

import java.util.ArrayList;

public class BindTrailerActivity extends BasePermissionActivity {
    public static final String LIVEROOMS = "live_rooms";
    @BindView(R.id.trailer_rv)
    RecyclerView trailerRv;

    private ArrayList<LiveRoom> liveRooms;
    private TrailerListAdapter adapter;

    /**
     * Guards onBindSuccess so only one permission request and pusher launch runs at a time. Only
     * onPermissionRequest clears it, which lets a later success try again.
     */
    boolean binding;

    public static void start(Context context, ArrayList<LiveRoom> list) {
        Intent intent = new Intent(context, BindTrailerActivity.class);
        intent.putParcelableArrayListExtra(LIVEROOMS, list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_trailer);
        ButterKnife.bind(this);

        // Order matters: setupAdapter hands liveRooms to the adapter, so loadLiveRooms must run
        // first, and initViews gives the RecyclerView its layout manager.
        initViews();
        loadLiveRooms();
        setupAdapter();
    }

    private void initViews() {
        setTitle("选择关联预告");
        addBackBtn();

        setupRightButton();
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        trailerRv.setLayoutManager(lm);
    }

    private void setupRightButton() {
        TextView rightTextView = getRightTextView();
        rightTextView.setText("新建直播");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WrappedPublishSetting setting = new WrappedPublishSetting();
                setting.setPublishType(PublishType.LIVE);
                PublishSettingActivity.start(BindTrailerActivity.this, setting);
                // Finishing here means leaving the settings screen does not return to this list.
                finish();
            }
        });
    }

    private void loadLiveRooms() {
        // getParcelableArrayListExtra gives null when the extra is absent, and the adapter
        // receives whatever is stored here.
        liveRooms = getIntent().getParcelableArrayListExtra(LIVEROOMS);
    }

    private void setupAdapter() {
        adapter = new TrailerListAdapter(this, liveRooms);
        adapter.setOnItemClickListener(new TrailerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final LiveRoom room) {//开启直播dialog
                ConfirmDialog dialog = new ConfirmDialog("确定开始直播？");
                DialogUtils.showDialog(BindTrailerActivity.this, dialog, new DebouncedClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Both listeners forward the same tapped room to changeLiveStatus: the
                        // first passes byte 1, the second byte 2.
                        showLiveModeDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeLiveStatus(room, (byte) 1);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeLiveStatus(room, (byte) 2);
                            }
                        });
                    }
                }, null);
            }
        });
        trailerRv.setAdapter(adapter);
    }

    private void changeLiveStatus(LiveRoom room, byte liveType) {
        // Both callbacks call hideLoading first. A failure goes to networkManager.handleError and
        // leaves this list open.
        networkManager.changeLiveStatus(room.getId(), liveType, new ResponseCallback<ChangeLiveStatusResponse>() {
            @Override
            public void onSuccess(ChangeLiveStatusResponse response) {
                hideLoading();
                onBindSuccess(response.liveroom);
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    private void onBindSuccess(final LiveRoom room){
        if (!binding) {
            binding = true;
            showText("关联成功！");
            getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    // The type is read from the room the server returned, not the tapped row: 1
                    // opens LandPusherActivity, 2 opens PusherActivity, and any other value falls
                    // back to LandPusherActivity.
                    switch (room.getType()) {
                        case 1:
                            LandPusherActivity.start(BindTrailerActivity.this, room);
                            break;
                        case 2:
                            PusherActivity.start(BindTrailerActivity.this, room);
                            break;
                        default:
                            LandPusherActivity.start(BindTrailerActivity.this, room);
                            break;
                    }
                    // Finishes after launching the pusher, so going back skips this list.
                    finish();
                }

                @Override
                public void onPermissionRequest(int requestCode) {
                    // Resets the guard so a later successful change can reach the permission step
                    // again.
                    binding = false;
                }
            });
        }
    }
}

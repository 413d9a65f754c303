/*
 * Shows a full-screen preview of one image or video file and lets the user replace or delete it,
 * reporting each change through the event bus. start passes the file path and a type: TYPE_IMAGE
 * loads the picture, while TYPE_VIDEO and TYPE_PREVIEW play the video in a container sized to its
 * aspect ratio. The bottom sheet from showOperateDialog launches the camera, a gallery picker or
 * the recorder after a permission check, and onActivityResult handles what comes back. mediaPath
 * and mediaType are shared by all these steps. New images are written over mediaPath and then
 * cropped, while a picked video replaces mediaPath itself.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingPresenter;
import com.sohu.sohulive.activity.publish.publishsetting.VideoRecordActivity;
import com.sohu.sohulive.api.CameraManager;
import com.sohu.sohulive.customviews.VideoView;
import com.sohu.sohulive.util2.AppUtils;
import com.sohu.sohulive.util2.PermissionHelper;
import com.sohu.sohulive.util2.UriPathUtils;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.soulwolf.widget.ratiolayout.widget.RatioRadioGroup;

/**
 * 视频或图片的预览，可更换或删除
 */
public class PublishMediaActivity extends BasePermissionActivity {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    /**
     * Displayed exactly like TYPE_VIDEO; it differs only in the thumbnail path used after a new
     * pick and in the type sent with a delete.
     */
    public static final int TYPE_PREVIEW = 2;

    public static final String MEDIA_PATH = "MEDIA_PATH";
    public static final String MEDIA_TYPE = "MEDIA_TYPE";

    @BindView(R.id.media_back)
    ImageView backBtn;
    @BindView(R.id.media_operate)
    ImageView operateBtn;
    @BindView(R.id.media_imageview)
    ImageView imageView;
    @BindView(R.id.media_videoview)
    VideoView videoview;
    @BindView(R.id.media_container)
    RatioRadioGroup ratioRadioGroup;

    private ImageLoader imageLoader;
    /**
     * Captured and picked images overwrite the file at this path, while a picked video replaces
     * the path itself.
     */
    private String mediaPath;
    private int mediaType;

    /**
     * Uses plain startActivity, and setResult is never called, so this screen reports back only
     * through event-bus posts.
     */
    public static void start(Context context, int type, final String mediaPath) {
        Intent starter = new Intent(context, PublishMediaActivity.class);
        starter.putExtra(MEDIA_TYPE, type);
        starter.putExtra(MEDIA_PATH, mediaPath);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_media);
        ButterKnife.bind(this);
        setStatusDarkFont(false);
        initData();
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback each time the screen stops being visible, such as when the camera, picker
        // or recorder covers it.
        if (videoview != null) {
            videoview.stopPlayback();
        }
    }

    private void initData() {
        imageLoader = ImageLoader.getInstance(this);
        // A missing type extra falls back to the image branch.
        mediaType = getIntent().getIntExtra(MEDIA_TYPE, TYPE_IMAGE);
        mediaPath = getIntent().getStringExtra(MEDIA_PATH);
    }

    private void initViews() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperateDialog();
            }
        });

        // Types outside the three constants reach the last branch, which finishes the screen at
        // once.
        if (mediaType == TYPE_IMAGE) {
            imageView.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.GONE);
            imageLoader.displayLocalFile(mediaPath, imageView);
        } else if (mediaType == TYPE_VIDEO || mediaType == TYPE_PREVIEW) {
            imageView.setVisibility(View.GONE);

            // The path must name a readable video: extractMetadata returns null for an absent key
            // and Float.valueOf(null) throws, so missing size or rotation metadata fails here.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            retr.setDataSource(mediaPath);
            String h = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 高
            String w = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 宽
            String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 旋转方向
            float height = Float.valueOf(h);
            float width = Float.valueOf(w);
            float rotate = Float.valueOf(rotation);
            // A rotation of 90 or 270 locks the screen to portrait and passes height before width,
            // the reverse of the other branch. For example, metadata width 1920, height 1080 and
            // rotation 90 gives setRatio(DATUM_HEIGHT, 1080, 1920).
            if (rotate == 90 || rotate == 270) {
                //竖屏  宽高对调
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ratioRadioGroup.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_HEIGHT, height, width);
            } else {
                //否则，横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ratioRadioGroup.setRatio(net.soulwolf.widget.ratiolayout.RatioDatumMode.DATUM_WIDTH, width, height);
            }

            videoview.setData(mediaPath);
            videoview.startPosition = 0L;
            videoview.setSurfaceVisible(0);
            videoview.startPlayback();
            videoview.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Builds a bottom sheet with change, delete and cancel rows. The change row opens a second
     * list whose items depend on mediaType, and each item first asks for the matching permission.
     */
    private void showOperateDialog() {
        final Dialog dialog = new Dialog(PublishMediaActivity.this, R.style.ActionSheetDialogStyle);
        View root = getLayoutInflater().inflate(R.layout.dialog_media_bottom, null);
        TextView changeBtn = (TextView) root.findViewById(R.id.dialog_change_media);
        TextView deleteBtn = (TextView) root.findViewById(R.id.dialog_delete_media);
        TextView cancelBtn = (TextView) root.findViewById(R.id.dialog_cancel);
        if (mediaType == TYPE_IMAGE) {
            changeBtn.setText("");
        } else {
            changeBtn.setText("");
        }

        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mediaType == TYPE_IMAGE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PublishMediaActivity.this);
                    // Index 0 is the camera and index 1 the gallery; the click handler below
                    // relies on this order.
                    String[] arr = {"", "从相册中选择"};
                    builder.setItems(arr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                getCameraPermission(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted(int requestCode) {
                                        // The camera writes straight to mediaPath through the URI
                                        // in EXTRA_OUTPUT, so the image there is replaced before
                                        // cropping.
                                        File out = new File(mediaPath);
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // From API 24 the intent also grants the camera app read
                                        // access to the URI it receives.
                                        if (Build.VERSION.SDK_INT >= 24) {
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        }
                                        Uri uri = AppUtils.getFileUri(PublishMediaActivity.this, out);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                        startActivityForResult(intent, PublishSettingPresenter.REQUEST_CAPTURE_IMAGE);
                                    }

                                    @Override
                                    public void onPermissionRequest(int requestCode) {
                                    }
                                });
                            } else if (i == 1) {
                                getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted(int requestCode) {
                                        Intent i = new Intent();
                                        i.setType("image/*");
                                        i.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(i, PublishSettingPresenter.REQUEST_PICK_IMAGE);
                                    }

                                    @Override
                                    public void onPermissionRequest(int requestCode) {
                                    }
                                });
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PublishMediaActivity.this);
                    // Index 0 picks an existing video; any other index starts the recorder.
                    String[] arr = {"从视频中选择", ""};
                    builder.setItems(arr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted(int requestCode) {
                                        Intent i = new Intent();
                                        i.setType("video/*");
                                        i.setAction(Intent.ACTION_GET_CONTENT);
                                        startActivityForResult(i, PublishSettingPresenter.REQUEST_PICK_VIDEO);
                                    }

                                    @Override
                                    public void onPermissionRequest(int requestCode) {
                                    }
                                });
                            } else {
                                getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionGranted(int requestCode) {
                                        // The recorder gets mediaType and this preview then
                                        // finishes, so a recorded video never comes back through
                                        // this screen's onActivityResult.
                                        VideoRecordActivity.Start(PublishMediaActivity.this, mediaType);
                                        finish();
                                    }

                                    @Override
                                    public void onPermissionRequest(int requestCode) {
                                    }
                                });
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Each delete posts one event and closes the screen; MediaInfo.path stays null,
                // and only the type tells TYPE_VIDEO apart from TYPE_PREVIEW.
                if (mediaType == TYPE_IMAGE) {
                    EventBusHelper.getInstance().post(new Holders.ImageDeleteHolder());
                    finish();
                } else if (mediaType == TYPE_VIDEO) {
                    Holders.MediaDeleteHolder holder = new Holders.MediaDeleteHolder();
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.type = TYPE_VIDEO;
                    holder.setValue(mediaInfo);
                    EventBusHelper.getInstance().post(holder);
                    finish();
                } else {
                    Holders.MediaDeleteHolder holder = new Holders.MediaDeleteHolder();
                    MediaInfo mediaInfo = new MediaInfo();
                    mediaInfo.type = TYPE_PREVIEW;
                    holder.setValue(mediaInfo);
                    EventBusHelper.getInstance().post(holder);
                    finish();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // setCanceledOnTouchOutside(true) below also makes the dialog cancelable, so the back key
        // and outside taps still dismiss it despite this call; swapping the two calls would change
        // that.
        dialog.setCancelable(false);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialog.show();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 69: 裁剪完成的返回码
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Only a successful crop reaches here. startCrop is always called with mediaPath, so
            // the file at that same path is shown and announced.
            showImage(mediaPath);
            return;
        }

        // For the three request codes below, RESULT_CANCELED only shows a message and other non-OK
        // codes are ignored.
        if (requestCode == PublishSettingPresenter.REQUEST_CAPTURE_IMAGE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showText("");
            }
            if (resultCode == Activity.RESULT_OK) {
                // The camera already wrote to mediaPath, so cropping starts directly from that
                // file.
                PublishSettingPresenter.startCrop(mediaPath, PublishMediaActivity.this);
            }
        } else if (requestCode == PublishSettingPresenter.REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showText("");
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri imgUri = data.getData();
                Bitmap bit;
                try {
                    // The picked image is decoded and re-encoded as JPEG at quality 90 over
                    // mediaPath, so the crop always works on a local JPEG copy.
                    bit = MediaStore.Images.Media.getBitmap(getContentResolver(), imgUri);
                    try (FileOutputStream out = new FileOutputStream(new File(mediaPath))) {
                        bit.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                    }
                    bit.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                    showText("");
                    return;
                }
                PublishSettingPresenter.startCrop(mediaPath, PublishMediaActivity.this);
            }
        } else if (requestCode == PublishSettingPresenter.REQUEST_PICK_VIDEO) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showText("");
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri imgUri = data.getData();
                String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE};
                // Unlike an image, a picked video is not copied: mediaPath is pointed at the
                // chosen file itself.
                mediaPath = UriPathUtils.getPathFromUri(PublishMediaActivity.this, imgUri);
                File file = new File(mediaPath);
                if (!file.exists()) {
                    showText("视频文件不存在！");
                    return;
                }
                // The thumbnail goes to the video or the preview thumbnail path depending on
                // mediaType. If no frame comes back, nothing is written, and a write error is only
                // printed; either way, playback and the change event still follow.
                Bitmap bit = CameraManager.getVideoFrame(mediaPath);
                if (bit != null) {
                    if (mediaType == TYPE_VIDEO) {
                        file = new File(PublishSettingPresenter.videoThumbnailPath);
                    } else {
                        file = new File(PublishSettingPresenter.previewThumbnailPath);
                    }

                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                videoview.setData(mediaPath);
                videoview.setSurfaceVisible(0);
                videoview.startPosition = 0L;
                videoview.startPlayback();

                // The change event carries both the new path and the type, so subscribers can tell
                // which file now backs which media slot.
                Holders.MediaChangeHolder holder = new Holders.MediaChangeHolder();
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.type = mediaType;
                mediaInfo.path = mediaPath;
                holder.setValue(mediaInfo);
                EventBusHelper.getInstance().post(holder);
            }
        }
    }

    /**
     * The event is posted without a value; the new image sits at the unchanged mediaPath.
     */
    private void showImage(String path) {
        imageView.setVisibility(View.VISIBLE);
        imageLoader.displayLocalFile(path, imageView);
        EventBusHelper.getInstance().post(new Holders.ImageChangeHolder());
    }

    /**
     * Event payload: type is one of the TYPE_ constants, and path is set for change events but
     * left null for deletes.
     */
    public static class MediaInfo {
        public int type;
        public String path;
    }
}

/*
 * Drives the publish-settings screen for live streams, short videos and previews. It labels the
 * view by publish type and writes user input into the shared WrappedPublishSetting, which
 * checkInput validates. Cover and video picking run through a bottom dialog, a permission callback
 * and startActivityForResult, and results return through onActivityResult. A picked or shot image
 * is copied to coverPath and cropped in place. A video gets a frame saved as its thumbnail.
 * publish has the model upload the cover unless isPublishing is set; onUploadComplete then sends
 * the tag ids through the model call that matches the publish type.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.live.common.bean.FeedTag;
import com.live.common.bean.LiveRoom;
import com.live.common.core.ImageLoader;
import com.live.common.util.ConfirmDialog;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.activity.publish.host.PusherActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.PublishMediaActivity;
import com.sohu.sohulive.api.CameraManager;
import com.sohu.sohulive.util2.AppUtils;
import com.sohu.sohulive.util2.PermissionHelper;
import com.sohu.sohulive.util2.UriPathUtils;
import com.yalantis.ucrop.UCrop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PublishSettingPresenter implements PublishSettingContract.PublishView {
    /**
     * onActivityResult tells results apart by these codes plus UCrop.REQUEST_CROP, so any new code
     * must differ from all four.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 10001;
    public static final int REQUEST_PICK_IMAGE = 10002;
    public static final int REQUEST_PICK_VIDEO = 10003;


    /**
     * Fixed cache files are shared by every instance because the fields are static, so each new
     * capture, pick or thumbnail overwrites the previous file.
     */
    public static String videoThumbnailPath = com.live.common.core.AppUtils.getCacheDirPath() + "video_thumbnail.jpg";
    public static String previewThumbnailPath = com.live.common.core.AppUtils.getCacheDirPath() + "preview_thumbnail.jpg";
    /**
     * coverPath is the camera output, the copy target for a gallery pick and the crop source and
     * destination, all at once.
     */
    public static String coverPath = com.live.common.core.AppUtils.getCacheDirPath() + "cover.jpg";

    /**
     * Opens the crop screen on the image at path (16:9); the crop is written back to the same
     * file and its result arrives with request code UCrop.REQUEST_CROP.
     */
    public static void startCrop(String path, Activity activity) {
        // Source and destination are the same Uri, so the crop overwrites the file it read; the
        // REQUEST_CROP branch only has to re-render the thumbnail.
        Uri uri = Uri.fromFile(new File(path));
        UCrop.of(uri, uri).withAspectRatio(16, 9).start(activity);
    }

    /**
     * Settings are shared with the model built in the constructor; every setter here writes into
     * it and checkInput reads it.
     */
    private WrappedPublishSetting publishSetting;
    private PublishSettingContract.SettingView view;
    private PublishSettingContract.Model publisher;
    /**
     * When true, publish skips the cover upload, and onPublishFailed shows its tip only while this
     * is true.
     */
    private boolean isPublishing = false;

    private BasePermissionActivity activity;

    /**
     * Slot chosen in selectVideo: on a video pick, 1 stores a local video path and any other value
     * stores the video URL.
     */
    private int mediaSource;
    /**
     * 1 when the video frame is wider than tall, otherwise 2; copied into the comment type.
     */
    private byte orientation;

    public PublishSettingPresenter(PublishSettingContract.SettingView view,
                                   WrappedPublishSetting publishSetting, BasePermissionActivity activity) {
        this.view = view;
        this.publishSetting = publishSetting;
        this.activity = activity;
        // The model is handed this presenter and is built before initView renders anything.
        publisher = new PublishSettingModel(this, publishSetting, activity);
        initView(view, publishSetting);
    }

    private void initView(PublishSettingContract.SettingView view, WrappedPublishSetting publishSetting) {
        switch (publishSetting.getPublishType()) {
            case LIVE:
                view.renderPageTitle("发直播");
                view.renderOperation("发起直播");
                view.renderFeedTitleEt("直播标题最多20字");
                break;
            case VIDEO:
                view.renderPageTitle("发视频");
                view.renderOperation("发布视频");
                view.renderFeedTitleEt("视频标题最多20字");
                break;
            case PREVIEW:
                view.renderPageTitle("发预告");
                view.renderOperation("发布预告");
                view.renderFeedTitleEt("直播标题最多20字");
                break;
            default:
                break;
        }
        // Only the add-tag placeholder is rendered at first; the settings' own tag list is not
        // touched.
        initTags();
    }

    private void initTags() {
        ArrayList<FeedTag> tags = new ArrayList<>();
        FeedTag feedTag = new FeedTag();
        // nativeIsAddBtn marks the entry as the add button rather than a real tag.
        feedTag.nativeIsAddBtn = true;
        feedTag.name = "+ 添加标签";
        tags.add(feedTag);
        view.renderTags(tags);
    }

    @Override
    public void setTitle(String title) {
        publishSetting.setTitle(title);
    }

    @Override
    public void setDescription(String description) {
        view.renderDescription(description);
        publishSetting.setDescription(description);
    }
    @Override
    public void setPrice(int price){
        // Price is stored as a string, e.g. 0 becomes "0", so once this has run the empty-price
        // check in checkInput cannot fail.
        publishSetting.setPrice(price+"");
    }

    @Override
    public void setTags(List<FeedTag> tags) {
        // The settings list is refilled in place with real tags only, so checkInput's empty-tag
        // check never counts the placeholder.
        publishSetting.getTags().clear();
        publishSetting.getTags().addAll(tags);

        // The view list repeats the placeholder from initTags in front of the real tags, so the
        // add button stays first.
        ArrayList<FeedTag> tagList = new ArrayList<>();
        FeedTag feedTag = new FeedTag();
        feedTag.nativeIsAddBtn = true;
        feedTag.name = "+ 添加标签";
        tagList.add(feedTag);
        tagList.addAll(tags);

        view.renderTags(tagList);
    }

    @Override
    public void setCoverPath(String coverUrl) {
        publishSetting.setCoverPath(coverUrl);
    }

    @Override
    public void selectCover() {
        // Labels and listeners are paired by index: "shoot" uses the first listener and "choose
        // from album" the second.
        List<String> labels = new ArrayList<>();
        labels.add("拍摄");
        labels.add("从相册中选择");

        List<View.OnClickListener> onClickListeners = new ArrayList<>();
        onClickListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getCameraPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // The camera app writes the full image to coverPath; the
                        // REQUEST_CAPTURE_IMAGE result then starts the crop on it.
                        File toFile = new File(coverPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From Android N on, the read-permission flag is added to the intent along
                        // with the output Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(activity, toFile));
                        activity.startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });
        onClickListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });

        activity.showBottomDialog(labels, onClickListeners);
    }

    @Override
    public void selectVideo(int index) {
        // Stored before the dialog opens, because the pick result arrives later in
        // onActivityResult and needs the slot.
        mediaSource = index;

        List<String> labels = new ArrayList<>();
        labels.add("上传视频");
        labels.add("拍摄");

        List<View.OnClickListener> onClickListeners = new ArrayList<>();
        onClickListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        activity.startActivityForResult(intent, REQUEST_PICK_VIDEO);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });
        onClickListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        VideoRecordActivity.Start(activity, index);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });

        activity.showBottomDialog(labels, onClickListeners);
    }

    @Override
    public boolean checkInput() {
        // A null title fails silently; every other failure below shows a tip.
        if (publishSetting.getTitle() == null) {
            return false;
        } else if (publishSetting.getTitle().length() == 0) {
            if (publishSetting.getPublishType() == PublishType.VIDEO) {
                view.showTips("请输入视频标题");
            } else {
                view.showTips("请输入直播标题");
            }
            return false;
        } else if (publishSetting.getTitle().length() < 4) {
            if (publishSetting.getPublishType() == PublishType.VIDEO) {
                view.showTips("视频标题字数应不少于4");
            } else {
                view.showTips("直播标题字数应不少于4");
            }
            return false;
        } else if (publishSetting.getTitle().length() > 20) {
            if (publishSetting.getPublishType() == PublishType.VIDEO) {
                view.showTips("视频标题字数应不多于20");
            } else {
                view.showTips("直播标题字数应不多于20");
            }
            return false;
        } else if (publishSetting.getDescription().length() == 0) {
            view.showTips("请输入节目介绍");
            return false;
        } else if (publishSetting.getPrice().length() == 0) {
            view.showTips("请输入金币数额");
            return false;
        } else if (publishSetting.getPublishType() == PublishType.PREVIEW) {
            if (publishSetting.getScheduledTime() == 0) {
                view.showTips("请选择预告时间");
                return false;
            } else {
                long now = System.currentTimeMillis();
                // The start must be at least 900000 ms ahead: now plus 10 minutes fails, now plus
                // 20 minutes passes, and a time in the past gives a negative gap and fails.
                if (publishSetting.getScheduledTime() - now < 15 * 60 * 1000) {
                    view.showTips("直播开始时间至少在15分钟后");
                    return false;
                }
            }
        }

        if (publishSetting.getTags() == null || publishSetting.getTags().size() == 0) {
            view.showTips("请选择标签");
            return false;
        } else if (publishSetting.getCoverPath().isEmpty()) {
            view.showTips("请添加内容封面图片");
            return false;
        } else if (publishSetting.getLocalVideoPath().isEmpty()
                && publishSetting.getPublishType() == PublishType.VIDEO) {
            view.showTips("请选择视频");
            return false;
        } else if ((publishSetting.getPublishType() == PublishType.PREVIEW
                || publishSetting.getPublishType() == PublishType.VIDEO)
                && publishSetting.isEnabled() && publishSetting.getVideoUrl().isEmpty()) {
            ConfirmDialog dialog = new ConfirmDialog(activity.getResources()
                    .getString(R.string.dialog_title_feed_right_trailer),
                    activity.getResources().getString(R.string.btn_i_know), true);

            view.showDialog(dialog, null, null);
            publishSetting.setEnabled(false);
            return false;
        }
        return true;
    }

    @Override
    public void publish() {
        // With isPublishing set, the cover upload is skipped and the publish request goes out
        // directly.
        if (isPublishing) {
            onUploadComplete();
        } else {
            publisher.uploadCover();
        }
    }

    @Override
    public void onUploadComplete() {
        // post to server
        ArrayList<Long> tags = new ArrayList<>();
        for (FeedTag tag : publishSetting.getTags()) {
            // Tags without an id are left out; the rest are parsed with Long.valueOf.
            if (!(tag.getId() == null)) {
                tags.add(Long.valueOf(tag.id));
            }
        }

        switch (publishSetting.getPublishType()) {
            case LIVE:
                publisher.publishLive(tags);
                break;
            case VIDEO:
                publisher.publishSmallVideo(tags);
                break;
            // PREVIEW goes through publishLive as well, the same call as LIVE.
            case PREVIEW:
                publisher.publishLive(tags);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        // The uploaded cover URL goes into extra info, kept apart from the local cover path.
        publishSetting.setExtraInfo(coverUrl);
    }

    @Override
    public void setPublishing(boolean isPublishing) {
        this.isPublishing = isPublishing;
    }

    @Override
    public void setScheduledTime(long timeInMillis) {
        publishSetting.setScheduledTime(timeInMillis);
    }

    @Override
    public void setLocalVideoPath(String videoPath) {
        publishSetting.setLocalVideoPath(videoPath);

    }

    @Override
    public void setVideoUrl(String videoUrl) {
        publishSetting.setVideoUrl(videoUrl);
    }

    @Override
    public void previewCover() {
        // Mode 0 shows the cover from the static coverPath, not from the path stored in the
        // settings; modes 1 and 2 below are the local video and the video URL.
        PublishMediaActivity.start(activity, 0, coverPath);
    }

    @Override
    public void previewLocalVideo() {
        PublishMediaActivity.start(activity, 1, publishSetting.getLocalVideoPath());
    }

    @Override
    public void previewVideo() {
        PublishMediaActivity.start(activity, 2, publishSetting.getVideoUrl());
    }

    @Override
    public void startLoading() {
        view.startLoading();
    }

    @Override
    public void stopLoading() {
        view.stopLoading();
    }

    @Override
    public void showTips(String info) {
        view.showTips(info);
    }


    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // 69: request code of the crop screen
        if (requestCode == UCrop.REQUEST_CROP) {
            showCoverThumbnail();
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            //启动裁剪
            startCrop(coverPath, activity);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            //启动裁剪
            Uri uri = data.getData();

            try {
                // The picked image is decoded and written out as JPEG quality 90 to coverPath, so
                // the crop always works on a local file.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(),
                        uri);
                try (FileOutputStream outputStream = new FileOutputStream(new File(coverPath))) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.flush();
                }
                // Pixel memory is freed only after a successful write; if an IOException is thrown
                // it is skipped.
                bitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                view.showTips("获取图片失败");
                // Returning here keeps the crop from starting on a stale or missing cover file.
                return;
            }

            startCrop(coverPath, activity);

        } else if (requestCode == REQUEST_PICK_VIDEO) {
            Uri uri = data.getData();
            if (mediaSource == 1) {
                String path = UriPathUtils.getPathFromUri(activity, uri);
                // The path is stored before the null check, so a Uri that cannot be resolved
                // clears any earlier local video path.
                publishSetting.setLocalVideoPath(path);
                if (path == null) {
                    return;
                }
                File videoFile = new File(path);
                if (videoFile.exists()) {
                    Bitmap bm = CameraManager.getVideoFrame(path);
                    // When no frame can be read, the path stays set but no thumbnail is rendered.
                    if (bm == null) return;
                    setVideoThumbnail(bm);
                } else {
                    view.showTips("视频文件不存在！");
                }
            } else {
                String path = UriPathUtils.getPathFromUri(activity, uri);
                // The resolved local path is stored as the video URL, again before the null check.
                publishSetting.setVideoUrl(path);
                if (path == null) {
                    return;
                }
                File videoFile = new File(path);
                if (videoFile.exists()) {
                    Bitmap bm = CameraManager.getVideoFrame(path);
                    if (bm == null) return;
                    setPreviewThumbnail(bm);
                } else {
                    view.showTips("视频文件不存在！");
                }
            }
        }
    }

    @Override
    public void setVideoThumbnail(Bitmap bitmap) {
        // The frame is saved at JPEG quality 100, then its shape sets the orientation, then the
        // view redraws.
        saveBitmap(bitmap, videoThumbnailPath);
        updateVideoThumbnail(bitmap);
        view.renderVideoThumbnail();
    }

    @Override
    public void setPreviewThumbnail(Bitmap bitmap) {
        saveBitmap(bitmap, previewThumbnailPath);
        updatePreviewThumbnail(bitmap);
        view.renderPreviewThumbnail();
    }


    @Override
    public void onLivePublished(LiveRoom room) {
        // Temp files are deleted before the record permission is asked for; the activity finishes
        // only once it is granted.
        activity.showText("发布成功！");
        ImageLoader.peekInstance().deleteTempFiles();
        activity.getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // The comment type set in updateVideoThumbnail picks the screen: 1 opens
                // LandPusherActivity, 2 PusherActivity, and any other value opens nothing but
                // still finishes.
                switch (publishSetting.getCommentType()) {
                    case 1:
                        LandPusherActivity.start(activity, room);
                        break;
                    case 2:
                        PusherActivity.start(activity, room);
                        break;
                    default:
                        break;
                }
                activity.finish();
            }

            @Override
            public void onPermissionRequest(int requestCode) {

            }
        });

    }

    @Override
    public void onTrailerPublished(LiveRoom room) {
        // A published trailer goes to the success screen instead of a push screen.
        PublishSuccessActivity.start(activity, "TYPE_PUBLISH_TRAILER", room, null);
        activity.finish();
    }

    @Override
    public void onPublishFailed() {
        if (isPublishing) {
            stopLoading();
            view.showTips("发布失败");
        }
    }

    private void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            // Errors are only printed; the caller goes on to render a thumbnail that may not have
            // been written.
            e.printStackTrace();
        }
    }

    private void showCoverThumbnail() {
        view.renderCoverThumbnail();
    }

    // 1: landscape, 2: portrait
    private void updateVideoThumbnail(Bitmap bitmap) {
        // For example, 1920x1080 gives 1, while 1080x1920 and square frames give 2.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            orientation = 1;
        } else if (bitmap.getWidth() <= bitmap.getHeight()) {
            orientation = 2;
        }
        publishSetting.setCommentType(orientation);
    }

    private void updatePreviewThumbnail(Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) {
            // Preview frames store the same 1/2 shape code through visibility instead of the
            // comment type.
            publishSetting.setVisibility((byte) 1);
        } else if (bitmap.getWidth() <= bitmap.getHeight()) {
            publishSetting.setVisibility((byte) 2);
        }
    }

}

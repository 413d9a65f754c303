/*
 * Runs the network steps of publishing: uploading the cover image and the video, then creating a
 * live room or a small video from the values held in the shared WrappedPublishSetting. Every step
 * reads that setting and reports back through PublishView. uploadCover starts a chain in which
 * each success starts the next step: the cover image upload, then a signature and the local video
 * upload when a local path is set, then submitting the video URL. The chain ends in
 * onUploadComplete, and a failed step calls onPublishFailed instead. publishLive and
 * publishSmallVideo are separate calls that send the stored setting.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.content.Context;
import android.util.Log;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.GetUploadSignResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.response.SmallVideoDetailResponse;
import com.sohu.sohulive.response.UploadResponse;
import com.sohu.sohulive.upload.Uploader;
import com.sohu.sohulive.upload.VideoUpload;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PublishSettingModel implements PublishSettingContract.Model {

    public static final String TAG = "PublishSettingModel";

    private Context context;
    private PublishSettingContract.PublishView view;
    private UserApi api;
    private Uploader uploader;
    /**
     * Only read here, so the values sent depend on what the view has stored in it by the time each
     * call runs.
     */
    private WrappedPublishSetting setting;
    private String uploadToken;

    PublishSettingModel(PublishSettingContract.PublishView view1, WrappedPublishSetting setting, Context context) {
        view = view1;
        this.setting = setting;
        this.context =  context;
        api = new UserApi(context);
        uploader = new Uploader(context);
    }

    @Override
    public void publishSmallVideo(ArrayList<Long> tagIds) {
        // The price must be a numeric string by now, since new BigDecimal throws on the default
        // empty price. An empty video URL is sent as null instead of an empty string.
        api.createSmallVideo(setting.getTitle(), setting.getDescription(), new BigDecimal(setting.getPrice()), tagIds, setting.getCoverPath(), setting.getVideoUrl().length() == 0? null : setting.getVideoUrl(), setting.getExtraInfo(), setting.getCommentType(), setting.getVisibility(), new ResponseCallback<SmallVideoDetailResponse>() {
            @Override
            public void onSuccess(SmallVideoDetailResponse response) {
                view.stopLoading();
                view.showTips("");
                // Clears ImageLoader's temporary files once creation has succeeded.
                ImageLoader.peekInstance().deleteTempFiles();
                // The context must be a BaseActivity, because after the success screen opens with
                // the created small video, the publishing activity is finished.
                PublishSuccessActivity.start(context, "TYPE_PUBLISH_SMALL_VIDEO", null, response.smallVideo);
                ((BaseActivity)context).finish();
            }

            @Override
            public void onFailure(BaseException error) {
                api.showApiError(error);
                // Unlike the success path, this does not call stopLoading itself and reports
                // through onPublishFailed.
                view.onPublishFailed();
            }
        });
    }

    @Override
    public void publishLive(ArrayList<Long> tagIds) {
        api.createLiveRoom(setting.getTitle(), setting.getScheduledTime(), setting.getDescription(), new BigDecimal(setting.getPrice()),  tagIds, setting.getCoverPath(), setting.getVideoUrl().length() == 0? null : setting.getVideoUrl(), setting.getCommentType(), setting.getVisibility(), new ResponseCallback<LiveRoomDetailResponse>() {
            @Override
            public void onSuccess(LiveRoomDetailResponse response) {
                view.stopLoading();
                // One create call serves both kinds, and publishType only decides which view
                // callback receives the new room.
                if (setting.getPublishType() == PublishType.LIVE) {
                    view.onLivePublished(response.liveroom);
                } else {
                    view.onTrailerPublished(response.liveroom);
                }
            }

            @Override
            public void onFailure(BaseException error) {
                // This failure path stops loading and shows the error but does not call
                // onPublishFailed.
                view.stopLoading();
                api.showApiError(error);
            }
        });
    }

    @Override
    public void uploadCover() {
        // Loading starts here, and no step of the chain below calls stopLoading.
        view.startLoading();
        api.uploadImage(setting.getCoverPath(), new ResponseCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse response) {
                // The server path of the uploaded image goes to the view, and the video step that
                // follows reads the local video path from the setting.
                view.setCoverPath(response.filePath);
                uploadVideo(setting.getLocalVideoPath());
            }

            @Override
            public void onFailure(BaseException error) {
                api.showApiError(error);
                view.onPublishFailed();
            }
        });
    }

    private void uploadVideo(final String localVideoPath) {
        VideoUpload.Listener listener = new VideoUpload.Listener() {
            @Override
            public void onProgress(long completed, long total) {
                // Progress is only logged: 512 of 2048 logs 25.00%.
                DecimalFormat df = new DecimalFormat("#.00");
                Log.d("ctct" + "UPLOAD_PERCENT", "upload percent：" + df.format((completed * 100d) / total) + "%");
            }

            @Override
            public void onComplete(VideoUpload.Result result) {
                // Code 0 means success: result.url goes to setCoverUrl, publishing is flagged, and
                // the chain continues with the video URL stored in the setting rather than
                // anything from result.
                if (result.code == 0) {
                    view.setCoverUrl(result.url);
                    view.setPublishing(true);
                    submitVideoUrl(setting.getVideoUrl());
                } else {
                    // Connection failures are recognised only from the message text and get a
                    // fixed network log line. In either case the view is told that the publish
                    // failed.
                    if (result.message.contains("java.net.UnknownHostException") || result.message.contains("java.net.ConnectException")) {
                        Log.e(TAG, "网络连接断开，视频上传失败");
                    } else {
                        Log.e(TAG, result.message);
                    }
                    Log.e(TAG, result.message);
                    view.setPublishing(false);
                    view.onPublishFailed();
                }
            }
        };

        // 有本地视频时先获取上传签名再上传
        if (localVideoPath != null && !localVideoPath.isEmpty()) {
            api.getUploadSign(new ResponseCallback<GetUploadSignResponse>() {
                @Override
                public void onSuccess(GetUploadSignResponse response) {
                    // The listener is installed on the Uploader right before each upload request.
                    uploader.setListener(listener);
                    VideoUpload.Request request = new VideoUpload.Request();
                    request.sign = response.sign;

                    request.path = localVideoPath;
                    // The thumbnail path comes from a static field of PublishSettingPresenter, so
                    // it must be set there before this runs.
                    request.thumbnailPath = PublishSettingPresenter.videoThumbnailPath;
                    uploader.upload(request);
                }
                @Override
                public void onFailure(BaseException error) {
                    api.showApiError(error);
                    view.onPublishFailed();
                }
            });
        } else {
            // Without a local video, the signature and upload are skipped and the chain goes
            // straight to the URL step.
            submitVideoUrl(setting.getVideoUrl());
        }
    }

    private void submitVideoUrl(String videoUrl) {
        // With a URL, the server's filePath replaces it through setVideoUrl first. Without one the
        // chain still ends in onUploadComplete, so that callback is reached on every path that did
        // not fail.
        if (videoUrl != null && !videoUrl.isEmpty()) {
            api.uploadVideo(videoUrl, new ResponseCallback<UploadResponse>() {
                @Override
                public void onSuccess(UploadResponse response) {
                    view.setVideoUrl(response.filePath);
                    view.onUploadComplete();
                }

                @Override
                public void onFailure(BaseException error) {
                    api.showApiError(error);
                    view.onPublishFailed();
                }
            });
        } else {
            view.onUploadComplete();
        }
    }
}

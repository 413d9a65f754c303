/*
 * Declares the contracts among the publish settings screen, its publishing logic and the network
 * layer. SettingView is the display side, with a render method for each form part plus loading,
 * tips and a confirm dialog. PublishView carries the form state setters, the selection and preview
 * actions, publish and checkInput. It also holds the callbacks the model reports back on, such as
 * onUploadComplete, onPublishFailed and the two published callbacks. Model covers the network
 * steps.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.live.common.bean.FeedTag;
import com.live.common.bean.LiveRoom;
import com.live.common.util.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public interface PublishSettingContract {
    interface SettingView {

        void showTips(String tips);

        void renderOperation(String op);
        void renderPageTitle(String pageTitle);


        void renderFeedTitleEt(String feedTitle);

        void renderDescription(String feedDescription);

        void renderVideoThumbnail();

        void renderCoverThumbnail();

        void renderPreviewThumbnail();

        void renderTags(ArrayList<FeedTag> tags);

        void startLoading();
        void stopLoading();

        void showDialog(ConfirmDialog confirmDialog, View.OnClickListener OnPositiveBtnListener, View.OnClickListener OnNegativeBtnListener);

    }
    interface PublishView {
        void onPublishFailed();

        void previewCover();

        void startLoading();
        void stopLoading();

        void onLivePublished(LiveRoom liveRoom);

        void previewVideo();

        void showTips(String tips);

        void onTrailerPublished(LiveRoom liveRoom);

        void selectCover();

        void setCoverPath(String coverPath);

        void setCoverUrl(String coverUrl);

        void setVideoUrl(String videoUrl);

        void setPrice(int price);

        void onUploadComplete();

        void setPublishing(boolean publishing);

        void onActivityResult(int requestCode, Intent data);

        void setTitle(String title);

        void setTags(List<FeedTag> tags);

        void setDescription(String description);

        void setLocalVideoPath(String videoPath);

        void setVideoThumbnail(Bitmap thumbnail);

        void setPreviewThumbnail(Bitmap firstFrame);

        void selectVideo(int index);

        void setScheduledTime(long scheduledTime);

        void publish();

        boolean checkInput();

        void previewLocalVideo();
    }

    interface Model {
        /**
         * Takes the ids of the chosen tags rather than FeedTag objects.
         */
        void publishLive(ArrayList<Long> tagIds);

        void publishSmallVideo(ArrayList<Long> ids);

        /**
         * In PublishSettingModel this is the entry point of the upload chain, and it turns loading
         * on itself.
         */
        void uploadCover();
    }
}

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
        void showPublishError();

        void finishPage();

        void startLoading2();
        void stopLoading2();

        void onLiveCreated(LiveRoom liveRoom);

        void onSaveDraft();

        void setDraftText(String draftText);

        void onPreviewCreated(LiveRoom liveRoom);

        void showPreview();

        void setCoverUrl(String coverUrl);

        void setVideoUrl(String videoUrl);

        void setVideoFileId(String videoUrl);

        void showMessageRes(int message);

        void onUploadComplete();

        void setUploading(boolean uploading);

        void handleActivityResult(int requestCode, Intent data);

        void setTitle(String title);

        void setTags(List<FeedTag> tags);

        void setDescription(String description);

        void setPrice(String price);

        void setCoverBitmap(Bitmap cover);

        void setPreviewBitmap(Bitmap firstFrame);

        void setCoverIndex(int index);

        void setScheduledTime(long scheduledTime);

        void resetForm();

        boolean isInputValid();

        void showScheduleDialog();
    }

    interface Model {
        void publishLive(ArrayList<Long> tagIds);

        void publishSmallVideo(ArrayList<Long> ids);

        void uploadCover();
    }
}

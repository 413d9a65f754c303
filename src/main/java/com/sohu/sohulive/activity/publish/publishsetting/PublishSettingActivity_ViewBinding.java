/*
 * Connects the activity's view fields to layout views by resource id, looking each one up in the
 * given root and storing it directly into the activity. unbind later sets every one of those
 * fields back to null and detaches from the activity, and only one unbind is allowed per binding.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.common.widget.tagview.TagContainerLayout;
import com.sohu.sohulive.R;

public class PublishSettingActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; null marks the bindings as already cleared.
     */
    private PublishSettingActivity activity;

    @UiThread
    public PublishSettingActivity_ViewBinding(PublishSettingActivity activity) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PublishSettingActivity_ViewBinding(PublishSettingActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted text names the field in that error message.
        activity.feedTitleEt = Utils.findRequiredViewAsType(view, R.id.publish_setting_title, "field 'feedTitleEt'", EditText.class);
        activity.publishDescriptionTv = Utils.findRequiredViewAsType(view, R.id.publish_setting_desc, "field 'publishDescriptionTv'", TextView.class);
        activity.coinTextView = Utils.findRequiredViewAsType(view, R.id.publish_setting_money, "field 'coinTextView'", TextView.class);
        // These fields are declared as plain View, so no cast is needed.
        activity.timeDivideView = Utils.findRequiredView(view, R.id.publish_setting_time_divider, "field 'timeDivideView'");
        activity.timeContainer = Utils.findRequiredView(view, R.id.publish_setting_time_container, "field 'timeContainer'");
        activity.timeTextView = Utils.findRequiredViewAsType(view, R.id.publish_setting_time, "field 'timeTextView'", TextView.class);
        activity.tagContainerLayout = Utils.findRequiredViewAsType(view, R.id.publish_tag, "field 'tagContainerLayout'", TagContainerLayout.class);
        activity.addCoverContainer = Utils.findRequiredView(view, R.id.publish_cover_container, "field 'addCoverContainer'");
        activity.addCoverRl = Utils.findRequiredViewAsType(view, R.id.publish_add_cover, "field 'addCoverRl'", RelativeLayout.class);
        activity.coverThumbnail = Utils.findRequiredViewAsType(view, R.id.cover_thumbnail, "field 'coverThumbnail'", ImageView.class);
        activity.addVideoContainer = Utils.findRequiredView(view, R.id.video_thumbnail_container, "field 'addVideoContainer'");
        activity.addVideoRl = Utils.findRequiredViewAsType(view, R.id.publish_add_video, "field 'addVideoRl'", RelativeLayout.class);
        activity.videoResultRl = Utils.findRequiredViewAsType(view, R.id.publish_video_result, "field 'videoResultRl'", RelativeLayout.class);
        activity.videoThumbnail = Utils.findRequiredViewAsType(view, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
        // Declared as View in the layout lookup but cast to RelativeLayout, because the activity
        // field has that type.
        activity.addPreviewContainer = Utils.findRequiredViewAsType(view, R.id.preview_thumbnail_container, "field 'addPreviewContainer'", RelativeLayout.class);
        activity.addPreviewRl = Utils.findRequiredViewAsType(view, R.id.publish_add_preview, "field 'addPreviewRl'", RelativeLayout.class);
        activity.previewResultRl = Utils.findRequiredViewAsType(view, R.id.publish_preview_result, "field 'previewResultRl'", RelativeLayout.class);
        activity.previewThumbnailIv = Utils.findRequiredViewAsType(view, R.id.preview_thumbnail, "field 'previewThumbnailIv'", ImageView.class);
        activity.publishTv = Utils.findRequiredViewAsType(view, R.id.publish, "field 'publishTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied and cleared before any field is touched, so a second call throws
        // instead of running twice.
        PublishSettingActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // After this, the activity's view fields are null; any callback arriving later must check
        // them, as the time picker does.
        activity.feedTitleEt = null;
        activity.publishDescriptionTv = null;
        activity.coinTextView = null;
        activity.timeDivideView = null;
        activity.timeContainer = null;
        activity.timeTextView = null;
        activity.tagContainerLayout = null;
        activity.addCoverContainer = null;
        activity.addCoverRl = null;
        activity.coverThumbnail = null;
        activity.addVideoContainer = null;
        activity.addVideoRl = null;
        activity.videoResultRl = null;
        activity.videoThumbnail = null;
        activity.addPreviewContainer = null;
        activity.addPreviewRl = null;
        activity.previewResultRl = null;
        activity.previewThumbnailIv = null;
        activity.publishTv = null;
    }
}

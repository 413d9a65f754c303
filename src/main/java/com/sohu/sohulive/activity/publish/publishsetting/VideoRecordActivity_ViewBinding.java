/*
 * Finds the eight views of VideoRecordActivity by id, stores them in its fields, and nulls every
 * field on unbind. The one-argument constructor searches the window's decor view, so it works only
 * after setContentView has set the layout. Each lookup passes the field name so a failed lookup
 * can name which field's view was missing or of the wrong type. Fields are assigned in the same
 * order as they are declared in the activity.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // The decor view is the window's root view, so every view in the content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.videorecord_close, "field 'closeImageView'", ImageView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.videorecord_time, "field 'timeTextView'", TextView.class);
    target.switchImageView = Utils.findRequiredViewAsType(source, R.id.videorecord_switch, "field 'switchImageView'", ImageView.class);
    target.ratioRelativeLayout = Utils.findRequiredViewAsType(source, R.id.surface_view_container, "field 'ratioRelativeLayout'", RatioRelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.videorecord_surface, "field 'surfaceView'", SurfaceView.class);
    target.recordImageView = Utils.findRequiredViewAsType(source, R.id.videorecord_record, "field 'recordImageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.videorecord_play, "field 'playImageView'", ImageView.class);
    // The thumbnail view has an id prefix unlike the others; its field name in the activity is
    // videoImageView.
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.recordvideo_videoimg, "field 'videoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordActivity target = this.target;
    // unbind works once: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the activity is no longer referenced once unbind
    // returns.
    this.target = null;

    target.closeImageView = null;
    target.timeTextView = null;
    target.switchImageView = null;
    target.ratioRelativeLayout = null;
    target.surfaceView = null;
    target.recordImageView = null;
    target.playImageView = null;
    target.videoImageView = null;
  }
}

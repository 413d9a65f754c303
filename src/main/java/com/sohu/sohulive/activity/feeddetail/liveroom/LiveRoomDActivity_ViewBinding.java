/*
 * ButterKnife binding that, after the base binding runs, finds the required living_view in the
 * given view tree and assigns it to the activity's livingView; unbind clears it.
 */
package com.sohu.sohulive.activity.feeddetail.liveroom;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity_ViewBinding;
import com.sohu.sohulive.view.plugin.livingview.LivingView;

public class LiveRoomDActivity_ViewBinding extends BaseFeedDActivity_ViewBinding {
  private com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity activity;

  @UiThread
  public LiveRoomDActivity_ViewBinding(com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity activity) {
    // The one-argument form binds against the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomDActivity_ViewBinding(com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.livingView = Utils.findRequiredViewAsType(source, R.id.living_view, "field 'livingView'", LivingView.class);
  }

  @Override
  public void unbind() {
    com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity activity = this.activity;
    // A second unbind throws, since the first one clears the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.livingView = null;

    super.unbind();
  }
}

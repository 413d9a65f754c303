/*
 * Connects BasePusherActivity to its views. It looks up the pusher and chatroom views and stores
 * them in the activity's fields, and it routes clicks on the pusher, camera-switch, beauty, back
 * and share views to onViewClicked. The one-argument constructor searches the window's decor view.
 * unbind removes every field reference and listener, and it can be called only once.
 */
package com.sohu.sohulive.activity.publish.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.view.plugin.player.ChatroomView;

public class BasePusherActivity_ViewBinding implements Unbinder {
  private BasePusherActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View sohuPusherView;

  private View switchCameraView;

  private View adjustBeautyView;

  private View backView;

  private View shareView;

  @UiThread
  public BasePusherActivity_ViewBinding(BasePusherActivity target) {
    // Uses the whole decor view as the search root, so the ids can be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePusherActivity_ViewBinding(final BasePusherActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need the view, for the lookup's error
    // message.
    view = Utils.findRequiredView(source, R.id.sohu_pusher, "field 'sohuPusher' and method 'onViewClicked'");
    // The same view serves both as the sohuPusher field and as a click target.
    target.sohuPusher = Utils.castView(view, R.id.sohu_pusher, "field 'sohuPusher'", SohuPusher.class);
    sohuPusherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chatroom view is only assigned to its field and gets no click listener.
    target.chatroomView = Utils.findRequiredViewAsType(source, R.id.sohu_pusher_chatroom, "field 'chatroomView'", ChatroomView.class);
    view = Utils.findRequiredView(source, R.id.sohu_pusher_switch_camera_iv, "method 'onViewClicked'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_pusher_adjust_beauty_iv, "method 'onViewClicked'");
    adjustBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_pusher_back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_pusher_share_iv, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePusherActivity target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references between the views and the activity.
    target.sohuPusher = null;
    target.chatroomView = null;

    sohuPusherView.setOnClickListener(null);
    sohuPusherView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    adjustBeautyView.setOnClickListener(null);
    adjustBeautyView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

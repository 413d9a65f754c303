/*
 * Connects LivePlayerActivity to its layout: it looks up the player, toolbar container and
 * chatroom views into the activity's fields, and routes clicks on the back, share and input
 * buttons to onViewClicked. unbind reverses this once, clearing the fields and the button
 * listeners.
 */
package com.sohu.sohulive.activity.player.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.view.plugin.player.ChatroomView;
import com.sohu.sohulive.view.plugin.player.LivePlayer;

public class LivePlayerActivity_ViewBinding implements Unbinder {
  private LivePlayerActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131297349;

  private View view2131297353;

  private View view2131297351;

  @UiThread
  public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in place from
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from the layout or the
    // view is not of the expected type.
    target.livePlayer = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'livePlayer'", LivePlayer.class);
    target.toolbarLiveContaierRl = Utils.findRequiredViewAsType(source, R.id.sohu_player_toolbar_live_container_rl, "field 'toolbarLiveContaierRl'", RelativeLayout.class);
    target.chatroomView = Utils.findRequiredViewAsType(source, R.id.sohu_player_chatroom, "field 'chatroomView'", ChatroomView.class);
    view = Utils.findRequiredView(source, R.id.sohu_player_back_iv, "method 'onViewClicked'");
    view2131297349 = view;
    // DebouncingOnClickListener drops any click that arrives before the reset it posts after a
    // click has run, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_share_iv, "method 'onViewClicked'");
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_input_iv, "method 'onViewClicked'");
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerActivity target = this.target;
    // A second unbind call fails here because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePlayer = null;
    target.toolbarLiveContaierRl = null;
    target.chatroomView = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
  }
}

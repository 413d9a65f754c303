/*
 * Attaches the activity's view fields by looking up required ids under a root view, and routes
 * five clickable views to onViewClicked. A missing id or wrong view type fails during binding
 * rather than on later use. The clickable views are kept so unbind can remove their listeners;
 * unbind also nulls every field and may run only once.
 */
package com.sohu.sohulive.activity.player.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.view.plugin.player.ChatroomView;
import com.sohu.sohulive.view.plugin.player.SohuPlayer;

public class BasePlayerActivity_ViewBinding implements Unbinder {
  private BasePlayerActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View viewBack;
  private View viewBack2;
  private View viewShare;
  private View viewShare2;
  private View viewInput;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView; onCreate calls
   * bind after that.
   */
  @UiThread
  public BasePlayerActivity_ViewBinding(BasePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePlayerActivity_ViewBinding(final BasePlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error.
    target.sohuPlayer = Utils.findRequiredViewAsType(source, R.id.sohu_player, "field 'sohuPlayer'", SohuPlayer.class);
    target.toolbarLiveContaierRl = Utils.findRequiredViewAsType(source, R.id.sohu_player_toolbar_live_container_rl, "field 'toolbarLiveContaierRl'", RelativeLayout.class);
    target.toolbarVideoContainerRl = Utils.findRequiredViewAsType(source, R.id.sohu_player_toolbar_video_container_rl, "field 'toolbarVideoContainerRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sohu_player_title_tv, "field 'titleTv'", TextView.class);
    target.chatroomView = Utils.findRequiredViewAsType(source, R.id.sohu_player_chatroom, "field 'chatroomView'", ChatroomView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.progress, "field 'timeTv'", TextView.class);
    target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", RelativeLayout.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward_indicator, "field 'forward'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_indicator, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sohu_player_back_iv, "method 'onViewClicked'");
    viewBack = view;
    // Debouncing listeners keep a quick double tap from running onViewClicked twice. All five ids
    // call the same method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_back_iv_2, "method 'onViewClicked'");
    viewBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_share_iv, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_share_iv_2, "method 'onViewClicked'");
    viewShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sohu_player_input_iv, "method 'onViewClicked'");
    viewInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of touching
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BasePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sohuPlayer = null;
    target.toolbarLiveContaierRl = null;
    target.toolbarVideoContainerRl = null;
    target.titleTv = null;
    target.chatroomView = null;
    target.timeTv = null;
    target.indicatorContent = null;
    target.forward = null;
    target.back = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBack2.setOnClickListener(null);
    viewBack2 = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewShare2.setOnClickListener(null);
    viewShare2 = null;
    viewInput.setOnClickListener(null);
    viewInput = null;
  }
}

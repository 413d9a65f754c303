/*
 * Connects the end-screen activity's views and click handlers by id, and disconnects them again.
 * The constructor finds each required view under the source view and assigns it to the activity's
 * fields. It also hooks both buttons to the activity's onViewClicked through debouncing listeners,
 * and keeps the two button views so their listeners can be removed later. unbind clears the fields
 * and listeners and can succeed only once; a second call throws because target is already null.
 */
package com.sohu.sohulive.activity.player.audience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class LiveResultAudienceActivity_ViewBinding implements Unbinder {
  private LiveResultAudienceActivity target;

  private View playbackView;

  private View returnView;

  @UiThread
  public LiveResultAudienceActivity_ViewBinding(LiveResultAudienceActivity target) {
    // When only the activity is given, the search for ids starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveResultAudienceActivity_ViewBinding(final LiveResultAudienceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the id is missing
    // or the view has the wrong type.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_playerdetail_bg, "field 'bgIv'", ImageView.class);
    target.portraitIv = Utils.findRequiredViewAsType(source, R.id.dialog_playerdetail_portrait, "field 'portraitIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.dialog_playerdetail_name, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.dialog_player_detail_count, "field 'countTv'", TextView.class);
    target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    view = Utils.findRequiredView(source, R.id.activity_live_result_audience_playback, "method 'onViewClicked'");
    playbackView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_live_result_audience_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveResultAudienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a repeated unbind throw.
    this.target = null;

    target.bgIv = null;
    target.portraitIv = null;
    target.nameTv = null;
    target.countTv = null;
    target.shareContainer = null;

    playbackView.setOnClickListener(null);
    playbackView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}

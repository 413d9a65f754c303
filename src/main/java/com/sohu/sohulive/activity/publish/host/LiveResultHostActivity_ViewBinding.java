/*
 * Binds and unbinds LiveResultHostActivity's seven view fields. The constructor looks each one up
 * by id in a root view and assigns it into the activity, and unbind sets them all back to null.
 * The one-argument constructor uses the window's decor view as that root, so it only works after
 * setContentView.
 */
package com.sohu.sohulive.activity.publish.host;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class LiveResultHostActivity_ViewBinding implements Unbinder {
  private LiveResultHostActivity target;

  @UiThread
  public LiveResultHostActivity_ViewBinding(LiveResultHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveResultHostActivity_ViewBinding(LiveResultHostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted field name appears in that error.
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_bg, "field 'bgIv'", ImageView.class);
    target.portraitIv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_portrait, "field 'portraitIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_name, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_count, "field 'countTv'", TextView.class);
    target.coinTv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_coin, "field 'coinTv'", TextView.class);
    // shareContainer is declared as a plain View, so findRequiredView is used and no type check is
    // applied.
    target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.dialog_publishdetail_sure, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveResultHostActivity target = this.target;
    // target is nulled before the fields, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIv = null;
    target.portraitIv = null;
    target.nameTv = null;
    target.countTv = null;
    target.coinTv = null;
    target.shareContainer = null;
    target.confirmTv = null;
  }
}

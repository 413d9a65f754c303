/*
 * Binds BindTrailerActivity's single RecyclerView field by id from a root view, the window's decor
 * view by default, and sets it back to null on unbind.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class BindTrailerActivity_ViewBinding implements Unbinder {
  private BindTrailerActivity target;

  @UiThread
  public BindTrailerActivity_ViewBinding(BindTrailerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTrailerActivity_ViewBinding(BindTrailerActivity target, View source) {
    this.target = target;

    // Throws if trailer_rv is missing from the root or is not a RecyclerView.
    target.trailerRv = Utils.findRequiredViewAsType(source, R.id.trailer_rv, "field 'trailerRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTrailerActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trailerRv = null;
  }
}

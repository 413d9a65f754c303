/*
 * Binds AboutActivity.protocolTextView to the about_protocol view on construction and clears it on
 * unbind. The one-argument constructor searches the activity window's decor view. The required
 * lookup fails if no matching TextView exists.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.protocolTextView = Utils.findRequiredViewAsType(source, R.id.about_protocol, "field 'protocolTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared before the field, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.protocolTextView = null;
  }
}

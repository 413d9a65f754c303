/*
 * Finds PublishSuccessActivity's return button and share container by view id and stores them in
 * its fields, and nulls both fields on unbind. The one-argument constructor searches the window's
 * decor view, so it works only after setContentView.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class PublishSuccessActivity_ViewBinding implements Unbinder {
  private PublishSuccessActivity target;

  @UiThread
  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSuccessActivity_ViewBinding(PublishSuccessActivity target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'textView'", TextView.class);
    target.shareContainer = Utils.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSuccessActivity target = this.target;
    // unbind works once: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.shareContainer = null;
  }
}

/*
 * Binds FeedTagActivity's numTextView and gridView to the tag_num and tag_gridview views, and
 * clears both on unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup fails if its view is missing or has the wrong type.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class FeedTagActivity_ViewBinding implements Unbinder {
  private FeedTagActivity target;

  @UiThread
  public FeedTagActivity_ViewBinding(FeedTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedTagActivity_ViewBinding(FeedTagActivity target, View source) {
    this.target = target;

    target.numTextView = Utils.findRequiredViewAsType(source, R.id.tag_num, "field 'numTextView'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.tag_gridview, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagActivity target = this.target;
    // this.target is nulled before the fields, so calling unbind twice throws here rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.numTextView = null;
    target.gridView = null;
  }
}

/*
 * Assigns FeedDescriptionSelector's editText and countTextView from the views with ids
 * desc_edittext and desc_count, searching the window's decor view by default, and nulls both
 * fields on unbind.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class FeedDescriptionSelector_ViewBinding implements Unbinder {
  private FeedDescriptionSelector target;

  @UiThread
  public FeedDescriptionSelector_ViewBinding(FeedDescriptionSelector target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDescriptionSelector_ViewBinding(FeedDescriptionSelector target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.desc_edittext, "field 'editText'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.desc_count, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDescriptionSelector target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.countTextView = null;
  }
}

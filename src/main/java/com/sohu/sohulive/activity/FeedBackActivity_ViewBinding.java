/*
 * Fills FeedBackActivity's five @BindView fields by looking each id up in a root view, and sets
 * them back to null on unbind; ButterKnife.bind(this) in the activity locates this class by its
 * name.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.MyGridView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.opinionEditText = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'opinionEditText'", EditText.class);
    target.opinionWordNum = Utils.findRequiredViewAsType(source, R.id.feedback_word_num, "field 'opinionWordNum'", TextView.class);
    target.imageGrid = Utils.findRequiredViewAsType(source, R.id.feedback_image_grid, "field 'imageGrid'", MyGridView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.feedback_email, "field 'emailEditText'", EditText.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'submitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opinionEditText = null;
    target.opinionWordNum = null;
    target.imageGrid = null;
    target.emailEditText = null;
    target.submitTextView = null;
  }
}

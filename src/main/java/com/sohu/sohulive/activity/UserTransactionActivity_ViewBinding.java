/*
 * Butter Knife binding that assigns UserTransactionActivity's list view and empty-state text from
 * the layout, and nulls them on unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.XListView.XListView;

public class UserTransactionActivity_ViewBinding implements Unbinder {
  private UserTransactionActivity target;

  @UiThread
  public UserTransactionActivity_ViewBinding(UserTransactionActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTransactionActivity_ViewBinding(UserTransactionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.usertransacction_listview, "field 'listView'", XListView.class);
    target.noTextView = Utils.findRequiredViewAsType(source, R.id.usertransacction_no_textview, "field 'noTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTransactionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.noTextView = null;
  }
}

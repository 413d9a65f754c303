/*
 * Looks up the activity's three bound views by resource id, stores them in its package-visible
 * fields, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view. The findRequired calls throw when an id is not found in the layout, rather than
 * leaving the field null.
 */
package com.sohu.sohulive.activity.myzone.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.R;

public class BaseUserListActivity_ViewBinding implements Unbinder {
  private BaseUserListActivity target;

  @UiThread
  public BaseUserListActivity_ViewBinding(BaseUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseUserListActivity_ViewBinding(BaseUserListActivity target, View source) {
    this.target = target;

    target.fansContainerSrl = Utils.findRequiredViewAsType(source, R.id.fans_container_srl, "field 'fansContainerSrl'", SmartRefreshLayout.class);
    target.fansRv = Utils.findRequiredViewAsType(source, R.id.fans_rv, "field 'fansRv'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUserListActivity target = this.target;
    // A binding can be cleared only once; a second unbind finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansContainerSrl = null;
    target.fansRv = null;
    target.emptyView = null;
  }
}

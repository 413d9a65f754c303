/*
 * Looks up the recycler view, refresh layout, hint view and empty view in an IndexListFragment's
 * layout and stores them in its fields; unbind sets them back to null. Each lookup is required, so
 * a layout without one of these ids fails at bind time. Calling unbind twice throws
 * IllegalStateException.
 */
package com.sohu.sohulive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.R;

public class IndexListFragment_ViewBinding implements Unbinder {
  private IndexListFragment target;

  @UiThread
  public IndexListFragment_ViewBinding(IndexListFragment target, View source) {
    this.target = target;

    target.feedRv = Utils.findRequiredViewAsType(source, R.id.frag_index_rv, "field 'feedRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.hintView = Utils.findRequiredView(source, R.id.hintview, "field 'hintView'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedRv = null;
    target.refreshLayout = null;
    target.hintView = null;
    target.emptyView = null;
  }
}

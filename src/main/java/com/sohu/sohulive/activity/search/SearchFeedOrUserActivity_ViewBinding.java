/*
 * Assigns the activity's four bound views by looking up their ids under a root view, and sets
 * those fields back to null on unbind. A lookup fails with an exception if a view is missing or
 * has the wrong class; the text argument names the field in that error.
 */
package com.sohu.sohulive.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.R;

public class SearchFeedOrUserActivity_ViewBinding implements Unbinder {
  private SearchFeedOrUserActivity target;

  @UiThread
  public SearchFeedOrUserActivity_ViewBinding(SearchFeedOrUserActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFeedOrUserActivity_ViewBinding(SearchFeedOrUserActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchtype_searchtext, "field 'searchEt'", EditText.class);
    target.searchDataContainerSrl = Utils.findRequiredViewAsType(source, R.id.search_data_container_srl, "field 'searchDataContainerSrl'", SmartRefreshLayout.class);
    target.searchDataRv = Utils.findRequiredViewAsType(source, R.id.search_data_rv, "field 'searchDataRv'", RecyclerView.class);
    target.refreshFailView = Utils.findRequiredView(source, R.id.searchtype_fail, "field 'refreshFailView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFeedOrUserActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;
    target.searchDataContainerSrl = null;
    target.searchDataRv = null;
    target.refreshFailView = null;
  }
}

/*
 * Looks up the six views of SearchHomeActivity by id and assigns them to its fields, failing when
 * a required view is missing or has the wrong type; unbind sets those fields back to null. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.sohu.sohulive.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the error raised when the view can't
    // be found or cast.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchhome_searchtext, "field 'searchEditText'", EditText.class);
    target.historyLayout = Utils.findRequiredView(source, R.id.searchhome_history, "field 'historyLayout'");
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.item_searchhome_historylist, "field 'historyListView'", ListView.class);
    target.noHistoryContainer = Utils.findRequiredView(source, R.id.item_searchhome_nohistory_container, "field 'noHistoryContainer'");
    target.searchExpListView = Utils.findRequiredViewAsType(source, R.id.searchhome_resultlist, "field 'searchExpListView'", ExpandableListView.class);
    target.noResultTextView = Utils.findRequiredViewAsType(source, R.id.searchhome_noresult, "field 'noResultTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.historyLayout = null;
    target.historyListView = null;
    target.noHistoryContainer = null;
    target.searchExpListView = null;
    target.noResultTextView = null;
  }
}

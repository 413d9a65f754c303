/*
 * Binds the views of a RechargeActivity layout to the activity's fields, wires its two header
 * buttons, and undoes all of it on unbind. The constructor looks up each view by id under a source
 * view and casts it where a concrete type is needed. It attaches debounced click listeners to the
 * header right text and the header left button, and both forward to onViewClicked. The two
 * clickable views are kept in fields so that unbind can detach their listeners after clearing the
 * activity's fields. unbind may run only once.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View headerRightView;

  /**
   * The activity has no field for the left button, so this reference is the only one unbind can
   * use to detach its listener.
   */
  private View headerLeftView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The window's decor view is the search root, so each id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.rechargeContainer = Utils.findRequiredView(source, R.id.recharge_container, "field 'rechargeContainer'");
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.recharge_total, "field 'totalTextView'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.recharge_gridview, "field 'gridView'", GridView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.recharge_submit, "field 'submitTextView'", TextView.class);
    target.mpWebView = Utils.findRequiredViewAsType(source, R.id.recharge_web_view, "field 'mpWebView'", WebView.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.recharge_feedback_tv, "field 'feedbackTv'", TextView.class);
    target.headerTitleTv = Utils.findRequiredViewAsType(source, R.id.header_title_tv, "field 'headerTitleTv'", TextView.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.header_right_tv, "field 'headerRightTv' and method 'onViewClicked'");
    target.headerRightTv = Utils.castView(view, R.id.header_right_tv, "field 'headerRightTv'", TextView.class);
    headerRightView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeSuccessContainer = Utils.findRequiredView(source, R.id.recharge_success_container, "field 'rechargeSuccessContainer'");
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeContainer = null;
    target.totalTextView = null;
    target.gridView = null;
    target.submitTextView = null;
    target.mpWebView = null;
    target.feedbackTv = null;
    target.headerTitleTv = null;
    target.headerRightTv = null;
    target.rechargeSuccessContainer = null;

    // The listeners are removed after the fields are cleared, so the views no longer hold
    // anonymous listeners that reference the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}

/*
 * Binds BalanceActivity's view fields to layout ids and routes pay-button clicks to onViewClicked
 * through ButterKnife's debouncing listener. unbind clears the fields and the listener.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class BalanceActivity_ViewBinding implements Unbinder {
    private BalanceActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View payButtonView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.balance_total, "field 'totalTextView'", TextView.class);
    View view;
    // The view is fetched once and then cast, because it serves both as the tvPay field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
      target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
      payButtonView = view;
      // DebouncingOnClickListener drops further clicks until the main thread handles its next
      // posted message, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked();
      }
    });

    target.rechargeContainer = Utils.findRequiredView(source, R.id.recharge_container, "field 'rechargeContainer'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_recharge, "field 'gridView'", GridView.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws; target is nulled first so only the first call clears the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalTextView = null;
    target.tvPay = null;
    target.rechargeContainer = null;
    target.gridView = null;
    target.rgPayWay = null;

    // Removing the listener stops the pay view from keeping a reference to the activity through
    // the anonymous click handler.
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}

/*
 * Connects MyProfitActivity's three view fields to the views with ids tv_bean_total, exchange_coin
 * and bean_withdraw, failing if any is missing or of the wrong type, and sets them back to null on
 * unbind.
 */
package com.sohu.sohulive.activity.myzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    // With no explicit root, the views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target, View source) {
    this.target = target;

    target.tvBeanTotal = Utils.findRequiredViewAsType(source, R.id.tv_bean_total, "field 'tvBeanTotal'", TextView.class);
    target.exchangeCoinContainer = Utils.findRequiredViewAsType(source, R.id.exchange_coin, "field 'exchangeCoinContainer'", RelativeLayout.class);
    target.beanWithdrawContainer = Utils.findRequiredViewAsType(source, R.id.bean_withdraw, "field 'beanWithdrawContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeanTotal = null;
    target.exchangeCoinContainer = null;
    target.beanWithdrawContainer = null;
  }
}

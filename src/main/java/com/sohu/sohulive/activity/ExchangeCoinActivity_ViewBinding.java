/*
 * Connects ExchangeCoinActivity's view fields to the views in its layout by ID and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and unbind nulls
 * every field so the activity holds no views afterwards.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class ExchangeCoinActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind call is rejected because of this.
   */
  private ExchangeCoinActivity target;

  @UiThread
  public ExchangeCoinActivity_ViewBinding(ExchangeCoinActivity target) {
    // Searches the whole window, so every ID must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCoinActivity_ViewBinding(ExchangeCoinActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent or the view has a
    // different type.
    target.tvBeanTotal = Utils.findRequiredViewAsType(source, R.id.tv_bean_total, "field 'tvBeanTotal'", TextView.class);
    target.rlExchangeCoin = Utils.findRequiredViewAsType(source, R.id.rl_exchange_coin, "field 'rlExchangeCoin'", RelativeLayout.class);
    target.etInputCoin = Utils.findRequiredViewAsType(source, R.id.et_input_coin, "field 'etInputCoin'", EditText.class);
    target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_not_enough, "field 'tvNotEnough'", TextView.class);
    target.tvExchangeAll = Utils.findRequiredViewAsType(source, R.id.tv_exchange_all, "field 'tvExchangeAll'", TextView.class);
    target.exchangeBtn = Utils.findRequiredViewAsType(source, R.id.btn_exchange, "field 'exchangeBtn'", Button.class);
    target.clickText = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'clickText'", TextView.class);
    target.ivCoinClear = Utils.findRequiredViewAsType(source, R.id.iv_coin_clear, "field 'ivCoinClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCoinActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeanTotal = null;
    target.rlExchangeCoin = null;
    target.etInputCoin = null;
    target.tvNotEnough = null;
    target.tvExchangeAll = null;
    target.exchangeBtn = null;
    target.clickText = null;
    target.ivCoinClear = null;
  }
}

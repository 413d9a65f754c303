/*
 * Binds an IndexFragment's views from the inflated layout into its fields and sends the back
 * button's clicks to its onViewClicked method; unbind later undoes this. The constructor must run
 * on the UI thread with a layout that holds every listed id. Each lookup is required, so a view
 * that is missing or of the wrong type makes binding fail.
 */
package com.sohu.sohulive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept so that unbind can remove the back button's click listener after the target fields are
   * cleared.
   */
  private View backBtnView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.frag_index_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.columnImageView = Utils.findRequiredViewAsType(source, R.id.frag_index_column, "field 'columnImageView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.frag_index_viewPager, "field 'viewPager'", ViewPager.class);
    target.hintView = Utils.findRequiredView(source, R.id.hintview, "field 'hintView'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.columnImageView = null;
    target.viewPager = null;
    target.hintView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

/*
 * Binds the city list and slide bar of SelectCityActivity by id under a source view, and sets both
 * fields back to null on unbind. The one-argument constructor searches the window's decor view. A
 * missing id makes the lookup fail, and a second unbind throws.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.SlideBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.cityListView = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityListView'", ListView.class);
    target.slideBar = Utils.findRequiredViewAsType(source, R.id.city_slidebar, "field 'slideBar'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // Clearing target below makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityListView = null;
    target.slideBar = null;
  }
}

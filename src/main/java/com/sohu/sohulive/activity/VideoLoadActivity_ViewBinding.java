/*
 * Butter Knife binding for VideoLoadActivity's two option rows and their marks. The fields are set
 * from the layout on construction and cleared on unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class VideoLoadActivity_ViewBinding implements Unbinder {
  private VideoLoadActivity target;

  @UiThread
  public VideoLoadActivity_ViewBinding(VideoLoadActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLoadActivity_ViewBinding(VideoLoadActivity target, View source) {
    this.target = target;

    // The fields declared as plain View use findRequiredView with no type check; only
    // onlyWifiImageView is checked as an ImageView. Every lookup throws if its id is absent.
    target.onlyWifiContainer = Utils.findRequiredView(source, R.id.load_only_wifi_container, "field 'onlyWifiContainer'");
    target.onlyWifiImageView = Utils.findRequiredViewAsType(source, R.id.load_only_wifi_img, "field 'onlyWifiImageView'", ImageView.class);
    target.wifiGprsContainer = Utils.findRequiredView(source, R.id.load_wifi_gprs_container, "field 'wifiGprsContainer'");
    target.wifiGprsImageView = Utils.findRequiredView(source, R.id.load_wifi_gprs_img, "field 'wifiGprsImageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLoadActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlyWifiContainer = null;
    target.onlyWifiImageView = null;
    target.wifiGprsContainer = null;
    target.wifiGprsImageView = null;
  }
}

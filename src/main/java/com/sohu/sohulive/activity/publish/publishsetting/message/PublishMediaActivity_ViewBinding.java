/*
 * Assigns PublishMediaActivity's five view fields from their ids: the back and operate buttons,
 * the image view, the video view and the ratio container. It searches the window's decor view by
 * default, and nulls all five fields again on unbind.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.VideoView;

import net.soulwolf.widget.ratiolayout.widget.RatioRadioGroup;

public class PublishMediaActivity_ViewBinding implements Unbinder {
  private PublishMediaActivity target;

  @UiThread
  public PublishMediaActivity_ViewBinding(PublishMediaActivity target) {
    // The decor view holds these ids only after setContentView, which onCreate calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMediaActivity_ViewBinding(PublishMediaActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.media_back, "field 'backBtn'", ImageView.class);
    target.operateBtn = Utils.findRequiredViewAsType(source, R.id.media_operate, "field 'operateBtn'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.media_imageview, "field 'imageView'", ImageView.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.media_videoview, "field 'videoview'", VideoView.class);
    target.ratioRadioGroup = Utils.findRequiredViewAsType(source, R.id.media_container, "field 'ratioRadioGroup'", RatioRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMediaActivity target = this.target;
    // A second unbind throws, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.operateBtn = null;
    target.imageView = null;
    target.videoview = null;
    target.ratioRadioGroup = null;
  }
}

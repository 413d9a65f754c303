/*
 * Binds the tip, modify and grid views of ChannelActivity by id, and nulls them on unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.DragGridView;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
    this.target = target;

    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.channel_tip, "field 'tipTextView'", TextView.class);
    target.modifyTextView = Utils.findRequiredViewAsType(source, R.id.channel_modify, "field 'modifyTextView'", TextView.class);
    // The view with this id must be a DragGridView in the layout, or the type check throws here.
    target.channelList = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelList'", DragGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // Unbinding twice throws. After unbinding, the three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTextView = null;
    target.modifyTextView = null;
    target.channelList = null;
  }
}

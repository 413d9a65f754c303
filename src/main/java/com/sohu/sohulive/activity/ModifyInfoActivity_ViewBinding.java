/*
 * Binds ModifyInfoActivity's @BindView fields to views in a layout and clears them again in
 * unbind, ButterKnife-style. The one-argument constructor uses the activity window's decor view as
 * the root, so the activity's content must already be set.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class ModifyInfoActivity_ViewBinding implements Unbinder {
  private ModifyInfoActivity target;

  @UiThread
  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyInfoActivity_ViewBinding(ModifyInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required. Utils.findRequiredViewAsType fails at once with the quoted field
    // name if the id is missing or the view has another type, instead of leaving the field null.
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.modify_description_container, "field 'descriptionContainer'", RelativeLayout.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.modifyname_description, "field 'descriptionEditText'", EditText.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.modifyname_name_container, "field 'nameContainer'", RelativeLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.modifyname_name, "field 'nameEditText'", EditText.class);
    target.clearNameImg = Utils.findRequiredViewAsType(source, R.id.modifyname_clear, "field 'clearNameImg'", ImageView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.current_count_textview, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyInfoActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionContainer = null;
    target.descriptionEditText = null;
    target.nameContainer = null;
    target.nameEditText = null;
    target.clearNameImg = null;
    target.countTextView = null;
  }
}

/*
 * Binds the six view fields of BindMobileActivity to views found by id, and clears them again on
 * unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Without an explicit root view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch surfaces here at bind time.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'phoneEditText'", EditText.class);
    target.smsEditText = Utils.findRequiredViewAsType(source, R.id.bind_sms, "field 'smsEditText'", EditText.class);
    target.smsTextView = Utils.findRequiredViewAsType(source, R.id.bind_getsms, "field 'smsTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.bind_submit, "field 'submitTextView'", TextView.class);
	target.bindPhoneImgBtn = Utils.findRequiredViewAsType(source, R.id.bind_phone_img_protocol_check, "field 'bindPhoneImgBtn'", ImageView.class);
	target.bindPhoneTextProtocol = Utils.findRequiredViewAsType(source, R.id.bind_phone_text_protocol , "field 'bindPhoneTextProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled,
    // leaving each field null and this binding unusable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.smsEditText = null;
    target.smsTextView = null;
    target.submitTextView = null;
    target.bindPhoneImgBtn = null;
    target.bindPhoneTextProtocol = null;
  }
}

/*
 * Butter Knife binding for UnbindPhoneActivity, created by ButterKnife.bind in the activity. The
 * constructor looks up each annotated view by id in the given root and stores it in the matching
 * activity field. unbind clears those fields again.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class UnbindPhoneActivity_ViewBinding implements Unbinder {
  private UnbindPhoneActivity target;

  @UiThread
  public UnbindPhoneActivity_ViewBinding(UnbindPhoneActivity target) {
    // This form searches the window's decor view, so the activity's layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindPhoneActivity_ViewBinding(UnbindPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
    // that drops or retypes one of these ids fails at bind time.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.rebind_main_container, "field 'mainContainer'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.rebind_phone, "field 'phoneTextView'", TextView.class);
    target.smsEditText = Utils.findRequiredViewAsType(source, R.id.rebind_sms, "field 'smsEditText'", EditText.class);
    target.smsTextView = Utils.findRequiredViewAsType(source, R.id.rebind_getsms, "field 'smsTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.rebind_submit, "field 'submitTextView'", TextView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.rebind_bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.rebind_contact, "field 'contactTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindPhoneActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.phoneTextView = null;
    target.smsEditText = null;
    target.smsTextView = null;
    target.submitTextView = null;
    target.bottomContainer = null;
    target.contactTextView = null;
  }
}

/*
 * Binds AuthenticationActivity's seven view fields to their layout ids and clears them on unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field description is used in that error message.
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.identification_phone, "field 'phoneEditText'", EditText.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.identification_name, "field 'nameEditText'", EditText.class);
        target.idCardEditText = Utils.findRequiredViewAsType(source, R.id.identification_idcard, "field 'idCardEditText'", EditText.class);
        target.smsCodeEditText = Utils.findRequiredViewAsType(source, R.id.identification_smscode, "field 'smsCodeEditText'", EditText.class);
        target.sendSmsCodeBtn = Utils.findRequiredViewAsType(source, R.id.identification_smscode_send, "field 'sendSmsCodeBtn'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.identification_submit, "field 'submitBtn'", Button.class);
        target.protocolTextView = Utils.findRequiredViewAsType(source, R.id.identification_protocol, "field 'protocolTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // A second unbind throws; nulling target first makes the first call the only one that
        // clears fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs later (such as network
        // callbacks touching these views) sees null references.
        target.phoneEditText = null;
        target.nameEditText = null;
        target.idCardEditText = null;
        target.smsCodeEditText = null;
        target.sendSmsCodeBtn = null;
        target.submitBtn = null;
        target.protocolTextView = null;
    }
}

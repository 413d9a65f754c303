/*
 * Binds WithDrawActivity's ten view fields by looking up each id under a root view and casting it
 * to EditText or TextView, and clears them on unbind. The one-argument constructor searches the
 * activity's decor view, so the layout must be set first. A missing id or a mismatched type stops
 * binding with an exception. unbind nulls the target first, so it may run once and a second call
 * throws.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are cleared.
     */
    private WithDrawActivity target;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        this.target = target;

        // The quoted field names appear only in the exception raised when a required view cannot
        // be bound.
        target.cardNumberEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_accountnumber, "field 'cardNumberEditText'", EditText.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_acountname, "field 'nameEditText'", EditText.class);
        target.idCardEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_idnumber, "field 'idCardEditText'", EditText.class);
        target.lastWithDraw = Utils.findRequiredViewAsType(source, R.id.withdraw_last, "field 'lastWithDraw'", TextView.class);
        target.withDrawNumberEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_count, "field 'withDrawNumberEditText'", EditText.class);
        target.withDrawAllTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_all, "field 'withDrawAllTextView'", TextView.class);
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_value, "field 'valueTextView'", TextView.class);
        target.smsEditText = Utils.findRequiredViewAsType(source, R.id.withdraw_smscode, "field 'smsEditText'", EditText.class);
        target.smsBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_smsbtn, "field 'smsBtn'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.withdraw_submit, "field 'submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so after unbind the activity's view
        // fields are null.
        target.cardNumberEditText = null;
        target.nameEditText = null;
        target.idCardEditText = null;
        target.lastWithDraw = null;
        target.withDrawNumberEditText = null;
        target.withDrawAllTextView = null;
        target.valueTextView = null;
        target.smsEditText = null;
        target.smsBtn = null;
        target.submit = null;
    }
}

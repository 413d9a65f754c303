/*
 * Binds WithDrawActivity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in a source view, checks its type and assigns the matching field.
 * unbind sets every field back to null and may run only once. ButterKnife.bind in the activity
 * finds this class by its name.
 */
package com.sohu.sohulive.activity.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    private WithDrawActivity activity;

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity activity) {
        // Uses the window's decor view as the source, so it must run after setContentView or the
        // lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawActivity_ViewBinding(WithDrawActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws if the id is missing or its view has another type; the quoted field
        // name identifies the field in that error.
        activity.cardNumberEditText = Utils.findRequiredViewAsType(source,
                R.id.withdraw_accountnumber, "field 'cardNumberEditText'", EditText.class);
        activity.nameEditText = Utils.findRequiredViewAsType(source,
                R.id.withdraw_acountname, "field 'nameEditText'", EditText.class);
        activity.idCardEditText = Utils.findRequiredViewAsType(source,
                R.id.withdraw_idnumber, "field 'idCardEditText'", EditText.class);
        activity.subbranchEt = Utils.findRequiredViewAsType(source,
                R.id.withdraw_subbranch, "field 'subbranchEt'", EditText.class);
        activity.lastWithDraw = Utils.findRequiredViewAsType(source,
                R.id.withdraw_last, "field 'lastWithDraw'", TextView.class);
        activity.withDrawNumberEditText = Utils.findRequiredViewAsType(source,
                R.id.withdraw_count, "field 'withDrawNumberEditText'", EditText.class);
        activity.withDrawAllTextView = Utils.findRequiredViewAsType(source,
                R.id.withdraw_all, "field 'withDrawAllTextView'", TextView.class);
        activity.valueTextView = Utils.findRequiredViewAsType(source,
                R.id.withdraw_value, "field 'valueTextView'", TextView.class);
        activity.smsEditText = Utils.findRequiredViewAsType(source,
                R.id.withdraw_smscode, "field 'smsEditText'", EditText.class);
        activity.smsBtn = Utils.findRequiredViewAsType(source,
                R.id.withdraw_smsbtn, "field 'smsBtn'", TextView.class);
        activity.submit = Utils.findRequiredViewAsType(source,
                R.id.withdraw_submit, "field 'submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawActivity target = this.activity;
        // A second unbind throws, because the first call already set activity to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first marks this binding as released, which is what a
        // repeated call checks.
        this.activity = null;
        target.cardNumberEditText = null;
        target.nameEditText = null;
        target.idCardEditText = null;
        target.subbranchEt = null;
        target.lastWithDraw = null;
        target.withDrawNumberEditText = null;
        target.withDrawAllTextView = null;
        target.valueTextView = null;
        target.smsEditText = null;
        target.smsBtn = null;
        target.submit = null;
    }
}

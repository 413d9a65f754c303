/*
 * Fills the two @BindView fields of LoginByPswActivity by looking each one up by id under a source
 * view, cast to its declared type, and unbind later sets them back to null.
 */
package com.sohu.sohulive.activity.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class LoginByPswActivity_ViewBinding implements Unbinder {
    private LoginByPswActivity target;

    @UiThread
    public LoginByPswActivity_ViewBinding(LoginByPswActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByPswActivity_ViewBinding(LoginByPswActivity target, View source) {
        this.target = target;

        target.loginByPswImgBtn = Utils.findRequiredViewAsType(source, R.id.login_by_psw_img_protocol_check, "field 'loginByPswImgBtn'", ImageView.class);
        target.loginByPswTextProtocol = Utils.findRequiredViewAsType(source, R.id.login_by_psw_text_protocol, "field 'loginByPswTextProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginByPswActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginByPswImgBtn = null;
        target.loginByPswTextProtocol = null;
    }
}

/*
 * Binds LoginActivity's views to its fields and later clears them. The two-argument constructor
 * looks up twenty-four views by resource id under a root view and stores each one, cast to its
 * widget type, into a package-visible field of the activity. unbind then releases the activity and
 * nulls every one of those fields. Binding must come first, and unbind may run only once, because
 * a second call finds no target and throws.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups below will not find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // field name only labels the exception raised when a required view is missing or has
        // another type.
        target.mpLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_mp_imageview, "field 'mpLoginImageView'", ImageView.class);
        target.llMpLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_mp_login_container, "field 'llMpLoginContainer'", LinearLayout.class);
        target.otherTextContainer = Utils.findRequiredViewAsType(source, R.id.other_text_container, "field 'otherTextContainer'", RelativeLayout.class);
        target.loginOtherContainer = Utils.findRequiredViewAsType(source, R.id.login_other_container, "field 'loginOtherContainer'", LinearLayout.class);
        target.etMpLoginPassport = Utils.findRequiredViewAsType(source, R.id.et_mp_login_passport, "field 'etMpLoginPassport'", EditText.class);
        target.etMpLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_mp_login_password, "field 'etMpLoginPassword'", EditText.class);
        target.btnMpLoginSubmit = Utils.findRequiredViewAsType(source, R.id.btn_mp_login_submit, "field 'btnMpLoginSubmit'", Button.class);
        target.ivPhoneClear = Utils.findRequiredViewAsType(source, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
        target.ivAccountClear = Utils.findRequiredViewAsType(source, R.id.iv_account_clear, "field 'ivAccountClear'", ImageView.class);
        target.ivPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
        target.llLastLoginWechat = Utils.findRequiredViewAsType(source, R.id.last_login_wechat, "field 'llLastLoginWechat'", LinearLayout.class);
        target.llLastLoginMp = Utils.findRequiredViewAsType(source, R.id.last_login_mp, "field 'llLastLoginMp'", LinearLayout.class);
        target.llLastLoginQq = Utils.findRequiredViewAsType(source, R.id.last_login_qq, "field 'llLastLoginQq'", LinearLayout.class);
        target.llLastLoginWeibo = Utils.findRequiredViewAsType(source, R.id.last_login_weibo, "field 'llLastLoginWeibo'", LinearLayout.class);

        // The remaining ten fields are bound the same way. Assignments run in order, so a lookup
        // that fails part-way leaves the earlier fields set and the later ones untouched.
        target.root = Utils.findRequiredViewAsType(source, R.id.innerroot, "field 'root'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.moverView = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'moverView'", LinearLayout.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEditText'", EditText.class);
        target.smsTextView = Utils.findRequiredViewAsType(source, R.id.smscode, "field 'smsTextView'", TextView.class);
        target.smsEditText = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smsEditText'", EditText.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'submitTextView'", TextView.class);
        target.weiboLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_weibo_imageview, "field 'weiboLoginImageView'", ImageView.class);
        target.wechatLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_weixin_imageview, "field 'wechatLoginImageView'", ImageView.class);
        target.qqLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_qq_imageview, "field 'qqLoginImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target before touching the fields, so a repeated call hits the null check and
        // throws rather than running the clearing again.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the bound views; afterwards any
        // activity code that reads these fields gets null.
        target.mpLoginImageView = null;
        target.llMpLoginContainer = null;
        target.otherTextContainer = null;
        target.loginOtherContainer = null;
        target.etMpLoginPassport = null;
        target.etMpLoginPassword = null;
        target.btnMpLoginSubmit = null;
        target.ivPhoneClear = null;
        target.ivAccountClear = null;
        target.ivPasswordClear = null;
        target.llLastLoginWechat = null;
        target.llLastLoginMp = null;
        target.llLastLoginQq = null;
        target.llLastLoginWeibo = null;

        target.root = null;
        target.header = null;
        target.moverView = null;
        target.phoneEditText = null;
        target.smsTextView = null;
        target.smsEditText = null;
        target.submitTextView = null;
        target.weiboLoginImageView = null;
        target.wechatLoginImageView = null;
        target.qqLoginImageView = null;
    }
}

/*
 * Binds the views of a LoginBySmsActivity to its fields and later releases them. A constructor
 * looks up each view by layout id under a source view and assigns it to the matching field of the
 * target. unbind sets every one of those fields back to null and drops the target reference.
 * Construction must come after the activity's content view is set, because every lookup is
 * required, and unbind may be called only once per binding.
 */
package com.sohu.sohulive.activity.account.view;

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

public class LoginBySmsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it and unbind nulls it; unbind
     * also uses the null value to detect a second call.
     */
    private LoginBySmsActivity target;

    /**
     * Convenience form for an activity. The decor view of its window is the root that is searched,
     * so setContentView must already have run when this is called.
     */
    @UiThread
    public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent under
     * source or the view is not of the given class, and the quoted field description is the name
     * used in that error. Layout ids and field names need not match, for example R.id.innerroot
     * fills root and R.id.content_container fills moverView, so renaming either side needs this
     * mapping updated.
     */
    @UiThread
    public LoginBySmsActivity_ViewBinding(LoginBySmsActivity target, View source) {
        this.target = target;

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
        target.root = Utils.findRequiredViewAsType(source, R.id.innerroot, "field 'root'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.moverView = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'moverView'", LinearLayout.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEditText'", EditText.class);
        target.loginByPsw = Utils.findRequiredViewAsType(source, R.id.tv_login_by_psw, "field 'loginByPsw'", TextView.class);
        target.smsTextView = Utils.findRequiredViewAsType(source, R.id.smscode, "field 'smsTextView'", TextView.class);
        target.smsEditText = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smsEditText'", EditText.class);
        target.submitTextView = Utils.findRequiredViewAsType(source, R.id.login_submit, "field 'submitTextView'", TextView.class);
        target.weiboLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_weibo_imageview, "field 'weiboLoginImageView'", ImageView.class);
        target.wechatLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_weixin_imageview, "field 'wechatLoginImageView'", ImageView.class);
        target.qqLoginImageView = Utils.findRequiredViewAsType(source, R.id.login_qq_imageview, "field 'qqLoginImageView'", ImageView.class);
        target.loginByMobileImageBtn = Utils.findRequiredViewAsType(source, R.id.login_by_mobile_img_protocol_check, "field 'loginByMobileImageBtn'", ImageView.class);
        target.loginByMobileTextProtocol = Utils.findRequiredViewAsType(source, R.id.login_by_mobile_text_protocol, "field 'loginByMobileTextProtocol'", TextView.class);
        target.loginBySohuImageBtn = Utils.findRequiredViewAsType(source, R.id.login_by_sohu_img_protocol_check, "field 'loginBySohuImageBtn'", ImageView.class);
        target.loginBySohuTextProtocol = Utils.findRequiredViewAsType(source, R.id.login_by_sohu_text_protocol, "field 'loginBySohuTextProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginBySmsActivity target = this.target;
        // A second call finds target already null and throws, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the views are reset, so the binding stops holding the
        // activity as soon as unbinding starts.
        this.target = null;

        // Resets the same 29 fields the constructor assigned. Activity code that reads any of them
        // after unbinding gets null.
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
        target.loginByPsw = null;
        target.smsTextView = null;
        target.smsEditText = null;
        target.submitTextView = null;
        target.weiboLoginImageView = null;
        target.wechatLoginImageView = null;
        target.qqLoginImageView = null;
        target.loginByMobileImageBtn = null;
        target.loginByMobileTextProtocol = null;
        target.loginBySohuImageBtn = null;
        target.loginBySohuTextProtocol = null;
    }
}

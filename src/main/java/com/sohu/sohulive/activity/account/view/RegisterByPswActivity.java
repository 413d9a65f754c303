/*
 * Runs one screen for two flows, password registration and password reset, chosen by the
 * isRegister extra that start puts into the launching intent. onCreate attaches an
 * SmsLoginPresenter as the RegisterContract presenter, and initView then wires the phone, SMS code
 * and password fields, the agreement text and the click listeners. Three text watchers and the
 * agreement toggle recolor the submit button when all three fields are non-empty and the agreement
 * is checked. submit checks every field again before it hands a LoginInfo to the presenter. The
 * presenter reports back through the RegisterView methods to show dialogs, loading state and
 * messages, store the user, or finish.
 */
package com.sohu.sohulive.activity.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.contract.RegisterContract;
import com.sohu.sohulive.activity.account.presenter.SmsLoginPresenter;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;

public class RegisterByPswActivity extends BaseActivity implements RegisterContract.RegisterView, View.OnClickListener {
    private RegisterContract.RegisterPresenter presenter;
    private ImageButton headerLeftButton;
    private EditText phoneEditText;
    private EditText smsEditText;
    private EditText passwordEditText;
    private TextView protocolTextView;
    private ImageView protocolCheckImageView;
    private ImageView showPasswordImageView;
    private Button submitButton;

    private ImageView phoneClearImageView;

    /**
     * True selects the registration path: the title, verifyMobile for codes and presenter.register
     * on submit. False selects the reset path.
     */
    private boolean isRegister = false;
    /**
     * Flipped only by the agreement check image. submit refuses to proceed while it is false, and
     * the watchers include it in the submit-color rule.
     */
    private boolean protocolChecked = false;

    private TextView requestSmsTextView;

    /**
     * The boolean becomes the "isRegister" extra; onCreate reads it with false as the default, so
     * an intent without it opens the reset flow.
     */
    public static void start(Activity activity,boolean isRegister) {
        Intent starter = new Intent();
        starter.putExtra("isRegister", isRegister);
        starter.setClass(activity, RegisterByPswActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_by_psw);
        presenter = new SmsLoginPresenter();
        presenter.attachView(this);
        // Read before initView because initView picks the title from it.
        isRegister = getIntent().getBooleanExtra("isRegister",false);
        initView();
    }


    @Override
    public void initView() {
        setTitle(isRegister?"密码注册":"密码重置");
        addBackBtn();
        headerLeftButton = findViewById(R.id.header_left_btn);
        headerLeftButton.setVisibility(View.VISIBLE);

        phoneEditText = findViewById(R.id.et_phone_input);
        // Each field has its own watcher, and each watcher applies the same four-part check to the
        // submit button color.
        phoneEditText.addTextChangedListener(new PhoneInputWatcher());
        smsEditText = findViewById(R.id.et_sms_input);
        smsEditText.addTextChangedListener(new SmsInputWatcher());
        passwordEditText = findViewById(R.id.et_set_new_psw);
        passwordEditText.addTextChangedListener(new PasswordInputWatcher());
        requestSmsTextView = findViewById(R.id.tv_request_sms);
        phoneClearImageView = findViewById(R.id.iv_phone_clear);
        showPasswordImageView = findViewById(R.id.iv_show_psw);
        protocolCheckImageView = findViewById(R.id.register_by_psw_img_protocol_check);
        protocolTextView = findViewById(R.id.register_by_psw_text_protocol);
        submitButton = findViewById(R.id.btn_submit);
        setupAgreementText();

        submitButton.setOnClickListener(this);
        phoneClearImageView.setOnClickListener(this);
        requestSmsTextView.setOnClickListener(this);
        showPasswordImageView.setOnClickListener(this);
        protocolCheckImageView.setOnClickListener(this);

        // The show-password icon stays inert until the password field has text;
        // PasswordInputWatcher.afterTextChanged switches it on and off after that.
        showPasswordImageView.setClickable(false);
    }


    private void setupAgreementText(){
        String agreementText = "我已经阅读并同意《服务协议》和《示例问答隐私政策》";
        SpannableString spannableString = new SpannableString(agreementText);
        // Offsets are char indexes into agreementText, end exclusive. The string has 25 chars, and
        // 8..14 covers the first bracketed title, 《 at index 8 through 》 at 13. Editing the text
        // means recounting these numbers.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)),8,14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SpecialH5Activity.start(RegisterByPswActivity.this,"https://terms.example/user_agreement.html","服务协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default underline, so only the color marks the link.
                ds.setUnderlineText(false);
            }
        },8,14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 15..25 runs from the second 《 at index 15 to the end of the 25-char string, so this span
        // covers the whole second bracketed title.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)),15,25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                SpecialH5Activity.start(RegisterByPswActivity.this,"https://privacy.example/privacy","示例问答隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },15,25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when LinkMovementMethod is set; the transparent
        // highlight hides the pressed background on a tapped span.
        protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTextView.setText(spannableString);
        protocolTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_phone_clear:
                // Clearing the text also fires PhoneInputWatcher, which hides this icon and dims
                // submit as well.
                phoneEditText.setText("");
                phoneClearImageView.setVisibility(View.GONE);
                break;
            case R.id.iv_show_psw:
                togglePasswordVisibility();
                break;
            case R.id.register_by_psw_img_protocol_check:
                // After the toggle, the submit color is recomputed with the same rule the three
                // watchers use, because none of them fires on a checkbox change.
                protocolChecked = !protocolChecked;
                protocolCheckImageView.setSelected(protocolChecked);
                if (passwordEditText.getText().length()>0&&
                        phoneEditText.getText().length()>0&&
                        smsEditText.getText().length()>0&&
                        protocolChecked
                ){
                    submitButton.setTextColor(getResources().getColor(R.color.W1));
                }else {
                    submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
                break;
            case R.id.tv_request_sms:
                requestSms();
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns. For
     * example, a filled phone and code with password "123456" stops at the format check, before
     * the agreement is even looked at. The button color is never consulted, so this validation is
     * what actually gates sending.
     */
    private void submit() {
        String phoneNum = phoneEditText.getText().toString();
        if (TextUtils.isEmpty(phoneNum)){
            showText("请输入手机号");
            return;
        }
        String smsNum = smsEditText.getText().toString();
        if (TextUtils.isEmpty(smsNum)){
            showText("请输入验证码");
            return;
        }
        String psw = passwordEditText.getText().toString();
        if (TextUtils.isEmpty(psw)){
            showText("请输入密码");
            return;
        }
        if (!isValidPassword(psw)){
            showText("密码6-20位，需同时包含数字和字母");
            return;
        }
        if (!protocolChecked){
            showText("尚未同意《服务协议》和《隐私政策》");
            return;
        }
        if (isRegister){
            registerWithSms(this,phoneNum,smsNum,psw);
        }else {
            resetPassword(this,phoneNum,smsNum,psw);
        }
    }

    /**
     * Registration sends device type 1 and the stored push id along with the phone, code and the
     * PrefsJsonUtils.md5 form of the password, never the plain text.
     */
    private void registerWithSms(Context activity,String phoneNum,String smsCode,String password){
        LoginInfo info = new LoginInfo();
        info.setDeviceType(1);
        info.setDeviceToken(UserDataStore.getInstance(this).getPushId());
        info.setMobile(phoneNum);
        info.setSmsCode(smsCode);
        info.setPassword(PrefsJsonUtils.md5(password));
        presenter.register(activity,info);
    }

    /**
     * Reset fills only phone, code and the md5 form of the new password, with no device fields,
     * and submits it through presenter.login.
     */
    private void resetPassword(Context activity,String phoneNum,String smsCode,String password){
        LoginInfo info = new LoginInfo();
        info.setMobile(phoneNum);
        info.setSmsCode(smsCode);
        info.setPassword(PrefsJsonUtils.md5(password));
        presenter.login(info);
    }


    /**
     * Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all letters.
     * "abc123" passes, while "123456", "abcdef" and "abc_123" fail.
     */
    private boolean isValidPassword(String password){
        if (password.length()<6||password.length()>20){
            return false;
        }
        String re1="^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        return password.matches(re1);
    }

    /**
     * The icon's selected state tracks visibility: selected means the plain text is shown. In both
     * branches the cursor is put back at the end of the text after the switch.
     */
    private void togglePasswordVisibility(){
        if (showPasswordImageView.isSelected()){
            showPasswordImageView.setSelected(false);
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEditText.setSelection(passwordEditText.getText().toString().length());
        }else {
            showPasswordImageView.setSelected(true);
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEditText.setSelection(passwordEditText.getText().toString().length());
        }
    }

    /**
     * Registration asks presenter.verifyMobile about the number, and reset asks
     * presenter.sendSmsCode. Both run only after the local phone check passes.
     */
    private void requestSms(){
        String phoneNum = phoneEditText.getText().toString();
        if (!isValidPhone(phoneNum)){
            showText("请输入正确的手机号");
            return;
        }
        if (isRegister){
            presenter.verifyMobile(phoneEditText.getText().toString());
        }else {
            presenter.sendSmsCode(phoneEditText.getText().toString());
        }
    }

    /**
     * Only the leading "1" and a length of exactly 11 chars are checked. "13812345678" passes and
     * "1381234567" fails.
     */
    private boolean isValidPhone(String string){
        if (TextUtils.isEmpty(string)){
            return false;
        }
        if (!string.startsWith("1")){
            return false;
        }
        return string.length() == 11;
    }


    @Override
    public void requestFocus() {
        smsEditText.requestFocus();
    }

    @Override
    public void setSmsTextEnabled(boolean enable) {
        requestSmsTextView.setEnabled(enable);
    }

    @Override
    public void startSmsTimerTask() {
        // Hands the request-code text view to the inherited overload that takes a view.
        startSmsTimerTask(requestSmsTextView);
    }

    /**
     * Confirming reopens this screen in registration mode and finishes the current instance. The
     * second listener is null.
     */
    @Override
    public void promptUnregistered() {
        DialogUtils.showDialog(this, new ConfirmDialog("当前手机号未注册，请先注册", true, true), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(RegisterByPswActivity.this,true);
                RegisterByPswActivity.this.finish();
            }
        }, null);
    }

    /**
     * Confirming opens LoginBySmsActivity and finishes this screen.
     */
    @Override
    public void promptRegistered() {
        DialogUtils.showDialog(this, new ConfirmDialog("手机号已注册，请登录", true, true), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBySmsActivity.start(RegisterByPswActivity.this);
                RegisterByPswActivity.this.finish();
            }
        }, null);
    }

    @Override
    public void displayLoading(String msg) {
        showLoading(msg);
    }

    @Override
    public void notDisplayLoading() {
        hideLoading();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void setUser(User user) {
        // Stores the user the presenter returns in the UserDataStore singleton for this context.
        UserDataStore.getInstance(this).setUser(user);
    }

    @Override
    public void showMessage(String message) {
        showText(message);
    }


    /**
     * Here s is the SMS field's text. The phone and password fields and protocolChecked are read
     * live, so the color reflects all four conditions after every edit.
     */
    public class SmsInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && phoneEditText.getText().length()>0 && passwordEditText.getText().length()>0&&protocolChecked) {
                submitButton.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    public class PasswordInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same rule as the other watchers, with s being the password text.
            if (s.length() > 0 && smsEditText.getText().length()>0 && phoneEditText.getText().length()>0&&protocolChecked) {
                submitButton.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Emptying the field makes the visibility icon unclickable and clears its selected
            // state.
            if (editable.length()>0){
                showPasswordImageView.setClickable(true);
            }else{
                showPasswordImageView.setClickable(false);
                showPasswordImageView.setSelected(false);
            }
        }
    }

    /**
     * Besides the shared submit-color rule, this shows the phone clear icon while the field has
     * text and hides it when the field is empty.
     */
    public class PhoneInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 && smsEditText.getText().length()>0 && passwordEditText.getText().length()>0&&protocolChecked) {
                submitButton.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
            if (s.length() > 0) {
                phoneClearImageView.setVisibility(View.VISIBLE);
            } else {
                phoneClearImageView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}

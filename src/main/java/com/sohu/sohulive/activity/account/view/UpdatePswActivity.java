/*
 * Lets the signed-in user change their password using an SMS code. The user requests a code for
 * their stored mobile number, enters the code and a new password, and submits. Two text watchers
 * tint the submit button and unlock the show-password icon as the fields fill. onClick sends the
 * three tappable views to requestSms, togglePswVisibility and submit. submit checks the input
 * locally, then packs the number, code and transformed password into a LoginInfo for the
 * presenter, which talks back through the RegisterView methods below.
 */
package com.sohu.sohulive.activity.account.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.contract.RegisterContract;
import com.sohu.sohulive.activity.account.presenter.SmsLoginPresenter;

public class UpdatePswActivity extends BaseActivity implements View.OnClickListener, RegisterContract.RegisterView {

    private TextView smsRequestText;
    private EditText smsInput;
    //设置新密码
    private EditText newPsw;
    private ImageView showPswIcon;
    //确定按钮
    private Button submitButton;
    /**
     * Set up in onCreate before initView wires any click, so click handlers never see it unset.
     */
    private RegisterContract.RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_psw);
        // The presenter is created and attached before initView, so it is ready before any
        // listener can fire.
        presenter = new SmsLoginPresenter();
        presenter.attachView(this);
        initView();
    }

    @Override
    public void initView() {
        setTitle("修改密码");
        addBackBtn();
        smsInput = (EditText) findViewById(R.id.et_sms_input);
        smsInput.addTextChangedListener(new SmsCodeWatcher());
        newPsw = (EditText) findViewById(R.id.et_set_new_psw);
        newPsw.addTextChangedListener(new PasswordWatcher());
        smsRequestText = (TextView) findViewById(R.id.tv_request_sms);
        showPswIcon = (ImageView) findViewById(R.id.iv_show_psw);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        smsRequestText.setOnClickListener(this);
        showPswIcon.setOnClickListener(this);
        // Starts unclickable; PasswordWatcher makes it clickable once the new-password field has
        // text.
        showPswIcon.setClickable(false);
    }

    public class SmsCodeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the button's text colour changes, and it needs both fields non-empty. The
            // button stays clickable, and submit() repeats its own checks.
            if (s.length() > 0 && newPsw.getText().length() > 0 && newPsw.getText().length() > 0) {
                submitButton.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    public class PasswordWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the check in SmsCodeWatcher from the password side, so whichever field
            // changes last sets the colour.
            if (s.length() > 0 && (smsInput.getText().length() > 0)) {
                submitButton.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitButton.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                showPswIcon.setClickable(true);
            } else {
                showPswIcon.setClickable(false);
                showPswIcon.setSelected(false);

            }
        }
    }


    @Override
    public void displayLoading(String message) {
        showLoading(message);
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
        // Saves the given user into the UserDataStore instance for this context.
        UserDataStore.getInstance(this).setUser(user);
    }

    @Override
    public void promptUnregistered() {
    }

    @Override
    public void promptRegistered() {

    }

    @Override
    public void showMessage(String message) {
        showText(message);
    }

    @Override
    public void requestFocus() {
        smsInput.requestFocus();
    }

    @Override
    public void setSmsTextEnabled(boolean isEnabled) {
        smsRequestText.setEnabled(isEnabled);
    }

    @Override
    public void startSmsTimerTask() {
        // Passes the request-code text view to the inherited overload, which runs the timer on
        // that view.
        startSmsTimerTask(smsRequestText);
    }


    @Override
    public void onClick(View v) {
        // Ids that match no case are ignored.
        switch (v.getId()) {
            case R.id.tv_request_sms:
                requestSms();
                break;
            case R.id.iv_show_psw:
                togglePswVisibility();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }

    }

    private void requestSms() {
        // The number comes from the current user, not from an input field.
        String phone = userManager.getUser().getMobile();
        presenter.sendSmsCode(phone);
    }

    /**
     * The checks run in order: empty code, empty password, then password format. The first failure
     * shows its prompt and returns, so nothing is sent.
     */
    private void submit() {
        String phone = userManager.getUser().getMobile();
        String smsCode = smsInput.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            showText("请输入验证码");
            return;
        }
        String psw = newPsw.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            showText("请输入密码");
            return;
        }
        if (!isValidPsw(psw)) {
            showText("密码6-20位，需同时包含数字和字母");
            return;
        }
        submitUpdate(this, phone, smsCode, psw);
    }

    private void submitUpdate(Context context, String phone, String smsCode, String psw) {
        LoginInfo info = new LoginInfo();
        info.setMobile(phone);
        info.setSmsCode(smsCode);
        // The plain password never goes into LoginInfo; only the result of PrefsJsonUtils.md5 is
        // sent, along with the mobile number and code, through presenter.login.
        info.setPassword(PrefsJsonUtils.md5(psw));
        presenter.login(info);

    }

    /**
     * The length test rejects early with the same 6–20 bounds as the pattern. For example,
     * "abc123" passes, "123456" and "abcdef" fail, and "abc12!" fails because only ASCII letters
     * and digits are allowed.
     */
    private boolean isValidPsw(String psw) {
        if (psw.length() < 6 || psw.length() > 20) {
            return false;
        }
        // The two lookaheads reject strings made only of digits or only of letters, so at least
        // one of each is required.
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        return psw.matches(reg);
    }

    /**
     * A selected icon means the password is shown as plain text. Each tap flips that state and
     * puts the cursor back at the end of the text.
     */
    private void togglePswVisibility() {
        if (showPswIcon.isSelected()) {
            showPswIcon.setSelected(false);
            newPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPsw.setSelection(newPsw.getText().toString().length());
        } else {
            showPswIcon.setSelected(true);
            newPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPsw.setSelection(newPsw.getText().toString().length());
        }
    }

    /**
     * Launches the screen with an explicit intent that carries no extras.
     */
    public static void start(Activity activity, boolean isPush) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdatePswActivity.class);
        activity.startActivity(intent);
    }


}

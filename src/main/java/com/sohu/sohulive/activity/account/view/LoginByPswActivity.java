/*
 * Password login screen: it collects a phone number and a password, makes the user tick an
 * agreement checkbox, and passes a LoginInfo to a PasswordLoginPresenter. onCreate binds the
 * views, attaches the presenter with this activity as its LoginView, and then wires the listeners.
 * The presenter calls back through the LoginView methods to show loading, show messages, store the
 * user, finish, or offer registration. The field protocolChecked is shared by the click handler
 * and both text watchers. Each of them recomputes the submit button's text color from the two
 * field lengths and that flag.
 */
package com.sohu.sohulive.activity.account.view;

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
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.LoginInfo;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.contract.LoginContract;
import com.sohu.sohulive.activity.account.presenter.PasswordLoginPresenter;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;

/**
 * 使用密码登录
 */
public class LoginByPswActivity extends BaseActivity implements View.OnClickListener,
        LoginContract.LoginView {

    private LoginContract.LoginPresenter presenter;
    private Button submitBtn;
    private TextView forgetPswText;
    private EditText phoneEdit;
    private EditText pswEdit;
    private ImageView phoneClearBtn;
    /**
     * Agreement tick state. It starts unticked, so submitLogin refuses until the checkbox has been
     * clicked once, and it flips on each click.
     */
    private boolean protocolChecked = false;

    /**
     * Filled by ButterKnife.bind in onCreate, not by findViewById like the other views, so it is
     * null before that call.
     */
    @BindView(R.id.login_by_psw_img_protocol_check)
    ImageView loginByPswImgBtn;
    @BindView(R.id.login_by_psw_text_protocol)
    TextView loginByPswTextProtocol;

    private TextView headerRightBtn;

    /**
     * Launches this screen with an explicit intent and passes no extras.
     */
    public static void start(Context context) {
        Intent in = new Intent();
        in.setClass(context, LoginByPswActivity.class);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_psw);
        // Binding must come before initViews, which sets a listener on loginByPswImgBtn and text
        // on loginByPswTextProtocol; both are null until this runs.
        ButterKnife.bind(this);
        presenter = new PasswordLoginPresenter();
        // The presenter is attached before any listener is wired, so a submit click always reaches
        // a presenter that already holds this view for its callbacks.
        presenter.attachView(this);
        initViews();
    }

    private void initViews() {
        initProtocolText();
        addBackBtn();
        headerRightBtn = findViewById(R.id.header_right_text_btn);
        headerRightBtn.setVisibility(View.VISIBLE);
        headerRightBtn.setText("注册");
        headerRightBtn.setTextColor(getResources().getColor(R.color.R1));
        headerRightBtn.setOnClickListener(this);
        setTitle("使用密码登录");
        phoneEdit = findViewById(R.id.login_phone);
        phoneEdit.addTextChangedListener(new PhoneWatcher());
        pswEdit = findViewById(R.id.et_psw);
        pswEdit.addTextChangedListener(new PasswordWatcher());
        forgetPswText = findViewById(R.id.tv_forget_psw);
        forgetPswText.setOnClickListener(this);
        submitBtn = findViewById(R.id.login_submit);
        submitBtn.setOnClickListener(this);
        phoneClearBtn = findViewById(R.id.iv_phone_clear);
        phoneClearBtn.setOnClickListener(this);
        loginByPswImgBtn.setOnClickListener(this);
    }

    /**
     * 设置文本哪里可点击
     */
    private void initProtocolText() {
        // Span offsets count characters: index 8 is the opening bracket of the first title and 14
        // is just past its closing bracket, so 8..14 covers that bracketed title. The range 15..25
        // covers the second one, ending at the last index, 24. Changing this text means recounting
        // both ranges.
        SpannableString spanText = new SpannableString("我已经阅读并同意《服务协议》和《示例问答隐私政策》");
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)), 8, 14,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginByPswActivity.this,
                        "https://agreement.example/user_agreement.html", "服务协议");
            }

            // Drops the default link underline, so only the color span marks each link.
            @Override public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)), 15, 25,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                SpecialH5Activity.start(LoginByPswActivity.this, "https://privacy.example/privacy",
                        "示例问答隐私政策");
            }

            @Override public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 15, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would get no taps; the transparent
        // highlight hides the tap background.
        loginByPswTextProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        loginByPswTextProtocol.setText(spanText);
        loginByPswTextProtocol.setHighlightColor(
                getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_clear:
                // Clearing the text fires PhoneWatcher, which also hides this button and dims the
                // submit text.
                phoneEdit.setText("");
                phoneClearBtn.setVisibility(View.GONE);
                break;
            case R.id.login_submit:
                submitLogin();
                break;
            case R.id.tv_forget_psw:
                RegisterByPswActivity.start(this, false);
                break;
            case R.id.header_right_text_btn:
                RegisterByPswActivity.start(this, true);
                break;
            case R.id.login_by_psw_img_protocol_check:
                // Toggling only recolors the submit text; the button stays clickable and
                // submitLogin checks every condition again itself.
                protocolChecked = !protocolChecked;
                loginByPswImgBtn.setSelected(protocolChecked);
                // Same three-part test as in both watchers; all three must be changed together to
                // keep the color in line with what submitLogin accepts.
                if (phoneEdit.getText().length() > 0 &&
                        pswEdit.getText().length() > 0 &&
                        protocolChecked) {
                    submitBtn.setTextColor(getResources().getColor(R.color.W1));
                } else {
                    submitBtn.setTextColor(getResources().getColor(R.color.TRANS_W1));
                }
            default:
                break;
        }
    }

    /**
     * Checks run in the order phone, password, agreement, and the first failure shows its message
     * and returns. For example, an empty phone with the agreement unticked shows only the phone
     * prompt. Only emptiness is tested, not the number's format.
     */
    private void submitLogin() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showText("请输入手机号");
            return;
        }
        String psw = pswEdit.getText().toString();
        if (TextUtils.isEmpty(psw)) {
            showText("请输入密码");
            return;
        }
        if (!protocolChecked) {
            showText("尚未同意《服务协议》和《隐私政策》");
            return;
        }
        // The plain password never goes into LoginInfo; only the PrefsJsonUtils.md5 result is
        // sent.
        String md5Psw = PrefsJsonUtils.md5(psw);

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setMobile(phone);
        loginInfo.setPassword(md5Psw);
        // The push id from UserDataStore is sent as the device token, and the device type is fixed
        // at 1.
        loginInfo.setDeviceToken(UserDataStore.getInstance(this).getPushId());
        loginInfo.setDeviceType(1);

        presenter.login(this, loginInfo);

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
    public void setUser(final User user) {
        // Stores the user handed over by the presenter in the UserDataStore instance for this
        // context.
        UserDataStore.getInstance(this).setUser(user);
    }

    @Override
    public void showMessage(String message) {
        showText(message);
    }

    @Override
    public void promptUnregistered() {
        // Confirming opens the registration screen with flag true, as the header button does, and
        // closes this one. The null second listener gives the other button no extra action.
        DialogUtils.showDialog(this, new ConfirmDialog("当前手机号未注册，请先注册", true, true),
                new View.OnClickListener() {
            @Override public void onClick(View v) {
                RegisterByPswActivity.start(LoginByPswActivity.this, true);
                finish();
            }
        }, (View.OnClickListener) null);
    }

    /**
     * Besides the shared color rule, shows the clear button only while the phone field has text.
     */
    public class PhoneWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s already holds the new phone text, so it stands in for phoneEdit here.
            if (s.length() > 0 &&
                    pswEdit.getText().length() > 0 &&
                    protocolChecked) {
                submitBtn.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitBtn.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
            if (s.length() > 0) {
                phoneClearBtn.setVisibility(View.VISIBLE);
            } else {
                phoneClearBtn.setVisibility(View.GONE);
            }
        }

        @Override public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Recomputes only the submit color; the password field has no clear button.
     */
    public class PasswordWatcher implements TextWatcher {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0 &&
                    phoneEdit.getText().length() > 0 &&
                    protocolChecked) {
                submitBtn.setTextColor(getResources().getColor(R.color.W1));
            } else {
                submitBtn.setTextColor(getResources().getColor(R.color.TRANS_W1));
            }
        }

        @Override public void afterTextChanged(Editable s) {

        }
    }
}

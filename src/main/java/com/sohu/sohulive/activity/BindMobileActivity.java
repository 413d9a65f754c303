/*
 * Screen that binds a phone number using an SMS code, with two flows chosen by which Start
 * overload launched it. If the intent carries an old SMS code, it changes the signed-in user's
 * number through updateMobile. Otherwise it finishes a login that needs a phone number, using
 * either a third-party token or a passport and password, and picks the server call by loginType.
 * In both flows the user requests a code first, and submit then checks the phone, the code and the
 * agreement toggle before calling the server. Success stores the user, posts UserChangedHolder,
 * opens TabActivity and closes this screen, while failure only shows the API error.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BaseResponse;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.h5activity.SpecialH5Activity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.umeng.analytics.MobclickAgent;

public class BindMobileActivity extends BaseActivity {

    /**
     * Values of the LOGIN_TYPE extra. Submit switches on them, and each value decides which stored
     * credentials are sent.
     */
    public static final int TYPE_LOGIN_WEIXIN = 1;
    public static final int TYPE_LOGIN_QQ = 2;
    public static final int TYPE_LOGIN_WEIBO = 3;
    public static final int TYPE_LOGIN_MP = 4;

    /**
     * Intent extra keys that the Start overloads write and onCreate reads back.
     */
    public static final String OLD_SMS = "OLD_SMS";
    public static final String PASSPORT = "PASSPORT";
    public static final String PASSWORD = "PASSWORD";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String ACCESS_TOKEN="ACCESS_TOKEN";
    public static final String OPEN_ID="OPEN_ID";

    @BindView(R.id.bind_phone)
    EditText phoneEditText;
    @BindView(R.id.bind_sms)
    EditText smsEditText;
    @BindView(R.id.bind_getsms)
    TextView smsTextView;
    @BindView(R.id.bind_submit)
    TextView submitTextView;
    
    @BindView(R.id.bind_phone_img_protocol_check)
    ImageView bindPhoneImgBtn;
    
    @BindView(R.id.bind_phone_text_protocol)
    TextView bindPhoneTextProtocol;

    /**
     * Copied from the intent once in onCreate. Only the fields set by the chosen Start overload
     * are non-null, and a non-null oldSms switches the screen to change-number mode.
     */
    String oldSms;
    String accessToken;
    String openId;
    int loginType;
    String passport;
    String password;

    /**
     * Agreement checkbox state. It starts false and is flipped by the checkbox image, and it must
     * be true both to brighten the submit button and to submit.
     */
    private boolean agreed = false;

    /**
     * Change-number launch. Only OLD_SMS is set, so loginType stays 0.
     */
    public static void Start(Context context, String oldSms) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(OLD_SMS, oldSms);
        context.startActivity(intent);
    }

    /**
     * Third-party login launch. Weibo later sends only the access token, while weixin and QQ also
     * send the open id.
     */
    public static void Start(Context context, String accessToken, String openId, int loginType) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        intent.putExtra(LOGIN_TYPE, loginType);
        intent.putExtra(OPEN_ID, openId);
        context.startActivity(intent);
    }

    /**
     * Password login launch for TYPE_LOGIN_MP, carrying the passport and password.
     */
    public static void Start(Context context, int loginType, String passport, String password) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(PASSPORT, passport);
        intent.putExtra(PASSWORD, password);
        intent.putExtra(LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        oldSms = getIntent().getStringExtra(OLD_SMS);
        accessToken = getIntent().getStringExtra(ACCESS_TOKEN);
        openId=getIntent().getStringExtra(OPEN_ID);
        // Defaults to 0 when the extra is absent, which matches no TYPE_ constant.
        loginType = getIntent().getIntExtra(LOGIN_TYPE, 0);
        passport = getIntent().getStringExtra(PASSPORT);
        password = getIntent().getStringExtra(PASSWORD);

        setupViews();
    }
	
    @Override
    protected void onStop() {
        super.onStop();
        
    }

    private void setupViews() {
	    setupProtocolText();
        addBackBtn();
        setTitle("绑定手机号");
        // A null oldSms means a first-time bind, so the hint asks for a number rather than a new
        // one.
        if (oldSms == null) {
            phoneEditText.setHint("请输入手机号");
        } else {
            phoneEditText.setHint("请输入新手机号");
        }
        // Both fields share one watcher, so the submit color is re-evaluated after an edit to
        // either field.
        phoneEditText.addTextChangedListener(textWatcher);
        smsEditText.addTextChangedListener(textWatcher);

        smsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEditText.getText().toString();
                // Only emptiness is checked before the code is requested.
                if (phone.isEmpty()) {
                    showText("手机号码不能为空");
                    return;
                }
                // Disabled before the request so repeated taps cannot send several codes. It is
                // re-enabled only on failure; on success the button is handed to
                // startSmsTimerTask.
                smsTextView.setEnabled(false);
                showLoading();
                networkManager.sendMobileUpdateSms(phone, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideLoading();
                        showText("已发送");
                        smsEditText.requestFocus();
                        startSmsTimerTask(smsTextView);
                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        hideLoading();
                        smsTextView.setEnabled(true);
                        networkManager.showApiError(exception);
                    }
                });
            }
        });

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged as an analytics event on every tap, before any validation, so rejected
                // taps are counted too.
                MobclickAgent.onEvent(getBaseContext(), "login_bind");
                final String phone = phoneEditText.getText().toString().trim();
                String sms = smsEditText.getText().toString().trim();
                // Checks run in the order phone, code, agreement, and the first failure shows a
                // message and stops. The submit color never blocks a tap; only these checks do.
                if (phone.isEmpty()) {
                    showText("请输入手机号!");
                    return;
                }

                if (sms.isEmpty()) {
                    showText("请输入验证码");
                    return;
                }

                if (!agreed) {
                    showText("尚未同意《服务协议》和《隐私政策》");
                    return;
                }

                // Change-number mode. The old code is sent along with the new phone and code, and
                // on success the cached user's mobile field is updated in place rather than the
                // user being replaced.
                if (oldSms != null) {
                    showLoading();

                    networkManager.updateMobile(phone, sms, oldSms, new ResponseCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            hideLoading();
                            showText("修改成功");
                            userManager.getUser().mobile = phone;
                            EventBusHelper.getInstance().post(new Holders.UserChangedHolder());
                            // UserChangedHolder is posted before TabActivity starts, and finish
                            // then removes this screen.
                            TabActivity.start(BindMobileActivity.this);
                            finish();
                        }

                        @Override
                        public void onFailure(BaseException exception) {
                            hideLoading();
                            networkManager.showApiError(exception);
                        }
                    });
                } else {
                    // Login-bind mode. Each branch calls a different login endpoint, but every
                    // success path stores response.user in UserDataStore and navigates the same
                    // way.
                    switch (loginType) {
                        case TYPE_LOGIN_WEIXIN: {
                            showLoading();
                            networkManager.loginByWechat(accessToken, openId, phone, sms, new ResponseCallback<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    hideLoading();
                                    //登录成功
                                    UserDataStore.getInstance(BindMobileActivity.this).setUser(response.user);
                                    EventBusHelper.getInstance().post(new Holders.UserChangedHolder());
                                    TabActivity.start(BindMobileActivity.this);
                                    finish();
                                }

                                @Override
                                public void onFailure(BaseException exception) {
                                    hideLoading();
                                    networkManager.showApiError(exception);
                                }
                            });
                            break;
                        }
                        case TYPE_LOGIN_QQ: {
                            showLoading();
                            networkManager.loginByQq(accessToken, openId, phone, sms, new ResponseCallback<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    hideLoading();
                                    //登录成功
                                    UserDataStore.getInstance(BindMobileActivity.this).setUser(response.user);
                                    EventBusHelper.getInstance().post(new Holders.UserChangedHolder());
                                    TabActivity.start(BindMobileActivity.this);
                                    finish();
                                }

                                @Override
                                public void onFailure(BaseException exception) {
                                    hideLoading();
                                    networkManager.showApiError(exception);
                                }
                            });
                            break;
                        }
                        case TYPE_LOGIN_WEIBO: {
                            showLoading();
                            networkManager.loginByWeibo(accessToken, phone, sms, new ResponseCallback<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    hideLoading();
                                    //登录成功
                                    UserDataStore.getInstance(BindMobileActivity.this).setUser(response.user);
                                    EventBusHelper.getInstance().post(new Holders.UserChangedHolder());
                                    TabActivity.start(BindMobileActivity.this);
                                    finish();
                                }

                                @Override
                                public void onFailure(BaseException exception) {
                                    hideLoading();
                                    networkManager.showApiError(exception);
                                }
                            });
                            break;
                        }
                        case TYPE_LOGIN_MP: {
                            showLoading();
                            networkManager.loginByPassword(passport, password, phone, sms, new ResponseCallback<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    hideLoading();
                                    //登录成功
                                    UserDataStore.getInstance(BindMobileActivity.this).setUser(response.user);
                                    EventBusHelper.getInstance().post(new Holders.UserChangedHolder());
                                    TabActivity.start(BindMobileActivity.this);
                                    finish();
                                }

                                @Override
                                public void onFailure(BaseException exception) {
                                    hideLoading();
                                    networkManager.showApiError(exception);
                                }
                            });
                            break;
                        }
                        // A loginType of 0 or any unknown value passes validation and then does
                        // nothing: no loading indicator and no message are shown.
                        default:
                            break;
                    }
                }
            }
        });
	    
	    // Toggling also updates the image's selected state and recolors submit, because the text
	    // watcher fires only on text edits.
	    bindPhoneImgBtn.setOnClickListener(v->{
		    agreed = !agreed;
		    bindPhoneImgBtn.setSelected(agreed);
			updateSubmitColor();
	    });
    }

    /**
     * Span offsets index the 25-character sentence. The range 8 to 14 covers the first bracketed
     * title (characters 8 through 13), and 15 to 25 covers the second (characters 15 through 24).
     * The connecting character at 14 stays plain. If the text changes, these offsets must be
     * recounted.
     */
    private void setupProtocolText() {
	    SpannableString spannableString = new SpannableString("我已经阅读并同意《服务协议》和《星河问答隐私政策》");
	    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)),8,14,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Each title gets a color span and a clickable span over the same range. updateDrawState
		// removes the default underline.
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				SpecialH5Activity.start(BindMobileActivity.this, "https://cdn.example/mplive/shtml/user_agreement.html", "服务协议");
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setUnderlineText(false);
			}
		},8,14,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

	    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.R1)),15,25,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    spannableString.setSpan(new ClickableSpan() {
		    @Override
		    public void onClick(@NonNull View widget) {
			    SpecialH5Activity.start(BindMobileActivity.this, "https://portal.example/privacy", "星河问答隐私政策");
		    }

		    @Override
		    public void updateDrawState(@NonNull TextPaint ds) {
			    ds.setUnderlineText(false);
		    }
	    },15,25,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	    // LinkMovementMethod is what lets taps reach the ClickableSpan onClick methods; without it
	    // the spans would only color the text.
	    bindPhoneTextProtocol.setMovementMethod(LinkMovementMethod.getInstance ());
	    bindPhoneTextProtocol.setText(spannableString);
	    // A transparent highlight hides the background that is otherwise drawn while a span is
	    // pressed.
	    bindPhoneTextProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }
    
    /**
     * Only onTextChanged does anything; the other two callbacks are required by the interface.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateSubmitColor();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void updateSubmitColor() {
        // Submit gets the solid color only when both fields are non-empty and the agreement is
        // checked. For example, with the phone and code filled in but agreed false, it gets the
        // translucent color.
        if (phoneEditText.getText().length() > 0 && smsEditText.getText().length() > 0&&agreed) {
            submitTextView.setTextColor(getResources().getColor(R.color.W1));
        } else {
            submitTextView.setTextColor(getResources().getColor(R.color.TRANSP_W1));
        }
    }
}

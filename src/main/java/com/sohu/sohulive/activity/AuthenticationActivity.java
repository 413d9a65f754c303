/*
 * Runs a streamer's real-name certification. The user enters a phone number, name, ID number and
 * SMS code. The send button asks the server for a code, and a shared text watcher enables submit
 * only when all four fields have text. Submit calls initCert, whose bizNo and merchantId start the
 * shared CertVerifier. When the verifier reports a pass through onFinish, updateCertification
 * confirms it with the server, stores the returned user and broadcasts the update. It then opens
 * publish settings with a type taken from the launch extra and closes.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.certification.CertVerifier;
import com.certification.CertVerifyListener;
import com.live.common.bean.BaseResponse;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingActivity;
import com.sohu.sohulive.activity.publish.publishsetting.PublishType;
import com.sohu.sohulive.activity.publish.publishsetting.WrappedPublishSetting;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.CertInitResponse;
import com.sohu.sohulive.response.CertUpdateReponse;
import com.sohu.sohulive.response.ProtocolUrlResponse;

public class AuthenticationActivity extends BaseActivity implements CertVerifyListener {
    /**
     * The TYPE_ constants are the values callers pass to Start(Context, byte); updateCertification
     * maps them to the PublishType that is opened after a successful certification.
     */
    public static final byte TYPE_PRIDICT = 0;
    public static final byte TYPE_LIVE = 1;
    public static final byte TYPE_VIDEO = 2;
    /**
     * Status value sent with bizNo to updateCert once the verifier reports a pass.
     */
    public static final byte CERT_SUCCESS = 1;

    /**
     * Extra key written by Start(Context, byte) and read by loadCertType.
     */
    public static final String INTENT_TYPE = "INTENT_TYPE";


    /**
     * Launches without a type extra, so certType becomes -1 and a successful certification falls
     * through to the PREVIEW publish type.
     */
    public static void Start(Context context) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        context.startActivity(intent);
    }

    /**
     * The byte is stored as a byte extra, which loadCertType reads back with getByteExtra.
     */
    public static void Start(Context context, byte certType) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(INTENT_TYPE, certType);
        context.startActivity(intent);
    }


    @BindView(R.id.identification_phone)
    EditText phoneEditText;

    @BindView(R.id.identification_name)
    EditText nameEditText;

    @BindView(R.id.identification_idcard)
    EditText idCardEditText;

    @BindView(R.id.identification_smscode)
    EditText smsCodeEditText;

    @BindView(R.id.identification_smscode_send)
    TextView sendSmsCodeBtn;

    @BindView(R.id.identification_submit)
    Button submitBtn;

    @BindView(R.id.identification_protocol)
    TextView protocolTextView;

    /**
     * Boxed copy of the launch extra; it is unboxed to a byte when the success callback picks the
     * publish type.
     */
    private Byte certType;
    /**
     * Certification id returned by initCert; it is sent back in updateCert so the server can match
     * the result to the request.
     */
    private String bizNo;

    private CertVerifier certVerifier;

    /**
     * One watcher instance is shared by all four inputs, so an edit in any field re-evaluates the
     * submit button against all of them.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        // Binding must happen before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        initViews();
        loadCertType();
        // The listener is registered on the shared verifier here and again before each
        // certification starts, and onFinish receives the certification result.
        certVerifier = CertVerifier.getInstance();
        certVerifier.setListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity as the verifier's listener before destruction; the submit flow
        // registers it again before each new certification.
        certVerifier.setListener((CertVerifyListener) null);
        super.onDestroy();
    }

    @Override
    public void onFinish(final boolean isFinished, boolean isPassed, int error) {
        certVerifier.setListener((CertVerifyListener) null);
        if (!isFinished && isPassed) {
            updateCertification();
        }
        Log.w("ceshi", "onFinish+++ isPassed = " + isPassed + ", error = " + error);
    }

    private void updateCertification() {
        // Confirms the pass for bizNo. On success it stores the user from the response, posts
        // UserUpdateEvent, picks the publish type from certType (0 → PREVIEW, 1 → LIVE, 2 → VIDEO,
        // anything else such as -1 → PREVIEW), opens PublishSettingActivity and finishes. On
        // failure the error goes to the shared handler and the activity stays open.
        networkManager.updateCert(bizNo, CERT_SUCCESS, new ResponseCallback<CertUpdateReponse>() {

            @Override
            public void onSuccess(CertUpdateReponse response) {
                Log.d("CERTSUCCESS", "suc:" + response);
                UserDataStore.getInstance(AuthenticationActivity.this).setUser(response.getUser());
                EventBusHelper.getInstance().post(new Holders.UserUpdateEvent());
                WrappedPublishSetting setting = new WrappedPublishSetting();
                // Unboxes the Byte once so the comparisons below work on a primitive.
                byte certTypeEnd = certType;
                if (certTypeEnd == TYPE_PRIDICT) {
                    setting.setPublishType(PublishType.PREVIEW);
                } else if (certTypeEnd == TYPE_LIVE) {
                    setting.setPublishType(PublishType.LIVE);
                } else if (certTypeEnd == TYPE_VIDEO) {
                    setting.setPublishType(PublishType.VIDEO);
                } else {
                    setting.setPublishType(PublishType.PREVIEW);
                }
                // Publish settings are started before finish() so the user lands there rather than
                // on the previous screen.
                PublishSettingActivity.start(AuthenticationActivity.this, setting);
                AuthenticationActivity.this.showText("认证成功");
                AuthenticationActivity.this.finish();
            }

            @Override
            public void onFailure(BaseException error) {
                Log.d("CERTSUCCESS", "fail:" + error.message);
                networkManager.handleError(error);
            }
        });
    }

    private void initViews() {
        addBackBtn();
        setTitle("主播实名认证");
        phoneEditText.addTextChangedListener(textWatcher);
        nameEditText.addTextChangedListener(textWatcher);
        idCardEditText.addTextChangedListener(textWatcher);
        smsCodeEditText.addTextChangedListener(textWatcher);

        // An empty phone is rejected with no network call. The button is disabled while the
        // request runs so the code is not requested twice. On success it is handed to
        // startSmsTimerTask; on failure it is re-enabled so the user can retry.
        sendSmsCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = phoneEditText.getText().toString();
                if (phoneNumber.isEmpty()) {
                    showText("请输入手机号");
                    return;
                }
                sendSmsCodeBtn.setEnabled(false);
                showLoading();
                networkManager.sendCertSms(phoneNumber,
                        new ResponseCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                AuthenticationActivity.this.hideLoading();
                                startSmsTimerTask(sendSmsCodeBtn);
                            }

                            @Override
                            public void onFailure(BaseException error) {
                                hideLoading();
                                sendSmsCodeBtn.setEnabled(true);
                                networkManager.handleError(error);
                            }
                        });

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEditText.getText().toString();
                // Validation uses isValidPhone; the other fields are read as strings and sent as
                // typed.
                if (!isValidPhone(phone)) {
                    showText("请填写正确手机号");
                    return;
                }
                String name = nameEditText.getText().toString();
                if (name == null) {
                    showText("姓名不能为空");
                    return;
                }
                String id_number = idCardEditText.getText().toString();
                if (id_number == null) {
                    showText("身份证号不能为空");
                    return;
                }
                String sms_code = smsCodeEditText.getText().toString();
                if (sms_code == null) {
                    showText("验证码不能为空");
                    return;
                }
                showLoading();
                // Success hides loading and registers this activity as listener again before
                // starting the verifier. This is needed because onFinish clears the listener, so a
                // second attempt in the same activity would otherwise get no result.
                networkManager.initCert(phone, name, id_number, sms_code, new ResponseCallback<CertInitResponse>() {
                    @Override
                    public void onSuccess(CertInitResponse response) {
                        AuthenticationActivity.this.hideLoading();
                        certVerifier.setListener(AuthenticationActivity.this);
                        certVerifier.startCertification(
                                AuthenticationActivity.this,
                                response.bizNo,
                                response.merchantId,
                                null);
                        // bizNo is saved here and read later by updateCertification when onFinish
                        // reports a pass.
                        bizNo = response.bizNo;
                        Log.d("CERTSUCCESS", "bizNo:" + response.bizNo);
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        hideLoading();
                        networkManager.handleError(error);
                    }
                });
            }
        });
        // Submit starts disabled; only the text watcher enables it, once all four fields have
        // text.
        submitBtn.setEnabled(false);

        protocolTextView.setText(R.string.cert_tips);
        // Fetches the protocol list and opens the URL of its first entry in ProtocolActivity.
        protocolTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                networkManager.getProtocolUrl(new ResponseCallback<ProtocolUrlResponse>() {
                    @Override
                    public void onSuccess(ProtocolUrlResponse response) {
                        hideLoading();
                        ProtocolActivity.start(AuthenticationActivity.this, response.getList().get(0).getUrl());
                    }

                    @Override
                    public void onFailure(BaseException error) {
                        hideLoading();
                        networkManager.handleError(error);
                    }
                });
            }
        });
    }

    private void loadCertType() {
        // Yields -1 when the activity was launched without a type extra.
        certType = getIntent().getByteExtra(INTENT_TYPE, (byte) -1);
    }

    /**
     * Enabled only when every field has at least one character. For example, with phone, name and
     * ID filled but an empty SMS code, the button is disabled and drawn in TRANSP_W1. Text color
     * and enabled state always change together.
     */
    private void updateSubmitButtonState() {
        if (phoneEditText.getText().length() > 0
                && nameEditText.getText().length() > 0
                && idCardEditText.getText().length() > 0
                && smsCodeEditText.getText().length() > 0) {
            submitBtn.setTextColor(getResources().getColor(R.color.W1));
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setTextColor(getResources().getColor(R.color.TRANSP_W1));
            submitBtn.setEnabled(false);
        }
    }

    /**
     * Uses the Android Patterns.PHONE regex, which accepts general phone-number shapes (digits
     * with spaces, dashes, dots, parentheses or a leading plus) and rejects an empty string.
     */
    private boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}

/*
 * Runs a withdrawal form in which the user enters card number, account name, ID number, coin
 * amount and an SMS code, then submits them. One text watcher on all five inputs re-evaluates
 * whether submit is allowed and refreshes the displayed value, computed as RATE times the coin
 * count. The SMS button requests a code and then runs a Timer countdown whose ticks are posted to
 * the UI thread; this countdown shares sendStartTime and countdownTimer with onDestroy. Submitting
 * saves the bank details locally, sends the withdrawal, then refreshes the user before closing.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BankInfo;
import com.live.common.bean.BaseResponse;
import com.live.common.bus.EventBus;
import com.live.common.events.Events;
import com.sohu.sohulive.R;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.LoginResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class WithDrawActivity extends BaseActivity {
    /**
     * Value per coin; for 250 coins the tip string is formatted with 25.0 (0.1 × 250).
     */
    public final static double RATE = 0.1;
    @BindView(R.id.withdraw_accountnumber)
    EditText cardNumberEditText;
    @BindView(R.id.withdraw_acountname)
    EditText nameEditText;
    @BindView(R.id.withdraw_idnumber)
    EditText idCardEditText;
    @BindView(R.id.withdraw_last)
    TextView lastWithDraw;
    @BindView(R.id.withdraw_count)
    EditText withDrawNumberEditText;
    @BindView(R.id.withdraw_all)
    TextView withDrawAllTextView;
    @BindView(R.id.withdraw_value)
    TextView valueTextView;
    @BindView(R.id.withdraw_smscode)
    EditText smsEditText;
    @BindView(R.id.withdraw_smsbtn)
    TextView smsBtn;
    @BindView(R.id.withdraw_submit)
    TextView submit;

    public static void Start(Context context) {
        Intent starter = new Intent(context, WithDrawActivity.class);
        context.startActivity(starter);
    }

    /**
     * Shared by the five input fields; any edit re-runs updateSubmitState, which also recomputes
     * the value text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Must follow setContentView so the bound ids exist; setupViews relies on these fields
        // being set.
        ButterKnife.bind(this);
        setupViews();
        // Runs once before any typing, so submit starts disabled and the value text shows the full
        // drawable balance.
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops future ticks. A tick already posted to smsBtn sees that countdownTimer
        // no longer equals its timer and returns without touching the views.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    private void setupViews() {
        setTitle("填写银行卡信息");
        addBackBtn();
        cardNumberEditText.addTextChangedListener(textWatcher);
        nameEditText.addTextChangedListener(textWatcher);
        idCardEditText.addTextChangedListener(textWatcher);
        withDrawNumberEditText.addTextChangedListener(textWatcher);
        smsEditText.addTextChangedListener(textWatcher);
        withDrawNumberEditText.setHint("可提现金币" + userManager.getUser().drawableBalance.intValue());
        lastWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refills the form from the details saved by the last submit; any field stored as
                // null keeps what is already typed. Each setText fires the text watcher.
                BankInfo bankInfo = userManager.getBankInfo();
                if (bankInfo == null) {
                    showText("暂无信息");
                } else {
                    if (bankInfo.name != null) {
                        nameEditText.setText(bankInfo.name);
                    }
                    if (bankInfo.bankNumber != null) {
                        cardNumberEditText.setText(bankInfo.bankNumber);
                    }
                    if (bankInfo.idNumber != null) {
                        idCardEditText.setText(bankInfo.idNumber);
                    }
                }

            }
        });
        withDrawAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the whole drawable balance into the amount field. setText already triggers
                // the watcher, and the value text is then set again directly; for example, 120
                // coins gives 12.0.
                long balance = userManager.getUser().drawableBalance.intValue();
                withDrawNumberEditText.setText(balance + "");
                String text = getString(R.string.carry_tip, RATE * balance);
                valueTextView.setText(text);
            }
        });
        smsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so repeated taps cannot fire several SMS requests; onError
                // re-enables it, while on success the countdown keeps it disabled.
                smsBtn.setEnabled(false);
                networkManager.requestSmsCode(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Ticks every second until the code may be requested again
                        final Timer timer = new Timer();
                        countdownTimer = timer;
                        // The Timer ticks on its own thread. Each tick is posted to smsBtn's UI
                        // thread, where the first one stamps sendStartTime and all view changes
                        // are made.
                        timer.schedule(new TimerTask() {


                            @Override
                            public void run() {
                                smsBtn.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (countdownTimer != timer) {
                                            return;
                                        }
                                        // -1 means no countdown is running. The first tick, fired
                                        // at once by the zero delay, records the start so later
                                        // ticks measure from it.
                                        if (sendStartTime == -1) {
                                            sendStartTime = System.currentTimeMillis();
                                        }
                                        long current = System.currentTimeMillis();
                                        // Whole seconds elapsed, rounded down: at 12.4 s count is
                                        // 12 and the button shows 18. Measuring from the stamp
                                        // rather than counting ticks keeps the figure right even
                                        // when ticks arrive late.
                                        long count = (current - sendStartTime) / 1000;
                                        if (count < countdownSeconds) {

                                            smsBtn.setText(countdownSeconds - count + "秒后重发");
                                            smsBtn.setEnabled(false);
                                        }

                                        // At 30 s or more the timer stops and the shared state
                                        // returns to idle, so the next successful request starts a
                                        // fresh countdown.
                                        if (count >= countdownSeconds) {
                                            timer.cancel();
                                            countdownTimer = null;
                                            sendStartTime = -1;
                                            smsBtn.setEnabled(true);
                                            smsBtn.setText("重新获取");
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onError(BaseException e, Throwable t) {
                        smsBtn.setEnabled(true);
                        networkManager.handleError(e, t);
                    }
                });
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getBaseContext(), "me_income_withdraw_confirm");
                showLoading(null);
                String name = nameEditText.getText().toString();
                String bankNumber = cardNumberEditText.getText().toString();
                String id = idCardEditText.getText().toString();
                String coin = withDrawNumberEditText.getText().toString();
                String sms = smsEditText.getText().toString();
                final BankInfo bankInfo = new BankInfo();
                bankInfo.idNumber = id;
                bankInfo.bankNumber = bankNumber;
                bankInfo.name = name;
                // Saved before the request is sent, so the last-details button can refill these
                // values whether or not the withdrawal succeeds.
                userManager.saveBankInfo(bankInfo);
                networkManager.withdraw(bankInfo.bankNumber, name, id, coin, sms, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideLoading();
                        showText("申请成功");
                        // Reloads the user after a successful withdrawal; the screen closes
                        // whether this refresh succeeds or fails.
                        networkManager.fetchUserInfo(new ResponseCallback<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                hideLoading();
                                // Only a returned user is stored and announced with a
                                // LoginSuccessEvent on the shared bus.
                                if (response.user != null) {
                                    userManager.setUser(response.user);
                                    EventBus.getInstance().post(new Events.LoginSuccessEvent());
                                }
                                WithDrawActivity.this.finish();
                            }

                            @Override
                            public void onError(BaseException e, Throwable t) {
                                hideLoading();
                                networkManager.handleError(e, t);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onError(BaseException e, Throwable t) {
                        // On a failed withdrawal the activity stays open with the form intact, so
                        // the user can correct it and resend.
                        hideLoading();
                        networkManager.handleError(e, t);
                    }
                });
            }
        });
    }

    private void updateSubmitState() {
        // Only checks that all five fields are non-empty; their contents are not validated here.
        if (cardNumberEditText.getText().length() > 0 && nameEditText.getText().length() > 0 &&
                idCardEditText.getText().length() > 0 && withDrawNumberEditText.getText().length() > 0 && smsEditText.getText().length() > 0) {
            submit.setSelected(true);
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
            submit.setSelected(false);
        }
        // Called here so every keystroke keeps the value text in step with the amount field.
        updateValueText();
    }


    /**
     * Start time in ms of the running countdown, or -1 when idle; it is read and written only
     * inside ticks posted to smsBtn.
     */
    long sendStartTime = -1;
    int countdownSeconds = 30;
    /**
     * The active countdown, or null; each tick compares it with its own timer so that ticks from a
     * cancelled timer are ignored.
     */
    Timer countdownTimer;


    private void updateValueText() {
        // Trimmed so an all-space entry counts as empty.
        String coinstr = withDrawNumberEditText.getText().toString().trim();
        if (coinstr.equals("")) {
            // With no amount typed, the tip shows the value of the full drawable balance; for
            // example, 300 coins gives 30.0.
            String text = getString(R.string.carry_tip, RATE * userManager.getUser().drawableBalance.longValue());
            valueTextView.setText(text);
        } else {
            try {
                // Non-digit input or a number beyond the long range throws; the exception is only
                // logged, and the previous value text stays.
                long coin = Long.parseLong(coinstr);
                String text = getString(R.string.carry_tip, RATE * coin);
                valueTextView.setText(text);
            } catch (NumberFormatException n) {
                n.printStackTrace();
            }
        }
    }
}

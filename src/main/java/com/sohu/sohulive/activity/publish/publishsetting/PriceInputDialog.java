/*
 * Shows a price entry dialog that echoes the typed whole number, divided by ten, into a second
 * label and reports the entered value to an OnConfirmListener when the keyboard's Done action
 * fires. The constructor inflates the layout, then initViews wires the views and their listeners,
 * and only then is the editor action listener attached. Tapping the outer area or the input
 * container hides the keyboard and dismisses the dialog. A layout listener also dismisses it once
 * the soft keyboard goes away. keyboardHeight is the state shared between that layout listener and
 * dismiss, which resets it.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;

import java.math.BigDecimal;

public class PriceInputDialog extends Dialog {
    private Context context;
    private InputMethodManager inputMethodManager;
    private EditText priceInput;
    private TextView rmbText;
    /**
     * Must be set through setOnConfirmListener before the user confirms, since the Done handler
     * calls it without a null check.
     */
    private OnConfirmListener confirmListener;
    public PriceInputDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.dialog_price_input);
        initViews();
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, or an action id equal to KEYCODE_ENTER, confirms only when the field is
                // non-empty. Send dismisses but returns false so the default handling still runs,
                // and other actions are left unhandled.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case KeyEvent.KEYCODE_ENTER: {
                        if (priceInput.getText().length() > 0) {
                            //先显示再隐藏软键盘
                            inputMethodManager.showSoftInput(priceInput, InputMethodManager.SHOW_FORCED);
                            inputMethodManager.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);

                            // Integer.valueOf expects the trimmed text to be an int in range, and
                            // the dialog closes only after the listener returns.
                            confirmListener.onConfirm(Integer.valueOf(priceInput.getText().toString().trim()));
                            dismiss();
                        } else {
                            ToastHelper.showToast(context, "");
                        }
                        // Returning true consumes the action on both paths, so TextView's default
                        // Done handling is skipped.
                        return true;
                    }
                    case EditorInfo.IME_ACTION_SEND: {
                        dismiss();
                        return false;
                    }
                    default:
                        return false;
                }
            }
        });
    }

    private void initViews() {
        priceInput = (EditText) findViewById(R.id.price_input_et);
        rmbText = (TextView) findViewById(R.id.price_rmb_tv);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field shows 0 instead of being parsed.
                if (TextUtils.isEmpty(s)) {
                    rmbText.setText("0");
                } else {
                    // Parses the text as a long, so it expects digits only, and Long.valueOf
                    // throws otherwise.
                    BigDecimal bigDecimal = new BigDecimal(Long.valueOf(s.toString().trim()));
                    BigDecimal scale = bigDecimal.divide(new BigDecimal(10)).setScale(1);
                    // Dividing a whole number by ten is exact with at most one decimal digit, so
                    // setScale(1) never needs a rounding mode: 25 becomes 2.5 and 20 becomes 2.0.
                    rmbText.setText(bigDecimal.divide(new BigDecimal(10)).setScale(1).toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.outside_view_rl);
        // A tap on the outer area hides the keyboard first and then dismisses.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);

                if (v.getId() != R.id.input_container_ll) {
                    dismiss();
                }
            }
        });
        LinearLayout priceContainer = (LinearLayout) findViewById(R.id.input_container_ll);
        priceContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect rect = new Rect();
                //获取活动主窗口中可见显示部分
                PriceInputDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                //获取主窗口高度
                int mainWindowHeight = PriceInputDialog.this.getWindow().getDecorView().getRootView().getHeight();
                // diff is the height hidden below the visible frame, which is positive while the
                // soft keyboard covers the window. For example, a root height of 1920 and a
                // visible bottom of 1120 give 800.
                int diff = mainWindowHeight - rect.bottom;
                // 软键盘收起时关闭对话框
                if (diff <= 0 && keyboardHeight > 0) {
                    dismiss();
                }

                // Stored after the check so the next layout compares against this one. If 800 was
                // stored and the keyboard then closes, diff is 0 and the dialog dismisses, while a
                // first layout with no keyboard leaves 0 and does nothing.
                keyboardHeight = diff;
            }

        });

        priceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputMethodManager.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);

                dismiss();
            }
        });

    }

    /**
     * Last diff seen by the layout listener. It must be positive before a later non-positive diff
     * can trigger a dismiss.
     */
    private int keyboardHeight = 0;

    @Override
    public void dismiss() {
        // Cleared so that a dialog shown again does not dismiss on its first layout because of a
        // stale keyboard height.
        keyboardHeight = 0;
        super.dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        /**
         * Receives the whole number as typed, not the divided-by-ten value shown in the label.
         */
        void onConfirm(int price);
    }
}

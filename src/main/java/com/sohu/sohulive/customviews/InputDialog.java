/*
 * Shows a full-width input pinned to the bottom of the screen. Views and handlers are set up in
 * onCreate. The send button and the keyboard's send action both go through send(), which reports,
 * clears the field and dismisses.
 */
package com.sohu.sohulive.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.sohulive.R;

/**
 * The live room's chat input at the bottom of the screen. Send hands the text and the danmaku
 * switch's state to the listener, which checks and sends it; the switch reports each change.
 */
public class InputDialog extends Dialog {

    public interface InputListener {
        void onDanmuSwitch(boolean isSet);

        void onTextSend(String text, boolean isDanmuOpen);
    }

    /**
     * May stay null; every call on it is guarded.
     */
    private InputListener listener;
    private EditText messageText;
    private CheckBox danmuSwitch;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnInputListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        // Width and bottom gravity are applied only when the dialog has a window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        messageText = (EditText) findViewById(R.id.input_message_et);
        danmuSwitch = (CheckBox) findViewById(R.id.input_danmu_switch);
        // Fires on each change, also ones made with setChecked; send reads the box's state again
        // itself.
        danmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onDanmuSwitch(isChecked);
                }
            }
        });
        findViewById(R.id.input_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        messageText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                // Only the keyboard's send action sends.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                // False leaves every other editor action to the default handling.
                return false;
            }
        });
    }

    private void send() {
        if (listener != null) {
            // The text is read before the field is cleared and passed as typed, even when empty.
            listener.onTextSend(messageText.getText().toString(), danmuSwitch.isChecked());
        }
        // The field is cleared and the dialog closed even when no listener is set.
        messageText.setText("");
        dismiss();
    }
}

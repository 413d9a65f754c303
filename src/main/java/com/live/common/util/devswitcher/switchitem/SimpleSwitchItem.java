/*
 * A tappable row whose switch only mirrors the callback. A tap asks the callback to flip its
 * value, and the row then reads isChecked again to set the switch.
 */
package com.live.common.util.devswitcher.switchitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.common.R;

public class SimpleSwitchItem extends LinearLayout {

    public interface SwitchCallback {
        boolean isChecked();

        void onSwitchChanged(boolean on);
    }

    private View rootView;
    private SwitchButton switchButton;
    private Context context;
    private TextView titleTv;
    private SwitchCallback listener;

    public SimpleSwitchItem(Context context, String title, SwitchCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        init();
        setup(title);
    }


    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_simple_switcher, this, true);
        switchButton = (SwitchButton) rootView.findViewById(R.id.switch_btn);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
    }

    private void setup(String title) {
        setTitle(title);
        // The first sync uses setCheckedImmediatelyNoEvent, so the switch starts in place without
        // raising a change event.
        syncSwitch(true);
        bindClick();
    }

    private void setTitle(String title) {
        titleTv.setText(title);
    }

    private void syncSwitch(boolean immediately) {
        if (!immediately) {
            switchButton.setChecked(listener.isChecked());
        } else {
            switchButton.setCheckedImmediatelyNoEvent(listener.isChecked());
        }
    }

    private void bindClick() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is derived from the callback's isChecked, not from the switch. If
                // the callback does not store it, syncSwitch reads the old value back, so true
                // stays true.
                listener.onSwitchChanged(!listener.isChecked());
                syncSwitch(false);
            }
        });
    }

}

/*
 * TextWatcher that, on each text change, asks TextLimitUtil to update the hint and tip views for
 * the EditText. It measures by character length when inverse is set and by bytes otherwise.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.sohulive.util2.TextLimitUtil;

public class TextLimitWatcher implements TextWatcher {

    private EditText editText;
    private TextView hintView;
    private TextView tipView;
    private int limit;
    /**
     * Value from the constructor that is handed to TextLimitUtil. The count parameter of
     * onTextChanged shadows it there, hence this.count.
     */
    private int count;
    private Context context;
    private boolean inverse;
    /**
     * This constructor leaves inverse false, count 0 and tipView null, so it always takes the byte
     * path with no tip view.
     */
    public TextLimitWatcher(Context context, EditText editText, TextView hintView, int limit) {
        this.editText = editText;
        this.hintView = hintView;
        this.limit = limit;
        this.context = context;
    }

    public TextLimitWatcher(Context context, boolean inverse, EditText editText, TextView hintView, int limit, int count,TextView tipView) {
        this.editText = editText;
        this.hintView = hintView;
        this.inverse = inverse;
        this.tipView = tipView;
        this.limit = limit;
        this.context = context;
        this.count = count;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(inverse) {
            TextLimitUtil.updateLimitColorsByLength(context, editText, hintView, limit, this.count,tipView);
        } else {
            TextLimitUtil.updateLimitColorsByBytes(context, editText, hintView, limit, this.count,tipView);
        }
    }

    @Override public void afterTextChanged(Editable s) { }
}

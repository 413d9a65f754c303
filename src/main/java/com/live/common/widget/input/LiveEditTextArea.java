/*
 * A FrameLayout that inflates a scroll view holding an EditText, a counter and a maximum label,
 * then applies XML settings. These are a length limit (500 by default), a hint, an indicator text
 * size and a scroll-target id for InputScrollView. The counter shows the current length next to
 * "/max" and is refreshed by a watcher on every change. After layout, the EditText's minimum
 * height follows the scroll view's height. Text access and watchers are forwarded to the inner
 * EditText.
 */
package com.live.common.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.common.R;

/**
 * 输入区组件
 * 1. app:maxLength => 最多字数
 * 1. app:textHint => 文本提示
 * 1. app:indicatorTextSize => 指示器大小
 */
public class LiveEditTextArea extends FrameLayout implements CombinedViewIdProvider {

    private NestedScrollView contentScrollView;
    private EditText contentEditText;
    private TextView countTextView;
    private TextView maxLengthTextView;
    private int maxLength = 500;
    private String hintText = "设置提示文本";
    private int indicatorTextSize = 0;

    public LiveEditTextArea(@NonNull Context context) {
        super(context);

        setup(context, null);
    }

    public LiveEditTextArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setup(context, attrs);
    }

    public LiveEditTextArea(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup(context, attrs);
    }

    public Editable getText() {
        // Returns the EditText's live Editable, so edits to it change the field directly.
        return contentEditText.getText();
    }

    public void setText(String text) {
        contentEditText.setText(text);
    }

    public void addTextWatcher(TextWatcher w) {
        contentEditText.addTextChangedListener(w);
    }

    public void removeTextWatcher(TextWatcher w) {
        contentEditText.removeTextChangedListener(w);
    }

    public EditText getContentEt() {
        return contentEditText;
    }

    private void setup(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The order matters: the middle step fills fields that the last step applies to the views
        // the first step finds.
        inflateViews(context);
        readAttributes(context, attrs);
        setupLimitAndCounter(context);
    }

    private void inflateViews(Context context) {
        // attachToRoot true adds the inflated children to this FrameLayout, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_live_input_area, this, true);

        contentScrollView = findViewById(R.id.content_input_area);
        contentEditText = findViewById(R.id.content_et);
        countTextView = findViewById(R.id.input_count_tv);
        maxLengthTextView = findViewById(R.id.input_max_length_tv);
    }

    private int scrollToViewId;

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LiveEditTextArea);
        // Holds -1 when absent, which InputScrollView treats as no separate target.
        scrollToViewId = a.getResourceId(R.styleable.LiveEditTextArea_scrollToWhenKeyboard, -1);
        maxLength = a.getInteger(R.styleable.LiveEditTextArea_maxLength, 500);
        hintText = a.getString(R.styleable.LiveEditTextArea_textHint);
        // Without a textHint, the hint lists the supported attributes instead.
        if (TextUtils.isEmpty(hintText)) {
            hintText = "app:textHint=>文本提示\n" +
                    "app:maxLength＝>最多字数\n" +
                    "app:indicatorTextSize=>指示器大小";
        }
        // The value is already in pixels; 0 leaves the sizes from the layout.
        indicatorTextSize = a.getDimensionPixelSize(R.styleable.LiveEditTextArea_indicatorTextSize, 0);
        a.recycle();
    }

    private void setupLimitAndCounter(Context context) {
        // A maxLength of 0 or below adds no LengthFilter and leaves the maximum label empty.
        if (maxLength > 0) {
            InputFilter[] superFilters = contentEditText.getFilters();
            InputFilter[] filtersList = new InputFilter[superFilters.length + 1];
            for (int i = 0; i < superFilters.length; i++) {
                filtersList[i] = superFilters[i];
            }

            // LengthFilter trims insertions to fit: with a limit of 500 and 498 characters
            // present, pasting five keeps two.
            filtersList[superFilters.length] = new InputFilter.LengthFilter(maxLength);
            contentEditText.setFilters(filtersList);
        }
        contentEditText.setHint(hintText);

        countTextView.setText("0");

        if (indicatorTextSize != 0) {
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already converted the value to
            // pixels.
            countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize);
            maxLengthTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorTextSize);
        }
        if (maxLength > 0) {
            // With the counter beside it, this reads, for example, "12/500".
            maxLengthTextView.setText("/" + maxLength);
        } else {
            maxLengthTextView.setText("");
        }

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countTextView.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only when the bounds change; setMinHeight requests another layout, which runs with
        // changed false, so this does not loop.
        if (changed) {
            final int height = contentScrollView.getMeasuredHeight();
            contentEditText.setMinHeight(height);
        }
    }

    @Override
    public int getCombinedViewId() {
        // Same contract as LiveEditText: InputScrollView looks the id up inside itself.
        return scrollToViewId;
    }
}

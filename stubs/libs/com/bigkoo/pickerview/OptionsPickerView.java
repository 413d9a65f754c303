// Stand-in for Android-PickerView 3.x's OptionsPickerView (com.bigkoo.pickerview): up to three option wheels over the activity; returnData() reports the chosen indexes.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.sohu.sohulive.R;

import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final NumberPicker[] wheels = new NumberPicker[3];

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        View content = LayoutInflater.from(context).inflate(builder.layoutRes, rootView, false);
        content.setClickable(true);
        // The wheels go into the layout's @id/optionspicker.
        ViewGroup wheelParent = (ViewGroup) content.findViewById(R.id.optionspicker);
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // Text size and centre colour reach the wheels only from API 29, where NumberPicker
            // gained setTextSize and setTextColor. On older levels this stub shows the framework's
            // default text, unlike the library's own wheel, which applies both settings at every
            // level.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                        context.getResources().getDisplayMetrics()));
                wheel.setTextColor(builder.textColorCenter);
            }
            wheelParent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(content, params);
        if (builder.customListener != null) {
            builder.customListener.customLayout(content);
        }
    }

    /** Three independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List options1Items, List options2Items, List options3Items) {
        List[] items = {options1Items, options2Items, options3Items};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = wheels[i];
            if (items[i] == null || items[i].isEmpty()) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] labels = new String[items[i].size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = String.valueOf(items[i].get(j));
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.min(Math.max(builder.selectOptions[i], 0), labels.length - 1));
            wheel.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (rootView.getParent() == null) {
            // The overlay appears at once, and dismiss() removes it at once. The library's picker
            // slides in and out with an animation.
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (rootView.getParent() != null) {
            decorView.removeView(rootView);
        }
    }

    /** Hands the wheels' current positions to the select listener. */
    public void returnData() {
        if (builder.optionsSelectListener != null) {
            builder.optionsSelectListener.onOptionsSelect(
                    wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
        }
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int textSizeContent = 18;
        private int textColorCenter = 0xFF2A2A2A;
        private final int[] selectOptions = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        /** Wheel row spacing: the framework wheel has a fixed one. */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        public Builder setContentTextSize(int textSizeContent) {
            this.textSizeContent = textSizeContent;
            return this;
        }

        /** Divider colour: the framework wheel draws its own divider. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** Colour of the rows off centre: the framework wheel uses one text colour for all rows. */
        public Builder setTextColorOut(int textColorOut) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selectOptions[0] = option1;
            selectOptions[1] = option2;
            selectOptions[2] = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}

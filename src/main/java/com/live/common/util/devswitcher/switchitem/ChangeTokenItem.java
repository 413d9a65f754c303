/*
 * A row with a text field and a tappable title. Tapping the title passes the field's trimmed text
 * to the subclass's onSubmit.
 */
package com.live.common.util.devswitcher.switchitem;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.text.LocalizedText;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public abstract class ChangeTokenItem extends LinearLayout {
    private Class targetClass = null;

    private EditText editText;
    private TextView titleTextView;

    public ChangeTokenItem(Context context, @Nullable String title){
        super(context);
        initView(title);
    }

    /**
     * 初始化ChangeTokenItem
     * */
    private void initView(String title){
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_change_token, this, true);
        editText = contentView.findViewById(R.id.title);
        titleTextView = contentView.findViewById(R.id.title1);
        titleTextView.setText(LocalizedText.localize(title));
        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are cut, so input made only of spaces reaches
                // onSubmit as an empty string.
                onSubmit(editText.getText().toString().trim());
            }
        });
        // Height is fixed at 50dp converted to pixels, while the padding below is given in raw
        // pixels.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50.f)));
        this.setPadding(10, 10, 10, 10);
        this.setBackground(getContext().getResources().getDrawable(R.drawable.clickable_white_rectangle_bottom_left_right_5dp));
    }

    /**
     * Called from the title's click handler on every tap, and no check for empty input is made
     * before the call.
     */
    public abstract void onSubmit(String token);
}

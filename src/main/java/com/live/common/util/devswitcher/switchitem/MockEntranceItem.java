/*
 * A full-width 50dp row that either forwards taps to the subclass's onItemClick or, when built
 * with a target class name, starts that Activity itself. The two constructors set up separate
 * paths. The title-only one wires onItemClick. The target one resolves the class and builds an
 * Intent on each tap, and on that path this class never calls onItemClick.
 */
package com.live.common.util.devswitcher.switchitem;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.text.LocalizedText;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.Map;

/**
 * 打开对应的activity，需要targetClassName 和 title。targetClassName对应的类不存在时，该item隐藏。
 * extras列表可以设置Activity间传递的信息。
* */
public abstract class MockEntranceItem extends LinearLayout {

    /**
     * Set only by initWithTarget, and it stays null when the named class cannot be loaded.
     */
    private Class targetActivity = null;
    private TextView titleView;

    public MockEntranceItem(Context context, @Nullable String title){
        super(context);
        init(title);
    }

    public MockEntranceItem(Context context, @Nullable String title, @Nullable Map<String, String> extras, @Nullable String targetClassName){
        super(context);
        initWithTarget(title, targetClassName, extras);
    }

    /**
     * 初始化MockEntrance
     * */
    private void init(String title){
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_mock_entrance, this, true);
        titleView = contentView.findViewById(R.id.title);
        titleView.setText(LocalizedText.localize(title));
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50.f)));
        this.setPadding(10, 10, 10, 10);
        this.setBackground(getContext().getResources().getDrawable(R.drawable.clickable_white_rectangle_bottom_left_right_5dp));
    }
    private void initWithTarget(String title, String targetClassName, Map<String, String> extras){
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_mock_entrance, this, true);
        titleView = contentView.findViewById(R.id.title);
        titleView.setText(LocalizedText.localize(title));
        try {
            // The class name is passed through LocalizedText.localize before loading, and any
            // exception thrown here is printed and leaves targetActivity null.
            targetActivity = Class.forName(LocalizedText.localize(targetClassName));
        }catch (Exception e){
            e.printStackTrace();
        }
        // An unloadable target hides the row and returns early, so no click listener, layout
        // params, padding or background are applied to it.
        if(targetActivity == null){
            this.setVisibility(GONE);
            return;
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), targetActivity);
                // The extras map is read on every tap, so changes made to it later show up in the
                // next Intent. A null map starts the Activity with no extras.
                if(extras != null){
                    for(String key: extras.keySet()){
                        intent.putExtra(key, extras.get(key));
                    }
                }
                getContext().startActivity(intent);
            }
        });
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50.f)));
        this.setPadding(10, 10, 10, 10);
        this.setBackground(getContext().getResources().getDrawable(R.drawable.clickable_white_rectangle_bottom_left_right_5dp));
    }

    public abstract void onItemClick();
}

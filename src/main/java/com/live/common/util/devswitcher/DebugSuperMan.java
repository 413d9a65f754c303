/*
 * Builds a vertical developer panel of switch rows, each row a switch widget given a
 * MockOptionStore that both supplies and receives its state. The constructor sets the layout
 * before adding rows, so orientation and dividers are in place before any child is attached. By
 * default only the host row is added, while the user, time-out and button builders add their rows
 * only when called.
 */
package com.live.common.util.devswitcher;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.live.common.R;
import com.live.common.util.devswitcher.switchitem.PopListSwitchItem;
import com.live.common.util.devswitcher.switchitem.SimpleSwitchItem;
import com.scwang.smartrefresh.layout.e.c_2;

public class DebugSuperMan extends LinearLayout {
    /**
     * Used to build child views, and the same context goes into every store, so all keys resolve
     * against one package name.
     */
    private Context context;

    public DebugSuperMan(Context context) {
        super(context);
        this.context = context;
        initLayout();
        initItems();
    }

    private void initLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
        // Full width with height wrapping the rows, so the panel grows with each added item.
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setDividerPadding(c_2.a(1.0F));
        // Draws a divider only between rows, not before the first or after the last.
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    private void initItems() {
        addHostItem();
    }

    private void addHostItem() {
        // The store is passed as the row's callback: it reports the switch state and option list
        // and receives changes, all under the host key.
        this.addView(new PopListSwitchItem(
                context,
                "Host\nSwitcher",
                new MockOptionStore(
                        context,
                        DevSwitchConfig.hostOptionsFile,
                        DevSwitchConfig.hostMockDefault,
                        DevSwitchConfig.hostUrls)
        ));
    }

    private void addUserItem() {
        // Same pattern as the host row, but the store works under the user-name key and starts
        // with the user-name options.
        this.addView(new PopListSwitchItem(
                context,
                "MockUser\nSwitcher",
                "Add New UserName",
                "",
                true,
                new MockOptionStore(
                        context,
                        DevSwitchConfig.userNameOptionsFile,
                        DevSwitchConfig.userNameDefault,
                        DevSwitchConfig.userNameOptions)
        ));
    }

    private void addTimeOutItem() {
        // Uses the string constructor, so the store holds the time-out in milliseconds, 600000 for
        // ten minutes, as a fixed value instead of an option list.
        this.addView(new SimpleSwitchItem(
                context,
                "Make Time Out Longer (10min)",
                new MockOptionStore(
                        context,
                        DevSwitchConfig.timeOutFile,
                        DevSwitchConfig.timeOutDefault,
                        Integer.toString(DevSwitchConfig.getTimeOutMillis()))
        ));
    }

    private void addEntryButton() {
        buildEntryButton();
    }

    private void buildEntryButton() {
        Button button = new Button(context);
        button.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                c_2.a(50.0F)));
        // Padding is set in raw pixels, unlike the height above.
        button.setPadding(10, 10, 10, 10);
        button.setBackgroundColor(this.getContext().getResources()
                .getColor(R.color.white));
        button.setText("-{ Mock 入口 }-");
        this.addView(button);
    }
}

/*
 * Binds PurchaseRecordActivity's viewPager and indicator fields to their views, following
 * ButterKnife's Unbinder contract, and clears them again on unbind.
 */
package com.sohu.sohulive.activity.purchaserecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PurchaseRecordActivity_ViewBinding implements Unbinder {

    private PurchaseRecordActivity target;

    @UiThread
    public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target) {
        // Without an explicit view, the lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseRecordActivity_ViewBinding(PurchaseRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the view is missing or is of
        // another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.content_viewpager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'indicator'", MagicIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PurchaseRecordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
    }
}

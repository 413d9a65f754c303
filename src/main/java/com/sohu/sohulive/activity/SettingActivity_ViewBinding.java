/*
 * Wires SettingActivity's @BindView fields to views in its layout and clears them again on unbind.
 */
package com.sohu.sohulive.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type. The string names the field in that error.
        target.settingContainer = Utils.findRequiredView(source, R.id.setting_container, "field 'settingContainer'");
        target.clearCacheContainer = Utils.findRequiredViewAsType(source, R.id.setting_clear_container, "field 'clearCacheContainer'", RelativeLayout.class);
        target.feedBackContainer = Utils.findRequiredViewAsType(source, R.id.setting_feedback_container, "field 'feedBackContainer'", RelativeLayout.class);
        target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.setting_aboutus_privacy, "field 'privacyLayout'", RelativeLayout.class);
        target.aboutContainer = Utils.findRequiredViewAsType(source, R.id.setting_aboutus_container, "field 'aboutContainer'", RelativeLayout.class);
        target.checkVersionContainer = Utils.findRequiredViewAsType(source, R.id.check_version_container, "field 'checkVersionContainer'", RelativeLayout.class);
        target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.setting_logout, "field 'logoutTextView'", TextView.class);
    }

    /**
     * Drops the target first, so a second unbind throws "Bindings already cleared." Then it nulls
     * every bound field so the activity no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.settingContainer = null;
        target.clearCacheContainer = null;
        target.feedBackContainer = null;
        target.privacyLayout = null;
        target.aboutContainer = null;
        target.checkVersionContainer = null;
        target.logoutTextView = null;
    }
}

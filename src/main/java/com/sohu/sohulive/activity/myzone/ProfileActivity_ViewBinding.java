/*
 * ButterKnife binding for ProfileActivity: the constructor looks up each of the fourteen bound
 * views by id in the given root and stores them in the activity's fields, and unbind sets all of
 * them back to null.
 */
package com.sohu.sohulive.activity.myzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups only succeed after setContentView
     * has inflated the layout, as onCreate does before ButterKnife.bind.
     */
    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name is part of that error message.
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.profile_head_container, "field 'headContainer'", RelativeLayout.class);
        target.nameContainer = Utils.findRequiredViewAsType(source, R.id.profile_username_container, "field 'nameContainer'", RelativeLayout.class);
        target.sexContainer = Utils.findRequiredViewAsType(source, R.id.profile_sex_container, "field 'sexContainer'", RelativeLayout.class);
        target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.setting_phone_container, "field 'phoneContainer'", RelativeLayout.class);
        target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.profile_description_container, "field 'descriptionContainer'", RelativeLayout.class);
        target.cityContainer = Utils.findRequiredViewAsType(source, R.id.profile_city_container, "field 'cityContainer'", RelativeLayout.class);
        target.modifyPasswordContainer = Utils.findRequiredViewAsType(source, R.id.modify_password_container, "field 'modifyPasswordContainer'", RelativeLayout.class);
        target.accountBindContainer = Utils.findRequiredViewAsType(source, R.id.account_bind_container, "field 'accountBindContainer'", RelativeLayout.class);
        target.settledApplyContainer = Utils.findRequiredViewAsType(source, R.id.settled_apply_container, "field 'settledApplyContainer'", RelativeLayout.class);
        target.sexMaskView = Utils.findRequiredViewAsType(source, R.id.profile_sex_maskview, "field 'sexMaskView'", RelativeLayout.class);
        target.menu = Utils.findRequiredViewAsType(source, R.id.profile_bottom_menu, "field 'menu'", LinearLayout.class);
        target.maleTextView = Utils.findRequiredViewAsType(source, R.id.profile_male, "field 'maleTextView'", TextView.class);
        target.femaleTextView = Utils.findRequiredViewAsType(source, R.id.profile_female, "field 'femaleTextView'", TextView.class);
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.profile_cancel, "field 'cancelTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields are, so a second unbind call throws instead of
        // running again.
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headContainer = null;
        target.nameContainer = null;
        target.sexContainer = null;
        target.phoneContainer = null;
        target.descriptionContainer = null;
        target.cityContainer = null;
        target.modifyPasswordContainer = null;
        target.accountBindContainer = null;
        target.settledApplyContainer = null;
        target.sexMaskView = null;
        target.menu = null;
        target.maleTextView = null;
        target.femaleTextView = null;
        target.cancelTextView = null;
    }
}

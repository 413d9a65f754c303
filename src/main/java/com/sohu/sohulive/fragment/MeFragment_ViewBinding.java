/*
 * Connects MeFragment's view fields to the views inside a given root. The constructor finds each
 * view by id, casts it to the field's type and assigns it. unbind nulls every field and drops the
 * target, so a second unbind throws. It must be created after the fragment's views exist and
 * unbound before they are thrown away.
 */
package com.sohu.sohulive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

/**
 * Binds MeFragment's views (ButterKnife's generated form); each is required, so a missing id or
 * wrong type fails at bind time.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that marks the bindings as cleared.
   */
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error when the id is missing or the view has another
    // type.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.frag_me_head_imageview, "field 'headImageView'", ImageView.class);
    // A plain View field, so no type check is needed.
    target.hintView = Utils.findRequiredView(source, R.id.hintview, "field 'hintView'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.frag_me_name, "field 'nameTextView'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.frag_me_id, "field 'tvId'", TextView.class);
    target.tvFollowings = Utils.findRequiredViewAsType(source, R.id.tv_frag_me_followings, "field 'tvFollowings'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_frag_me_fans, "field 'tvFans'", TextView.class);
    target.rlFollowingsContainer = Utils.findRequiredViewAsType(source, R.id.rl_followings_container, "field 'rlFollowingsContainer'", RelativeLayout.class);
    target.rlFansContainer = Utils.findRequiredViewAsType(source, R.id.rl_fans_container, "field 'rlFansContainer'", RelativeLayout.class);
    target.qaContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_qa, "field 'qaContainer'", RelativeLayout.class);
    target.balanceContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_balance, "field 'balanceContainer'", RelativeLayout.class);
    target.profitContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_profit, "field 'profitContainer'", RelativeLayout.class);
    target.myWorkContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_mywork, "field 'myWorkContainer'", RelativeLayout.class);
    target.buyRecordContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_buyrecord, "field 'buyRecordContainer'", RelativeLayout.class);
    target.browsingContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_browsing, "field 'browsingContainer'", RelativeLayout.class);
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.frag_me_setting, "field 'settingContainer'", RelativeLayout.class);
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.frag_me_profile, "field 'rlProfile'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fields are cleared through a local copy because this.target is nulled first.
    MeFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no views of the old layout.
    target.headImageView = null;
    target.hintView = null;
    target.nameTextView = null;
    target.tvId = null;
    target.tvFollowings = null;
    target.tvFans = null;
    target.rlFollowingsContainer = null;
    target.rlFansContainer = null;
    target.qaContainer = null;
    target.balanceContainer = null;
    target.profitContainer = null;
    target.myWorkContainer = null;
    target.buyRecordContainer = null;
    target.browsingContainer = null;
    target.settingContainer = null;
    target.rlProfile = null;
  }
}

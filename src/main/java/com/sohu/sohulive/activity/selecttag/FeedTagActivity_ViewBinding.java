/*
 * Fills FeedTagActivity's six @BindView fields. Each view is found by id in the given view, or in
 * the window's decor view for the one-argument constructor, through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or has another type. unbind
 * clears those fields and the target reference, so a second call throws IllegalStateException.
 */
package com.sohu.sohulive.activity.selecttag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.common.widget.tagview.TagContainerLayout;
import com.sohu.sohulive.R;

public class FeedTagActivity_ViewBinding implements Unbinder {
  private FeedTagActivity target;

  @UiThread
  public FeedTagActivity_ViewBinding(FeedTagActivity target) {
    // Searches the whole window, so the layout must already be set; onCreate calls setContentView
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedTagActivity_ViewBinding(FeedTagActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when a lookup fails.
    target.tagCount = Utils.findRequiredViewAsType(source, R.id.tag_count, "field 'tagCount'", TextView.class);
    target.resultTagsContainer = Utils.findRequiredViewAsType(source, R.id.select_tags_container, "field 'resultTagsContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.channels, "field 'recyclerView'", RecyclerView.class);
    target.tagContainerLayout = Utils.findRequiredViewAsType(source, R.id.selectable_tags, "field 'tagContainerLayout'", TagContainerLayout.class);
    target.selectedTagsContainer = Utils.findRequiredViewAsType(source, R.id.selected_tags, "field 'selectedTagsContainer'", TagContainerLayout.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTagActivity target = this.target;
    // target is nulled before the fields, so only the first unbind gets past this check.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagCount = null;
    target.resultTagsContainer = null;
    target.recyclerView = null;
    target.tagContainerLayout = null;
    target.selectedTagsContainer = null;
    target.submitTv = null;
  }
}

/*
 * Binds the single annotated view of CreateAlbumActivity, the work list RecyclerView, found in the
 * window's decor view by default, and clears it again on unbind.
 */
package com.sohu.sohulive.activity.createalbum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;

public class CreateAlbumActivity_ViewBinding implements Unbinder {
  private CreateAlbumActivity target;

  @UiThread
  public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAlbumActivity_ViewBinding(CreateAlbumActivity target, View source) {
    this.target = target;

    target.createCollectionRv = Utils.findRequiredViewAsType(source, R.id.create_collection_work_list_rv, "field 'createCollectionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlbumActivity target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createCollectionRv = null;
  }
}

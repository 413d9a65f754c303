/*
 * Looks up the five album-specific views of AlbumDActivity in the source view after the base
 * binding has filled the inherited fields, and clears them again on unbind.
 */
package com.sohu.sohulive.activity.feeddetail.album;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity_ViewBinding;

public class AlbumDActivity_ViewBinding extends BaseFeedDActivity_ViewBinding {
  private AlbumDActivity target;

  @UiThread
  public AlbumDActivity_ViewBinding(AlbumDActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDActivity_ViewBinding(AlbumDActivity target, View source) {
    super(target, source);

    this.target = target;

    // In ButterKnife, a missing id or a view of the wrong type throws here, so the layout must
    // contain all five ids.
    target.albumView = Utils.findRequiredViewAsType(source, R.id.album_view, "field 'albumView'", ImageView.class);
    target.btnAlbumFreeTv = Utils.findRequiredViewAsType(source, R.id.btn_album_free_tv, "field 'btnAlbumFreeTv'", TextView.class);
    target.albumItemPlayBtnRv = Utils.findRequiredViewAsType(source, R.id.album_child_play_btn_rv, "field 'albumItemPlayBtnRv'", RecyclerView.class);
    target.albumItemBtnTv = Utils.findRequiredViewAsType(source, R.id.album_item_btn_tv, "field 'albumItemBtnTv'", TextView.class);
    target.albumItemBtnLine = Utils.findRequiredView(source, R.id.album_item_btn_line, "field 'albumItemBtnLine'");
  }

  @Override
  public void unbind() {
    AlbumDActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumView = null;
    target.btnAlbumFreeTv = null;
    target.albumItemPlayBtnRv = null;
    target.albumItemBtnTv = null;
    target.albumItemBtnLine = null;

    // This class clears its own fields before the base class clears the inherited ones.
    super.unbind();
  }
}

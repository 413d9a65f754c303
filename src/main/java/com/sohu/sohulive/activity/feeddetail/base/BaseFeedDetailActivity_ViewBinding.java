/*
 * Looks up the views of a feed detail screen by resource id, stores them in fields of a
 * BaseFeedDetailActivity, and routes clicks on eleven of them to that activity's single
 * onViewClicked(View) through debouncing listeners. The constructor does all lookups and wiring at
 * once, and unbind later undoes both halves. The binding holds the activity and the eleven
 * clickable views until unbind, so unbind must come after construction and may run only once.
 * Because every click lands in one method, the activity has to tell the buttons apart by the view
 * it receives, for example by its id.
 */
package com.sohu.sohulive.activity.feeddetail.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.customview.SmoothScrollView;
import com.sohu.sohulive.view.plugin.livingview.LivingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseFeedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and that null is what marks
   * the binding as already cleared.
   */
  private BaseFeedDetailActivity target;

  /**
   * Each of these eleven fields keeps the raw clicked view, apart from the typed field on the
   * activity. This lets unbind remove the listener even after it has nulled the activity's fields.
   */
  private View headerLeftBtnView;

  private View headerRightBtnView;

  private View playBtnView;

  private View trailerPlayBtnView;

  private View buyOrPlayBtnView;

  private View userPortraitView;

  private View userNameView;

  private View userFollowView;

  private View userDescribeView;

  private View albumBuyOrPlayBtnView;

  private View askBtnView;

  @UiThread
  public BaseFeedDetailActivity_ViewBinding(BaseFeedDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the whole window hierarchy is
    // searched. This only works once the activity's content view has been inflated. Before that,
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFeedDetailActivity_ViewBinding(final BaseFeedDetailActivity target, View source) {
    // Stored before any lookup, so a binding that throws partway still references the activity.
    this.target = target;

    View view;
    // Binds a non-clickable view in one step. The lookup and the checked cast are done together.
    target.feedDetailContainerNsv = Utils.findRequiredViewAsType(source, R.id.feed_detail_container_nsv, "field 'feedDetailContainerNsv'", SmoothScrollView.class);
    // Clickable views are found first as a plain View, so the same reference can be cast into the
    // typed field, kept in this class and given a listener. The description names both the field
    // and the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.feed_detail_header_left_btn, "field 'feedDetailHeaderLeftBtn' and method 'onViewClicked'");
    target.feedDetailHeaderLeftBtn = Utils.castView(view, R.id.feed_detail_header_left_btn, "field 'feedDetailHeaderLeftBtn'", ImageButton.class);
    headerLeftBtnView = view;
    // The debouncing listener forwards one click to the activity. It drops further taps that
    // arrive before it re-enables itself on the main thread, so a rapid double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedDetailHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_header_title_tv, "field 'feedDetailHeaderTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_detail_header_right_btn, "field 'feedDetailHeaderRightBtn' and method 'onViewClicked'");
    target.feedDetailHeaderRightBtn = Utils.castView(view, R.id.feed_detail_header_right_btn, "field 'feedDetailHeaderRightBtn'", ImageButton.class);
    headerRightBtnView = view;
    // Shares the handler with the left header button. onViewClicked must branch on the view to act
    // differently.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedDetailHeaderBgRl = Utils.findRequiredViewAsType(source, R.id.feed_detail_header_bg_rl, "field 'feedDetailHeaderBgRl'", ConstraintLayout.class);
    target.feedDetailCoverIv = Utils.findRequiredViewAsType(source, R.id.feed_detail_cover_iv, "field 'feedDetailCoverIv'", ImageView.class);
    target.feedDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_title_tv, "field 'feedDetailTitleTv'", TextView.class);
    target.feedDetailPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_people_num_tv, "field 'feedDetailPeopleNumTv'", TextView.class);
    target.participantNumStrTv = Utils.findRequiredViewAsType(source, R.id.participant_num_str_tv, "field 'participantNumStrTv'", TextView.class);
    target.feedDetailTimeTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_time_tv, "field 'feedDetailTimeTv'", TextView.class);
    target.feedDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_price_tv, "field 'feedDetailPriceTv'", TextView.class);
    // Unlike the plain buttons, the play control is a LinearLayout. Clicks on it therefore come
    // from the container, not from btnTextTv or btnPriceTv inside it.
    view = Utils.findRequiredView(source, R.id.feed_detail_play_btn, "field 'feedDetailPlayBtn' and method 'onViewClicked'");
    target.feedDetailPlayBtn = Utils.castView(view, R.id.feed_detail_play_btn, "field 'feedDetailPlayBtn'", LinearLayout.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnTextTv = Utils.findRequiredViewAsType(source, R.id.btn_text_tv, "field 'btnTextTv'", TextView.class);
    target.btnPriceTv = Utils.findRequiredViewAsType(source, R.id.btn_price_tv, "field 'btnPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trailer_play_btn, "field 'trailerPlayBtn' and method 'onViewClicked'");
    target.trailerPlayBtn = Utils.castView(view, R.id.trailer_play_btn, "field 'trailerPlayBtn'", Button.class);
    trailerPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_or_play_btn, "field 'buyOrPlayBtn' and method 'onViewClicked'");
    target.buyOrPlayBtn = Utils.castView(view, R.id.buy_or_play_btn, "field 'buyOrPlayBtn'", Button.class);
    buyOrPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an ImageView rather than a Button, but clicks on it go to the same onViewClicked as
    // the other buy and play controls.
    view = Utils.findRequiredView(source, R.id.album_buy_or_play_btn_iv, "field 'albumBuyOrPlayBtn' and method 'onViewClicked'");
    target.albumBuyOrPlayBtn = Utils.castView(view, R.id.album_buy_or_play_btn_iv, "field 'albumBuyOrPlayBtn'", ImageView.class);
    albumBuyOrPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedDetailDescribeEtv = Utils.findRequiredViewAsType(source, R.id.feed_detail_describe_etv, "field 'feedDetailDescribeEtv'", ExpandableTextView.class);
    target.feedDetailTagsRv = Utils.findRequiredViewAsType(source, R.id.feed_detail_tags_rv, "field 'feedDetailTagsRv'", RecyclerView.class);
    // Portrait, name, follow icon and user description all forward to the same handler. A tap on
    // any of the four reaches onViewClicked with that view.
    view = Utils.findRequiredView(source, R.id.feed_detail_user_portrait, "field 'feedDetailUserPortrait' and method 'onViewClicked'");
    target.feedDetailUserPortrait = Utils.castView(view, R.id.feed_detail_user_portrait, "field 'feedDetailUserPortrait'", CircleImageView.class);
    userPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_detail_user_name_tv, "field 'feedDetailUserNameTv' and method 'onViewClicked'");
    target.feedDetailUserNameTv = Utils.castView(view, R.id.feed_detail_user_name_tv, "field 'feedDetailUserNameTv'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_detail_user_follow_iv, "field 'feedDetailUserFollowBtn' and method 'onViewClicked'");
    target.feedDetailUserFollowBtn = Utils.castView(view, R.id.feed_detail_user_follow_iv, "field 'feedDetailUserFollowBtn'", ImageView.class);
    userFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_detail_user_describe_tv, "field 'feedDetailUserDescribeTv' and method 'onViewClicked'");
    target.feedDetailUserDescribeTv = Utils.castView(view, R.id.feed_detail_user_describe_tv, "field 'feedDetailUserDescribeTv'", TextView.class);
    userDescribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedDetailVideosStrTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_videos_str_tv, "field 'feedDetailVideosStrTv'", TextView.class);
    target.feedDetailVideosRv = Utils.findRequiredViewAsType(source, R.id.feed_detail_videos_rv, "field 'feedDetailVideosRv'", RecyclerView.class);
    target.placeIv = Utils.findRequiredViewAsType(source, R.id.placehodler_iv, "field 'placeIv'", ImageView.class);
    target.albumItemPlayBtnRv = Utils.findRequiredViewAsType(source, R.id.album_child_play_btn_rv, "field 'albumItemPlayBtnRv'", RecyclerView.class);
    target.albumItemBtnTv = Utils.findRequiredViewAsType(source, R.id.album_item_btn_tv, "field 'albumItemBtnTv'", TextView.class);
    // Bound as a plain View with no type cast, so any view type under this id is accepted.
    target.albumItemBtnLine = Utils.findRequiredView(source, R.id.album_item_btn_line, "field 'albumItemBtnLine'");
    // The field is named askBtnTv but the view is cast to TextView. Any TextView subclass in the
    // layout is accepted.
    view = Utils.findRequiredView(source, R.id.feed_detail_ask_btn_tv, "field 'askBtnTv' and method 'onViewClicked'");
    target.askBtnTv = Utils.castView(view, R.id.feed_detail_ask_btn_tv, "field 'askBtnTv'", TextView.class);
    askBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.askBtnLine = Utils.findRequiredView(source, R.id.ask_btn_line, "field 'askBtnLine'");
    // The rest of these are display-only views, with no listener attached and nothing to clear
    // beyond the field.
    target.livingView = Utils.findRequiredViewAsType(source, R.id.living_view, "field 'livingView'", LivingView.class);
    target.albumView = Utils.findRequiredViewAsType(source, R.id.album_view, "field 'albumView'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.btnBoughtTv = Utils.findRequiredViewAsType(source, R.id.btn_bought_tv, "field 'btnBoughtTv'", TextView.class);
    target.btnAlbumFreeTv = Utils.findRequiredViewAsType(source, R.id.btn_album_free_tv, "field 'btnAlbumFreeTv'", TextView.class);
    target.timeStrTv = Utils.findRequiredViewAsType(source, R.id.time_str_tv, "field 'timeStrTv'", TextView.class);
  }

  /**
   * Any subclass that overrides unbind must call this method so the activity's fields and
   * listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before touching any views. A second call
    // then throws IllegalStateException instead of nulling fields or listeners twice.
    BaseFeedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled here. After unbind, the activity sees null for
    // each view rather than a view that is no longer in use.
    target.feedDetailContainerNsv = null;
    target.feedDetailHeaderLeftBtn = null;
    target.feedDetailHeaderTitleTv = null;
    target.feedDetailHeaderRightBtn = null;
    target.feedDetailHeaderBgRl = null;
    target.feedDetailCoverIv = null;
    target.feedDetailTitleTv = null;
    target.feedDetailPeopleNumTv = null;
    target.participantNumStrTv = null;
    target.feedDetailTimeTv = null;
    target.feedDetailPriceTv = null;
    target.feedDetailPlayBtn = null;
    target.btnTextTv = null;
    target.btnPriceTv = null;
    target.trailerPlayBtn = null;
    target.buyOrPlayBtn = null;
    target.albumBuyOrPlayBtn = null;
    target.feedDetailDescribeEtv = null;
    target.feedDetailTagsRv = null;
    target.feedDetailUserPortrait = null;
    target.feedDetailUserNameTv = null;
    target.feedDetailUserFollowBtn = null;
    target.feedDetailUserDescribeTv = null;
    target.feedDetailVideosStrTv = null;
    target.feedDetailVideosRv = null;
    target.placeIv = null;
    target.albumItemPlayBtnRv = null;
    target.albumItemBtnTv = null;
    target.albumItemBtnLine = null;
    target.askBtnTv = null;
    target.askBtnLine = null;
    target.livingView = null;
    target.albumView = null;
    target.priceTv = null;
    target.btnBoughtTv = null;
    target.btnAlbumFreeTv = null;
    target.timeStrTv = null;

    // Clearing the listeners matters because each anonymous listener captures the final target.
    // Without this, a view that outlives the activity would keep it reachable through its
    // listener. Each listener is cleared before its field is nulled, since the field is the only
    // remaining reference to that view.
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    headerRightBtnView.setOnClickListener(null);
    headerRightBtnView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    trailerPlayBtnView.setOnClickListener(null);
    trailerPlayBtnView = null;
    buyOrPlayBtnView.setOnClickListener(null);
    buyOrPlayBtnView = null;
    albumBuyOrPlayBtnView.setOnClickListener(null);
    albumBuyOrPlayBtnView = null;
    userPortraitView.setOnClickListener(null);
    userPortraitView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userDescribeView.setOnClickListener(null);
    userDescribeView = null;
    // The ask button is the eleventh and last clickable view. The clickable views' own typed
    // fields on the activity were already cleared in the block above.
    askBtnView.setOnClickListener(null);
    askBtnView = null;
  }
}

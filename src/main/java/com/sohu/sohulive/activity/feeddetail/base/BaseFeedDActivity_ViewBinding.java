/*
 * Binds a feed detail activity's layout views into that activity's fields, and routes clicks on
 * eleven of those views to its single onViewClicked method. The two-argument constructor does
 * every lookup and attaches the listeners. The one-argument constructor passes the activity's
 * window decor view as the root to search. unbind reverses both steps: it nulls the activity's
 * view fields and detaches the listeners. It may run only once per binding.
 */
package com.sohu.sohulive.activity.feeddetail.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.customview.SmoothScrollView;
import com.sohu.sohulive.view.plugin.player.VodPlayer;
import com.sohu.sohulive.widget.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public class BaseFeedDActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the binding as already cleared,
   * which is what unbind checks for.
   */
  private BaseFeedDActivity target;

  /**
   * The eleven View fields from here on keep each clickable view, so that unbind can detach its
   * listener; the activity's own fields are nulled first and could not be used for that.
   */
  private View trailerPlayView;

  private View videoBtnView;

  private View albumBuyOrPlayView;

  private View userPortraitView;

  private View userNameView;

  private View userFollowView;

  private View userDescribeView;

  private View askBtnView;

  private View feedPlayView;

  private View headerLeftBtnView;

  private View headerRightBtnView;

  @UiThread
  public BaseFeedDActivity_ViewBinding(BaseFeedDActivity target) {
    // Looking up ids from the decor view searches the whole window, so a view anywhere in the
    // activity's content can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseFeedDActivity_ViewBinding(final BaseFeedDActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // activity field, store it here and attach the listener.
    View view;
    // Each required lookup throws if the id is not found in the source, and the AsType form also
    // throws if the view is not of the given class. The quoted field name is only used in that
    // error message. So a layout missing any of these ids fails at bind time, not later at first
    // use.
    target.feedDetailContainerNsv = Utils.findRequiredViewAsType(source, R.id.feed_detail_container_nsv, "field 'feedDetailContainerNsv'", SmoothScrollView.class);
    target.feedDetailHeaderBgRl = Utils.findRequiredViewAsType(source, R.id.feed_detail_header_bg_rl, "field 'feedDetailHeaderBgRl'", ConstraintLayout.class);
    target.feedDetailCoverIv = Utils.findRequiredViewAsType(source, R.id.feed_detail_cover_iv, "field 'feedDetailCoverIv'", ImageView.class);
    target.feedDetailTitleTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_title_tv, "field 'feedDetailTitleTv'", TextView.class);
    target.feedDetailPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_people_num_tv, "field 'feedDetailPeopleNumTv'", TextView.class);
    target.participantNumStrTv = Utils.findRequiredViewAsType(source, R.id.participant_num_str_tv, "field 'participantNumStrTv'", TextView.class);
    target.feedDetailTimeTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_time_tv, "field 'feedDetailTimeTv'", TextView.class);
    target.timeStrTv = Utils.findRequiredViewAsType(source, R.id.time_str_tv, "field 'timeStrTv'", TextView.class);
    target.feedDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.feed_detail_price_tv, "field 'feedDetailPriceTv'", TextView.class);
    // Field names do not always mirror the ids: coinStrTv is bound to price_tv, and timeTv further
    // down is bound to progress.
    target.coinStrTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'coinStrTv'", TextView.class);
    // Clickable views are found first as plain Views and then cast in a separate step. The same
    // instance can then be cast into the field, kept in trailerPlayView and given a listener.
    view = Utils.findRequiredView(source, R.id.trailer_play_btn, "field 'trailerPlayBtn' and method 'onViewClicked'");
    target.trailerPlayBtn = Utils.castView(view, R.id.trailer_play_btn, "field 'trailerPlayBtn'", Button.class);
    trailerPlayView = view;
    // Every listener forwards to the same target.onViewClicked, passing the clicked view; that
    // method has to tell the eleven sources apart by the view it receives.
    // DebouncingOnClickListener drops a repeat click that comes before it has re-enabled itself,
    // so quick double taps do not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_or_play_btn, "field 'videoBtn' and method 'onViewClicked'");
    target.videoBtn = Utils.castView(view, R.id.buy_or_play_btn, "field 'videoBtn'", Button.class);
    videoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_buy_or_play_btn_iv, "field 'albumBuyOrPlayBtn' and method 'onViewClicked'");
    target.albumBuyOrPlayBtn = Utils.castView(view, R.id.album_buy_or_play_btn_iv, "field 'albumBuyOrPlayBtn'", ImageView.class);
    albumBuyOrPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedDetailDescribeEtv = Utils.findRequiredViewAsType(source, R.id.feed_detail_describe_etv, "field 'feedDetailDescribeEtv'", ExpandableTextView.class);
    target.feedDetailTagsRv = Utils.findRequiredViewAsType(source, R.id.feed_detail_tags_rv, "field 'feedDetailTagsRv'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.feed_detail_ask_btn_tv, "field 'askBtnTv' and method 'onViewClicked'");
    target.askBtnTv = Utils.castView(view, R.id.feed_detail_ask_btn_tv, "field 'askBtnTv'", TextView.class);
    askBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted;
    // layoutBelowPlayer and bottomBtnContainer work the same way.
    target.askBtnLine = Utils.findRequiredView(source, R.id.ask_btn_line, "field 'askBtnLine'");
    view = Utils.findRequiredView(source, R.id.feed_detail_play_btn, "field 'feedDetailPlayBtn' and method 'onViewClicked'");
    target.feedDetailPlayBtn = Utils.castView(view, R.id.feed_detail_play_btn, "field 'feedDetailPlayBtn'", LinearLayout.class);
    feedPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnTextTv = Utils.findRequiredViewAsType(source, R.id.btn_text_tv, "field 'btnTextTv'", TextView.class);
    target.btnPriceTv = Utils.findRequiredViewAsType(source, R.id.btn_price_tv, "field 'btnPriceTv'", TextView.class);
    target.btnBoughtTv = Utils.findRequiredViewAsType(source, R.id.btn_bought_tv, "field 'btnBoughtTv'", TextView.class);
    target.vodPlayer = Utils.findRequiredViewAsType(source, R.id.sohu_player, "field 'vodPlayer'", VodPlayer.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.feed_detail_cover_iv_container, "field 'videoLayout'", RatioRelativeLayout.class);
    target.layoutBelowPlayer = Utils.findRequiredView(source, R.id.layout_below_player, "field 'layoutBelowPlayer'");
    target.bottomBtnContainer = Utils.findRequiredView(source, R.id.bottom_btn_container, "field 'bottomBtnContainer'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.progress, "field 'timeTv'", TextView.class);
    target.indicatorContent = Utils.findRequiredViewAsType(source, R.id.indicator_content, "field 'indicatorContent'", RelativeLayout.class);
    target.forward = Utils.findRequiredViewAsType(source, R.id.forward_indicator, "field 'forward'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back_indicator, "field 'back'", ImageView.class);
    // The two header buttons get no activity field, only a click listener. The kept view in
    // headerLeftBtnView and headerRightBtnView is therefore the only reference to them here.
    view = Utils.findRequiredView(source, R.id.feed_detail_header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_detail_header_right_btn, "method 'onViewClicked'");
    headerRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFeedDActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target is already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the binding drops its own reference to the
    // activity.
    this.target = null;

    // Nulls every view field that the constructor set on the activity. The activity then no longer
    // holds these views after unbinding; any code in it that reads these fields afterwards gets
    // null.
    target.feedDetailContainerNsv = null;
    target.feedDetailHeaderBgRl = null;
    target.feedDetailCoverIv = null;
    target.feedDetailTitleTv = null;
    target.feedDetailPeopleNumTv = null;
    target.participantNumStrTv = null;
    target.feedDetailTimeTv = null;
    target.timeStrTv = null;
    target.feedDetailPriceTv = null;
    target.coinStrTv = null;
    target.trailerPlayBtn = null;
    target.videoBtn = null;
    target.albumBuyOrPlayBtn = null;
    target.feedDetailDescribeEtv = null;
    target.feedDetailTagsRv = null;
    target.feedDetailUserPortrait = null;
    target.feedDetailUserNameTv = null;
    target.feedDetailUserFollowBtn = null;
    target.feedDetailUserDescribeTv = null;
    target.feedDetailVideosStrTv = null;
    target.feedDetailVideosRv = null;
    target.askBtnTv = null;
    target.askBtnLine = null;
    target.feedDetailPlayBtn = null;
    target.btnTextTv = null;
    target.btnPriceTv = null;
    target.btnBoughtTv = null;
    target.vodPlayer = null;
    target.videoLayout = null;
    target.layoutBelowPlayer = null;
    target.bottomBtnContainer = null;
    target.timeTv = null;
    target.indicatorContent = null;
    target.forward = null;
    target.back = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity. Each kept view is then nulled, so the binding holds no views either.
    trailerPlayView.setOnClickListener(null);
    trailerPlayView = null;
    videoBtnView.setOnClickListener(null);
    videoBtnView = null;
    albumBuyOrPlayView.setOnClickListener(null);
    albumBuyOrPlayView = null;
    userPortraitView.setOnClickListener(null);
    userPortraitView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userFollowView.setOnClickListener(null);
    userFollowView = null;
    userDescribeView.setOnClickListener(null);
    userDescribeView = null;
    askBtnView.setOnClickListener(null);
    askBtnView = null;
    feedPlayView.setOnClickListener(null);
    feedPlayView = null;
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    headerRightBtnView.setOnClickListener(null);
    headerRightBtnView = null;
  }
}

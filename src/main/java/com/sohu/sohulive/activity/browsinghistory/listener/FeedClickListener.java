/*
 * Callback for taps on a feed, on a feed's image (given with the tapped ImageView), or on a focus
 * picture, each with its position.
 */
package com.sohu.sohulive.activity.browsinghistory.listener;

import android.widget.ImageView;

import com.live.common.bean.Feed;
import com.live.common.bean.FocusPicture;

public interface FeedClickListener {

    void onFeedClick(int position, Feed feed);

    void onFeedImageClick(int position, Feed feed, ImageView image);

    void onFocusPictureClick(int position, FocusPicture focus);
}

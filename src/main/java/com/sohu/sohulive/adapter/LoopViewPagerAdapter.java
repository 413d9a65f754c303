/*
 * Feeds focus pictures into the looping pager base class and keeps a row of indicator images in
 * step with the selected page. setPictures copies the new pictures into the adapter's own list and
 * starts a refresh, which first rebuilds the indicators and then lets the base rebuild its padded
 * pages. Each page loads its picture through ImageLoader and reports taps to the
 * FeedClickListener. On each page change the activated state moves from the previous indicator to
 * the new one.
 */
package com.sohu.sohulive.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.live.common.bean.FocusPicture;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.browsinghistory.listener.FeedClickListener;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPagerAdapter extends BaseLoopPagerAdapter {
    private Activity activity;

    @Override
    public Object getRealItem(int index) {
        return getPicture(index);
    }

    public static class HeaderViewHolder {
        ImageView image;
    }

    private final ViewGroup indicatorContainer;
    /**
     * This list belongs to the adapter; setPictures replaces its contents rather than keeping the
     * caller's list.
     */
    private final List<FocusPicture> pictures;
    private FeedClickListener onItemClickListener;

    public LoopViewPagerAdapter(ViewPager pager, ViewGroup indicatorContainer, Activity activity) {
        super(pager);
        this.indicatorContainer = indicatorContainer;
        this.pictures = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Real index of the indicator that is currently activated, starting at 0.
     */
    private int currentPosition;

    public void setPictures(List<FocusPicture> items) {
        pictures.clear();
        // items must not be null. An empty list clears the indicators, and the base refresh then
        // returns without rebuilding pages.
        pictures.addAll(items);
        notifyDataSetChanged();
    }

    private void updateIndicators() {
        // Indicators are rebuilt only when the picture count changed and there is more than one
        // picture. With 0 or 1 pictures the existing indicators are removed and none are built.
        if (indicatorContainer.getChildCount() != pictures.size()) {
            indicatorContainer.removeAllViews();
            if (pictures.size() <= 1) {
                return;
            }

            Resources resources = indicatorContainer.getResources();
            // Pixel sizes for a bar 10 dp wide and 4 dp high, with a 10 dp gap on its left.
            int padding = dpToPx(10);
            int width = dpToPx(10);
            int height = dpToPx(4);

            for (int i = 0; i < getRealCount(); i++) {
                ImageView indicator = new ImageView(indicatorContainer.getContext());
                LinearLayout.LayoutParams params = null;

                // An alpha of 180 out of 255 dims each indicator.
                indicator.setImageAlpha(180);

                params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(padding, 0, 0, 0);
                params.gravity = Gravity.CENTER;
                indicator.setLayoutParams(params);
                indicator.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));

                indicatorContainer.addView(indicator);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Indicators are updated before the base refresh, because the base returns early when
        // there are zero pictures.
        updateIndicators();
        super.notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return pictures.size();
    }

    public FocusPicture getPicture(int position) {
        return pictures.get(position);
    }

    @Override
    public View getRealView(final int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indexlist_header, parent, false);
            holder = new HeaderViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.header_ad_image);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap, since it is called without a null
                // check; position is the real picture index.
                onItemClickListener.onFocusPictureClick(position, pictures.get(position));

            }
        });

        // findViewById checks the view itself first, so this lookup resolves to holder.image.
        ImageLoader.peekInstance().loadImage(activity, pictures.get(position).getImage(), (ImageView)holder.image.findViewById(R.id.header_ad_image));


        return convertView;
    }

    @Override
    public void onRealPageSelected(int position) {
        // setActivated requires API level 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View previous = indicatorContainer.getChildAt(currentPosition);
            if (previous != null) {
                previous.setActivated(false);
            }
            View selected = indicatorContainer.getChildAt(position);
            if (selected != null) {
                selected.setActivated(true);
            }
        }
        currentPosition = position;
    }

    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // DENSITY_DEFAULT is 160, so 10 dp at 480 dpi gives 10 * 480 / 160 = 30 px; integer
        // division truncates any fraction.
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public void setOnItemClickListener(FeedClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

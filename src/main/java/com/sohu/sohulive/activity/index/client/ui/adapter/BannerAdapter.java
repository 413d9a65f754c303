/*
 * Pager adapter for the channel page banners, built on BaseLoopPagerAdapter, which asks for the
 * real count, items and views. It also keeps a row of dot indicators in a separate container in
 * step with the banner list and the selected page. setBanners replaces the adapter's own list and
 * calls notifyDataSetChanged, which rebuilds the dots before the pager refreshes.
 * onRealPageSelected moves the activated state from the dot at currentPosition to the new one.
 * Each page loads its cover image and reports taps, with the index and the banner, to the
 * listener.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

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

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.Banner;
import com.sohu.sohulive.adapter.BaseLoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Title :频道页banner适配器
 */
public class BannerAdapter extends BaseLoopPagerAdapter {
    /**
     * Final, so setBanners replaces the contents of this list rather than the reference.
     */
    private final List<Banner> banners;
    private final ViewGroup indicatorContainer;

    private OnBannerClickListener itemClickListener;
    /**
     * Index of the currently activated dot. It is 0 until a page is selected.
     */
    private int currentPosition;
    private Activity activity;

    public BannerAdapter(ViewPager viewPager, ViewGroup indicatorContainer,Activity activity) {
        super(viewPager);
        this.indicatorContainer = indicatorContainer;
        this.banners = new ArrayList<>();
        this.activity = activity;
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    private void scheduleNext() {
        // Dots are rebuilt only when their count differs from the banner count and there are at
        // least 2 banners. With 0 or 1 banners the existing dots are removed and none are built.
        if (indicatorContainer.getChildCount() == banners.size()) {
            return;
        }
        indicatorContainer.removeAllViews();
        if (banners.size() <= 1) {
            return;
        }

        Resources resources = indicatorContainer.getResources();
        // Each dot is 10 by 4 dp with a 10 dp left margin. On a 480 dpi screen that is 30 by 12 px
        // with a 30 px margin.
        int width = dpToPx(10);
        int height = dpToPx(4);
        int margin = dpToPx(10);

        // getRealCount equals banners.size(), so one dot is built per banner.
        for (int i = 0; i < getRealCount(); i++) {
            ImageView iv = new ImageView(indicatorContainer.getContext());
            // Alpha 180 out of 255 makes each dot partly see-through.
            iv.setImageAlpha(180);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            // onRealPageSelected toggles the activated state on these dots, and this drawable
            // decides how that state looks.
            iv.setImageDrawable(resources.getDrawable(R.drawable.selector_indicator));
            indicatorContainer.addView(iv);
        }

    }

    @Override
    public void notifyDataSetChanged() {
        // The dots are rebuilt before the superclass notifies, so they already match the new list
        // when the pages redraw.
        scheduleNext();
        super.notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    @Override
    public Object getRealItem(int position) {
        return getBanner(position);
    }

    public Banner getBanner(int position) {
        return banners.get(position);
    }

    @Override
    public View getRealView(final int position, View convertView, final ViewGroup container) {
        BannerViewHolder holder;
        // Reuses a recycled view and the holder stored in its tag when one is given. Otherwise it
        // inflates a page and stores a new holder in the tag for later reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner, container, false);
            holder = new BannerViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
            convertView.setTag(holder);
        } else {
            holder = (BannerViewHolder) convertView.getTag();
        }

        // The listener is attached on every bind because a reused view may now show a different
        // index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position,banners.get(position));
            }
        });

        ImageLoader.getInstance(activity).loadImage(activity,banners.get(position).getCoverUrl(),holder.coverView);

        return convertView;
    }

    @Override
    public void onRealPageSelected(int position) {
        // setActivated exists from API 11 onward. Below that the dots are not updated, but
        // currentPosition still advances.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // getChildAt returns null when no dot exists at that index, as with fewer than 2
            // banners, so the null checks skip it.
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
        // Integer conversion that truncates the result. For example, 10 dp at 420 dpi gives 10 ×
        // 420 / 160 = 26 px.
        return dp * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public void setOnItemClickListener(OnBannerClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class BannerViewHolder {
        ImageView coverView;
    }

    public interface OnBannerClickListener {
        void onClick(int pos, Banner banner);
    }
}

/*
 * Pager adapter for recommended banners, built on BaseLoopPagerAdapter. setBanners copies the
 * entries into the adapter's own list and refreshes the pager. Each page uses
 * item_recommend_banner to show a banner's cover and title, and reports taps with the index and
 * the banner to the listener. onRealPageSelected only stores the selected index.
 */
package com.sohu.sohulive.activity.index.client.ui.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.index.server.domain.model.RecommendBanner;
import com.sohu.sohulive.adapter.BaseLoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecommendBannerAdapter extends BaseLoopPagerAdapter {
    /**
     * Final, so setBanners replaces the contents of this list rather than the reference.
     */
    private final List<RecommendBanner> banners;
    private Activity activity;
    /**
     * Last index passed to onRealPageSelected. It is 0 before any selection.
     */
    private int currentPosition;
    private OnRecommendBannerClickListener itemClickListener;
    public RecommendBannerAdapter(ViewPager viewPager,Activity activity) {
        super(viewPager);
        this.banners = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public Object getRealItem(int position) {
        return getBanner(position);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until the next call.
     */
    public void setBanners(List<RecommendBanner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    public RecommendBanner getBanner(int position) {
        return banners.get(position);
    }

    @Override
    public View getRealView(final int position, View convertView, final ViewGroup container) {
        RecommendBannerViewHolder holder;
        // Reuses a recycled view and the holder in its tag when one is given. Otherwise it
        // inflates a page and stores a new holder in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend_banner, container, false);
            holder = new RecommendBannerViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (RecommendBannerViewHolder) convertView.getTag();
        }
        // The listener is attached on every bind because a reused view may now show a different
        // index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position,banners.get(position));
            }
        });
        // The cover, the title and the tap all read the same index, so they always describe one
        // banner.
        ImageLoader.getInstance(activity).loadImage(activity,banners.get(position).getCoverUrl(),holder.coverView);
        holder.titleView.setText(banners.get(position).getTitle());
        return convertView;
    }

    @Override
    public void onRealPageSelected(int position){
        // Stores the index only. No indicator views are updated here.
        currentPosition = position;
    }

    public void setOnItemClickListener(OnRecommendBannerClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class RecommendBannerViewHolder {
        ImageView coverView;
        TextView titleView;
    }
    public interface OnRecommendBannerClickListener{
        void onClick(int pos,RecommendBanner banner);
    }
}

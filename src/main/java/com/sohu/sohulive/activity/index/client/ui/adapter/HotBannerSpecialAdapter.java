/*
 * Pager adapter for hot specials, built on BaseLoopPagerAdapter. setSpecials copies the given
 * entries into the adapter's own list and refreshes the pager. Each page uses
 * item_recommend_banner to show a special's image and title, and reports taps with the index and
 * the special to the listener. onRealPageSelected only records the selected index.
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
import com.sohu.sohulive.activity.index.server.domain.model.HotSpecial;
import com.sohu.sohulive.adapter.BaseLoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotBannerSpecialAdapter extends BaseLoopPagerAdapter{
    /**
     * Final, so setSpecials replaces the contents of this list rather than the reference.
     */
    private final List<HotSpecial> specials;
    private Activity activity;
    /**
     * Last index passed to onRealPageSelected. It is 0 before any selection.
     */
    private int currentPosition;
    private OnHotSpecialClickListener itemClickListener;
    public HotBannerSpecialAdapter(ViewPager viewPager,Activity activity) {
        super(viewPager);
        this.specials = new ArrayList<>();
        this.activity = activity;

    }

    @Override
    public Object getRealItem(int position) {
        return getSpecial(position);
    }

    /**
     * Copies the entries, so later changes to the caller's list do not show until the next call.
     */
    public void setSpecials(List<HotSpecial> specials) {
        this.specials.clear();
        this.specials.addAll(specials);
        notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        return specials.size();
    }

    public HotSpecial getSpecial(int position) {
        return specials.get(position);
    }

    @Override
    public View getRealView(final int position, View convertView, final ViewGroup container) {
        HotSpecialViewHolder holder;
        // Inflates a page and stores its holder in the view's tag only when no recycled view is
        // given. A recycled view gets its holder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend_banner, container, false);
            holder = new HotSpecialViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.cover_iv);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            convertView.setTag(holder);
        } else {
            holder = (HotSpecialViewHolder) convertView.getTag();
        }
        // The listener is attached on every bind because a reused view may now show a different
        // index.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(position,specials.get(position));
            }
        });
        // The image, the title and the tap all read the same index, so they always describe one
        // special.
        ImageLoader.getInstance(activity).loadImage(activity,specials.get(position).getImage(),holder.coverView);
        holder.titleView.setText(specials.get(position).getTitle());
        return convertView;
    }	@Override
    public void onRealPageSelected(int position){
        // Records the selected index only. This adapter keeps no indicator dots.
        currentPosition = position;
    }

    public void setOnItemClickListener(OnHotSpecialClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }	class HotSpecialViewHolder {
        ImageView coverView;
        TextView titleView;
    }
    public interface OnHotSpecialClickListener{
        void onClick(int pos,HotSpecial special);
    }
}

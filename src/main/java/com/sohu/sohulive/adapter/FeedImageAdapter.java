/*
 * Shows image slots for a feedback screen, where each slot is either an add button or a decoded
 * preview of a chosen file. Taps are passed back to the hosting FeedBackActivity with the slot
 * index, and the activity handles them through its select and delete dialogs. The slot list is
 * shared with the caller and is read again on each bind.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.FeedBackActivity;
import com.sohu.sohulive.util2.BitmapUtils;
import com.sohu.sohulive.util2.DisplayUtils;

import java.util.List;

public class FeedImageAdapter extends ArrayAdapter {
    List<FeedImageItem> items;
    FeedBackActivity activity;

    public FeedImageAdapter(@NonNull Context context, @LayoutRes int resource, List<FeedImageItem> items) {
        // The base ArrayAdapter gets no data; getCount and getView read items instead.
        super(context, resource);

        // The context must be a FeedBackActivity, or this cast throws ClassCastException.
        activity = (FeedBackActivity) context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FeedImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_feed_image, null);
            holder = new FeedImageViewHolder();
            holder.addButton = (ImageView) convertView.findViewById(R.id.item_feed_add_img);
            holder.indexImage = (ImageView) convertView.findViewById(R.id.item_feed_idnex_img);
            convertView.setTag(holder);
        } else {
            holder = (FeedImageViewHolder) convertView.getTag();
        }

        FeedImageItem info = items.get(position);
        // Listeners are set on every bind because a recycled view may have belonged to another
        // position.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showSelectImageDialog(position);
            }
        });
        holder.indexImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showDeleteImageDialog(position);
            }
        });

        if (info.hasImage) {
            holder.addButton.setVisibility(View.GONE);
            holder.indexImage.setVisibility(View.VISIBLE);
            holder.indexImage.bringToFront();
            if (info.path != null) {
                // The file is decoded again on every bind, sampled for a target of 100 by 100 dp.
                Bitmap bitmap = BitmapUtils.decodeSampledFile(info.path, DisplayUtils.dpToPx(activity, 100), DisplayUtils.dpToPx(activity, 100));
                holder.indexImage.setImageBitmap(bitmap);
            }
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.indexImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class FeedImageViewHolder {
        ImageView addButton;
        ImageView indexImage;
    }

    /**
     * This is an inner, non-static class, so each instance is created through an adapter instance.
     * hasImage picks which view shows, and path names the file to preview.
     */
    public class FeedImageItem {
        public boolean hasImage;
        public String path;
    }
}

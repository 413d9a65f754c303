package com.live.common.widget.customrecyclerview.holder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * holder基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Caches views by id so each findViewById runs once per holder.
     */
    private final SparseArray<View> views;

    private View convertView;

    public BaseViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
        convertView = view;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * result is assigned. A missing id caches null and is looked up again on every call, and the
     * setters below then throw NullPointerException.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return This holder for chaining.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param value  The text to put in the text view.
     * @return This holder for chaining.
     */
    public BaseViewHolder setTextRes(int viewId, int value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Will set a image of an ImageView
     *
     * @param viewId   The view id.
     * @param imageRes The image resource id.
     * @return This holder for chaining.
     */
    public BaseViewHolder setImageRes(int viewId, @DrawableRes int imageRes) {
        ImageView view = findView(viewId);
        view.setImageResource(imageRes);
        return this;
    }

    /**
     * Will set background color of a view.
     *
     * @param viewId The view id.
     * @param color  A color, not a resource id.
     * @return This holder for chaining.
     */
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * Will set background of a view.
     *
     * @param viewId The view id.
     * @param resid  The resource id of a drawable.
     * @return This holder for chaining.
     */
    public BaseViewHolder setBackgroundRes(int viewId, int resid) {
        View view = findView(viewId);
        view.setBackgroundResource(resid);
        return this;
    }

    /**
     * Will set text color of a TextView.
     *
     * @param viewId    The view id.
     * @param textColor The resource id of the text color.
     * @return This holder for chaining.
     */
    public BaseViewHolder setTextColorRes(int viewId, int textColor) {
        TextView view = findView(viewId);
        // textColor must be a color resource id that is resolved here. Passing a raw ARGB value
        // fails the resource lookup.
        view.setTextColor(view.getContext().getResources().getColor(textColor));
        return this;
    }

    /**
     * Will set the image of an ImageView from a drawable.
     *
     * @param viewId   The view id.
     * @param drawable The image drawable.
     * @return This holder for chaining.
     */
    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Will set the bitmap of an ImageView.
     */
    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Will set the alpha of a view.
     * Alpha between 0-1.
     */
    public BaseViewHolder setAlpha(int viewId, float value) {
        // View.setAlpha exists only from Honeycomb on. Older versions hold the alpha with a
        // zero-length animation whose fillAfter keeps the end value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * Set a view visibility to VISIBLE (true) or GONE (false).
     *
     * @param viewId  The view id.
     * @param visible True for VISIBLE, false for GONE.
     * @return This holder for chaining.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Add links into a TextView.
     *
     * @param viewId The id of the TextView to linkify.
     * @return This holder for chaining.
     */
    public BaseViewHolder setLinkify(int viewId) {
        TextView view = findView(viewId);
        // Works on the text already set, so call it after setText. Setting text later drops the
        // links.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Apply the typeface to the given viewId, and enable subpixel rendering.
     */
    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
        // OR-ing keeps the existing paint flags and only adds subpixel rendering.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    /**
     * Same as setTypeface for each id, and an empty id list changes nothing.
     */
    public BaseViewHolder setTypefaceForIds(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * Sets the progress of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @return This holder for chaining.
     */
    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Sets the progress and max of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @param max      The max value of a ProgressBar.
     * @return This holder for chaining.
     */
    public BaseViewHolder setProgressWithMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        // Max is set first because ProgressBar clamps progress to the current max. With an old max
        // of 100, progress 150 and then max 200 would leave 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * set progressbar's max
     */
    public BaseViewHolder setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    /**
     * Sets the rating (the number of stars filled) of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @return This holder for chaining.
     */
    public BaseViewHolder setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Sets the rating (the number of stars filled) and max of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @param max    The range of the rating.
     * @return This holder for chaining.
     */
    public BaseViewHolder setRatingWithMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        // Max is set before the rating so the rating is not clamped against the previous max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * set onclick
     */
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * set ontouch
     */
    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * set onlongclick
     */
    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        // Raw AdapterView type, so the listener is not type-checked against the adapter's items.
        AdapterView view = findView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = findView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemSelectedListener(int viewId, AdapterView.OnItemSelectedListener listener) {
        AdapterView view = findView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = findView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    /**
     * Set the tag of the view.
     *
     * @param viewId The view id.
     * @param tag    The tag;
     * @return This holder for chaining.
     */
    public BaseViewHolder setTag(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * Set the tag of the view.
     *
     * @param viewId The view id.
     * @param key    The key of tag;
     * @param tag    The tag;
     * @return This holder for chaining.
     */
    public BaseViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = findView(viewId);
        // View.setTag(int, Object) needs key to be a resource id and throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    /**
     * Set the checked status on a CompoundButton or CheckedTextView.
     *
     * @param viewId  The view id.
     * @param checked The checked status;
     * @return This holder for chaining.
     */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = findView(viewId);
        // CheckedTextView is not a CompoundButton, so both are checked. Any other view type is
        // left unchanged without error.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(checked);
        }
        return this;
    }

    /**
     * Set Adapter for an AdapterView such as (ListView, GridView and etc).
     *
     * @param viewId  The view id.
     * @param adapter The adapter;
     * @return This holder for chaining.
     */
    public BaseViewHolder setAdapter(int viewId, Adapter adapter) {
        // Raw AdapterView, so the adapter type is not checked at compile time.
        AdapterView view = findView(viewId);
        view.setAdapter(adapter);
        return this;
    }
}

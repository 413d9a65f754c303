/*
 * A vertical LinearLayout that shows a TextView (expandable_text) clipped to maxLines and an
 * ImageButton (expand_collapse) that toggles between clipped and full text with a height
 * animation. setText marks the view for remeasuring; the next onMeasure measures the full text,
 * records the full text height and the collapsed height, and shows the button only when the text
 * has more than maxLines lines. onClick flips the state, swaps the icon, saves the state per list
 * position if an array was supplied, and runs ExpandAnimation, which sets the layout height and
 * the text's max height each frame. Both children are found in onFinishInflate, so setText,
 * setTextWithState and clicks need an inflated layout containing those ids.
 */
package com.sohu.sohulive.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.sohulive.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * Defaults used when the XML attributes are missing: 8 collapsed lines, 300 ms animation,
     * starting alpha 0.7.
     */
    private static final int DEFAULT_MAX_LINES = 8;
    private static final int DEFAULT_ANIM_DURATION = 300;
    private static final float DEFAULT_ALPHA = 0.7f;

    protected TextView textView;
    protected ImageButton toggleButton;

    /**
     * True means clipped to maxLines; new views start collapsed.
     */
    private boolean collapsed = true;
    private int maxLines;
    private int animDuration;
    private float alphaStart;
    private Drawable expandIcon;
    private Drawable collapseIcon;
    private boolean animating;
    /**
     * Set by setText and cleared by the next onMeasure that runs while the view is visible.
     */
    private boolean needsRemeasure;
    /**
     * Height of all text lines plus the text view's compound padding, from getTextHeight.
     */
    private int fullTextHeight;
    /**
     * Measured height of the whole view in the collapsed state, used as the collapse target.
     */
    private int collapsedHeight;
    private OnExpandStateChangeListener expandListener;
    /**
     * Optional per-position store for list rows, where true means collapsed; only set through
     * setTextWithState.
     */
    private SparseBooleanArray expandStates;
    private int position;

    /**
     * Height of this view not used by the text (the button and padding), taken after layout and
     * subtracted from the animated height to get the text's max height.
     */
    private int collapsedOffset;


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal layout is rejected; initAttributes sets vertical, which passes through here.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // Clicks on the text view also arrive here, so they are ignored while the button is
        // hidden, i.e. when the text fits in maxLines.
        if (toggleButton.getVisibility() != View.VISIBLE) {
            return;
        }

        collapsed = !collapsed;
        toggleButton.setImageDrawable(collapsed ? expandIcon : collapseIcon);

        if (expandStates != null) {
            expandStates.put(position, collapsed);
        }

        animating = true;
        Animation animation;
        if (collapsed) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
            Log.e("ldf", "mCollapsedHeight = " + collapsedHeight);
        } else {
            // Grows by the hidden part of the text: with view height 200, text height 160 and full
            // text 400, the target is 200 + 400 - 160 = 440.
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - textView.getHeight());
            Log.e("ldf", "getHeight() = " + getHeight());
            Log.e("ldf", "mTv.getHeight() = " + textView.getHeight());
            Log.e("ldf", "mTv.getMeasuredHeight() = " + textView.getMeasuredHeight());
        }

        // Fill-after keeps the final frame until onAnimationEnd clears it; the height written into
        // the layout params stays after that.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Text starts dim at alphaStart and applyTransformation fades it back to 1 over
                // the animation.
                setViewAlpha(textView, alphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                // Clearing this flag lets touches reach the children again.
                animating = false;
                if (expandListener != null) {
                    expandListener.onExpandStateChanged(textView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Cancels any running toggle animation so the new one starts from the current height.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, every touch is taken by this view so children cannot trigger another
        // toggle mid-animation.
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the full text once after new text is set, then limit it to maxLines when collapsed.
        if (!needsRemeasure || getVisibility() == GONE) {
            // Without new text, or while hidden, the last measured state and heights are kept.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsRemeasure = false;
        // Hides the button and lifts the line limit so this first measure counts every line of the
        // new text.
        toggleButton.setVisibility(GONE);
        textView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text that fits leaves the button hidden and no line limit; fullTextHeight and
        // collapsedHeight keep their earlier values.
        if (textView.getLineCount() <= maxLines) {
            return;
        }

        // Reads the layout produced by the unlimited measure above, before any line limit is
        // applied.
        fullTextHeight = getTextHeight(textView);
        if (collapsed) {
            textView.setMaxLines(maxLines);
        }
        toggleButton.setVisibility(VISIBLE);

        // Measures again so the result includes the line limit and the now-visible button.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // The offset needs real laid-out heights, so it is read after layout; the collapsed
            // height can be taken now from the measured size.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    collapsedOffset = getHeight() - textView.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setText(@Nullable CharSequence text) {
        needsRemeasure = true;
        // Empty or null text hides the whole view; since onMeasure skips hidden views, the
        // remeasure waits until text is set again.
        textView.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextWithState(@Nullable CharSequence text, @NonNull SparseBooleanArray expandStates, int position) {
        this.expandStates = expandStates;
        this.position = position;

        // A position not yet in the array counts as collapsed.
        boolean expand = expandStates.get(position, true /* Collapsed by default */);

        clearAnimation();
        // State is set before setText so the coming remeasure clips the text when this position is
        // collapsed.
        collapsed = expand;
        toggleButton.setImageDrawable(collapsed ? expandIcon : collapseIcon);
        setText(text);
        // Undoes the fixed height an earlier animation wrote into the layout params; this needs
        // the view to already have layout params from a parent.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    @Nullable
    public CharSequence getText() {
        // Before inflation finishes there is no text view, so an empty string is returned.
        if (textView == null) {
            return "";
        }
        return textView.getText();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        alphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ALPHA);
        expandIcon = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseIcon = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        // Falls back to the bundled expand and collapse icons when the XML gives none.
        if (expandIcon == null) {
            expandIcon = getDrawableCompat(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (collapseIcon == null) {
            collapseIcon = getDrawableCompat(getContext(), R.drawable.ic_collapse_small_holo_light);
        }
        typedArray.recycle();

        setOrientation(VERTICAL);
        // Stays hidden until setText is given non-empty text.
        setVisibility(GONE);
    }

    private void findViews() {
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setOnClickListener(this);
        toggleButton = (ImageButton) findViewById(R.id.expand_collapse);
        toggleButton.setImageDrawable(collapsed ? expandIcon : collapseIcon);
        toggleButton.setOnClickListener(this);
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean hasLollipop() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View v, float alpha) {
        if (hasHoneycomb()) {
            v.setAlpha(alpha);
        } else {
            // Before Honeycomb there is no View.setAlpha, so a zero-length fill-after
            // AlphaAnimation holds the alpha instead.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            v.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int id) {
        final Resources res = context.getResources();

        if (hasLollipop()) {
            // From Lollipop the theme-aware overload is used.
            return res.getDrawable(id, context.getTheme());
        }

        return res.getDrawable(id);
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // The top of the line after the last one equals the height of all text lines; needs a
        // laid-out TextView, since getLayout is read here.
        return textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
    }

    class ExpandAnimation extends Animation {
        private final View target;
        private final int endHeight;
        private final int startHeight;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // Duration comes from the outer view's animDuration attribute.
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear between the two heights: from 200 to 440 at time 0.5 gives 320.
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);

            Log.e("ldf", "realHeight = " + (newHeight - collapsedOffset));
            // The text view gets the height left after the offset, e.g. 320 - 40 = 280.
            textView.setMaxHeight(newHeight - collapsedOffset);

            // Alpha moves from alphaStart to 1, e.g. 0.7 at time 0.5 gives 0.85; with alphaStart
            // at 1 there is nothing to fade.
            if (Float.compare(alphaStart, 1.0f) != 0) {
                setViewAlpha(textView, alphaStart + interpolatedTime * (1.0f - alphaStart));
            }
            // Writing the height directly into the layout params is what resizes the view each
            // frame.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Receives the text view and true when the new state is expanded, once the animation ends.
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}

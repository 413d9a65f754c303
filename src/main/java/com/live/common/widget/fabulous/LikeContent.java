/*
 * A RelativeLayout that turns touch events arriving less than 300 ms apart into a floating heart.
 * An ImageView holding a FavoriteDrawable is added at the previously recorded touch point, then
 * grows, rises and fades over 1200 ms and is removed. The heart resource comes from the vectorSrc
 * attribute, with the heart icon as fallback. Touch coordinates are recorded after every event so
 * the next heart can use them.
 */
package com.live.common.widget.fabulous;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.live.common.R;

/**
 * 点赞内容容器
 */
public class LikeContent extends RelativeLayout {

    /*矢量图的resId*/
    private int vectorSrcId;
    private Context context;

    private static final int DEFAULT_STYLE_ATTR = 0;

    private float touchX = 0, touchY = 0;

    private Canvas canvas;

    public LikeContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public LikeContent(Context context) {
        // With null attrs, obtainStyledAttributes yields defaults, so vectorSrcId ends up on the
        // fallback icon.
        this(context, null);
    }

    public LikeContent(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE_ATTR);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LikeContent, defStyleAttr, DEFAULT_STYLE_ATTR);
        vectorSrcId = attributes.getResourceId(R.styleable.LikeContent_vectorSrc, 0);
        // getResourceId returns 0 when the attribute is absent.
        if (vectorSrcId == 0) {
            vectorSrcId = R.drawable.ic_favorite_72dp;
        }
        attributes.recycle();
        this.context = context;
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.canvas == null) {
            this.canvas = canvas;
        }
    }

    /**
     * The API 21 requirement comes from FavoriteDrawable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 双击时在上次触摸位置飘出一个爱心
        if (ClickThrottle.isFastClick()) {
            final ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // touchX and touchY still hold the previous event's position here, because they are
            // updated only after this block; the image's top-left corner goes there.
            layoutParams.leftMargin = (int) touchX;
            layoutParams.topMargin = (int) touchY;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(new FavoriteDrawable(context, vectorSrcId));

            addView(imageView);
            ObjectAnimator loveDrawableAnim = ObjectAnimator.ofFloat(imageView, "ldf", 1.0f, 1.6f);
            loveDrawableAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();

                    // Progress runs from 1.0 to 1.6. At the start alpha is 0.6, scale 1.0 and
                    // translationY -256; at the end alpha is 0.0, scale 1.6 and translationY
                    // -409.6.
                    imageView.setAlpha(1.6f - progress);
                    imageView.setScaleX(progress);
                    imageView.setScaleY(progress);
                    imageView.setTranslationY(progress * -256.0f);
                }
            });

            loveDrawableAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removing the view at the end keeps finished hearts from piling up as
                    // children.
                    removeView(imageView);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(loveDrawableAnim);
            animatorSet.setDuration(1200);
            animatorSet.start();
        }

        touchX = event.getX();
        touchY = event.getY();
        // The result comes from the base class; if it is false for ACTION_DOWN, the rest of that
        // gesture is not delivered here, so only down events reach the throttle.
        return super.onTouchEvent(event);
    }


    /**
     * Declares start and end values for vertical translation, alpha and scale, the same three
     * properties the update listener changes.
     */
    public interface AnimationParams {
        float getStartTranslationY();

        float getEndTranslationY();

        float getStartAlpha();

        float getEndAlpha();

        float getStartScale();

        float getEndScale();
    }
}

/*
 * Shows a single-line, centred text with padding and draws a rounded grey border around it in
 * onDraw, before the text. A click or a long click passes the listener the tag's current index in
 * its TagContainerLayout and its text; nothing here calls onTagCrossClick. The long click returns
 * true, which consumes it, so no plain click follows.
 */
package com.live.common.widget.tagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

/**
 * One tag of a TagContainerLayout: its text in a rounded border. Clicks reach the container's
 * OnTagClickListener with the tag's position.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF borderRect = new RectF();
    private final float radius;
    private OnTagClickListener listener;

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 14dp corner radius in pixels.
        radius = 14 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // A 1dp border line.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#999999"));
        int padH = (int) (12 * density);
        int padV = (int) (5 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // setTextSize with a plain number uses sp.
        setTextSize(13);
        setText(text);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(getPosition(), getText().toString());
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onTagLongClick(getPosition(), getText().toString());
                }
                return true;
            }
        });
    }

    private int getPosition() {
        // Looked up at click time, so the index follows tags removed or inserted before this one;
        // outside a TagContainerLayout it is 0.
        return getParent() instanceof TagContainerLayout ? ((TagContainerLayout) getParent()).indexOfChild(this) : 0;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** The border colour; 0 draws no border. */
    public void setTagBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colour 0 is fully transparent, so drawing is skipped.
        if (borderPaint.getColor() != 0) {
            // The stroke is centred on the rectangle's edge; moving in by half its width keeps the
            // whole line inside the view, e.g. a 2 px stroke is inset by 1 px.
            float half = borderPaint.getStrokeWidth() / 2;
            borderRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }
        super.onDraw(canvas);
    }
}

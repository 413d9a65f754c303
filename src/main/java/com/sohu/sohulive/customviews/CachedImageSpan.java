/*
 * ImageSpan that keeps its drawable behind a weak reference and calls getDrawable again only after
 * it has been collected. It draws the drawable shifted vertically against the paint's font metrics
 * rather than on the baseline.
 */
package com.sohu.sohulive.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CachedImageSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;

    public CachedImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Copying the text's own metrics keeps the image from changing the line height.
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        // The span width is the right edge of the drawable's bounds.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        // save/restore keeps the translation from leaking into later drawing on the canvas.
        canvas.save();

        // Start with the drawable's bottom on the line bottom, then add half of (height - descent
        // + ascent). With bottom 100, bounds bottom 40, height 40, ascent -30 and descent 8, this
        // gives 60 + 1 = 61.
        int transY = bottom - b.getBounds().bottom;
        int d = b.getIntrinsicHeight();
        int ascent = paint.getFontMetricsInt().ascent;
        int descent = paint.getFontMetricsInt().descent;
        transY += (d - descent + ascent) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;
        if (wr != null)
            d = wr.get();
        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);// 防止缓存过大消耗过多内存
        }
        return d;
    }
}

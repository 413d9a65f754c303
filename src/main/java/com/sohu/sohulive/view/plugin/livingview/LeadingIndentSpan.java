/*
 * A text span that pushes the first lines of a paragraph in by a fixed pixel indent and leaves the
 * rest flush; it draws nothing in the margin itself.
 */
package com.sohu.sohulive.view.plugin.livingview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class LeadingIndentSpan implements LeadingMarginSpan.LeadingMarginSpan2 {
    private int indent;
    private int lineCount;

    public LeadingIndentSpan(int lineCount,int indent) {
        this.indent=indent;
        this.lineCount=lineCount;
    }

    @Override
    public int getLeadingMarginLineCount() {
        return lineCount;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        if (first) {
            return indent;
        } else {
            return 0;
        }
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {

    }
}

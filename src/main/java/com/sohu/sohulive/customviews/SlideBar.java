/*
 * Splits the view's height into one equal row per letter, draws each letter centred in its row,
 * and maps a touch's y to a row. Two marks share the accent colour: touchedIndex while a finger is
 * down, and chosen as set by setChoose. Only a change of touched row reaches the listener.
 */
package com.sohu.sohulive.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.sohulive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index letters beside a list. Touching or sliding over a letter reports it; the
 * letter of the list's current section is shown in the accent colour.
 */
public class SlideBar extends View {

    public interface LetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    /**
     * Stored as passed in and compared ignoring case.
     */
    private String chosen;
    /**
     * -1 while no finger is on the bar.
     */
    private int touchedIndex = -1;
    private LetterChangedListener listener;

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetterList(List<String> letterList) {
        letters = letterList == null ? new ArrayList<String>() : letterList;
        invalidate();
    }

    /**
     * Marks the letter matching c (case ignored).
     */
    public void setChoose(char c) {
        String letter = String.valueOf(c);
        if (!letter.equalsIgnoreCase(chosen)) {
            chosen = letter;
            invalidate();
        }
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        // Zero for an empty list; 26 letters on a 520 px view give 20 px rows.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        // Text fills 70% of a row but no more than 12sp: 20 px rows ask for 14 px.
        paint.setTextSize(Math.min(row * 0.7f, 12 * getResources().getDisplayMetrics().scaledDensity));
        paint.setTextAlign(Paint.Align.CENTER);
        int accent = getResources().getColor(R.color.R1);
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            // A letter is marked when touched or when it matches chosen.
            boolean marked = i == touchedIndex || letter.equalsIgnoreCase(chosen);
            paint.setColor(marked ? accent : Color.GRAY);
            paint.setFakeBoldText(marked);
            // Ascent is negative, so subtracting half of ascent plus descent puts the glyph's
            // middle at the row's middle, for row 0 of 20 px at y 10.
            canvas.drawText(letter, getWidth() / 2f, row * i + row / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the row height is 0, so the event goes to View's own handling.
        if (letters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // A touch at y 105 with 20 px rows falls in row 5.
        int index = (int) (event.getY() / rowHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Rows past the last letter are ignored, and sliding within one row reports it
                // only once.
                if (index >= 0 && index < letters.size() && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting drops only the touch mark; chosen stays.
                touchedIndex = -1;
                invalidate();
                return true;
            default:
                // Consuming every event keeps the rest of the gesture coming to this bar.
                return true;
        }
    }
}

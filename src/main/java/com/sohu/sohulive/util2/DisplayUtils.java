package com.sohu.sohulive.util2;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.sohu.sohulive.R;

import java.util.Locale;

/**
 * Display helpers: dp conversion and search keyword highlighting.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Colours every occurrence of keyword in text (ignoring case) with the accent colour. A null
     * text gives an empty one; an empty keyword leaves the text plain.
     */
    public static CharSequence highlightKeyword(Context context, String keyword, String text) {
        if (text == null) {
            return "";
        }
        SpannableString result = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        int color = context.getResources().getColor(R.color.R1);
        for (int start = lowerText.indexOf(lowerKeyword); start >= 0;
             start = lowerText.indexOf(lowerKeyword, start + lowerKeyword.length())) {
            result.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}

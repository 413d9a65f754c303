/*
 * Updates a counter TextView and a hint TextView beside an EditText, setting each to colour R1, G3
 * or G4 depending on whether the text is above, below or within the given limits. The byte-based
 * methods count every 3 bytes of the default-charset encoding as one unit, which matches
 * characters that take 3 bytes in UTF-8. The length-based method counts chars.
 */
package com.sohu.sohulive.util2;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.sohulive.R;

public class TextLimitUtil {

    public static void updateLimitColorsByBytes(Context context, EditText editText, TextView textCount, int upperLimit,
                                                int lowerLimit, TextView textHint) {


        // Rounds up. Two 3-byte characters plus one ASCII letter make 7 bytes, and ceil(7/3.0)
        // gives 3.
        int len = (int) Math.ceil(editText.getText().toString().getBytes().length / 3.0);
        textCount.setText(len + "");

        if (len > upperLimit) {

            textCount.setTextColor(context.getResources().getColor(R.color.R1));
            textHint.setTextColor(context.getResources().getColor(R.color.G3));
        } else if (len < lowerLimit) {
            textHint.setTextColor(context.getResources().getColor(R.color.G3));
        } else {
            textCount.setTextColor(context.getResources().getColor(R.color.G3));
            textHint.setTextColor(context.getResources().getColor(R.color.R1));

        }

    }

    public static void showRemainingWords(Context context, EditText editText, TextView textCount, int upperLimit) {
        // Integer division truncates toward zero. With upperLimit 10 and 32 bytes, (30-32)/3 gives
        // 0, so the count first shows -1 at 33 bytes.
        int remainWords = (upperLimit * 3 - editText.getText().toString().getBytes().length) / 3;
        textCount.setText(remainWords + "");
        // Reads the number back from the TextView it was just written to and turns the counter R1
        // only when it is negative.
        if (Integer.valueOf(textCount.getText().toString()) < 0) {
            textCount.setTextColor(context.getResources().getColor(R.color.R1));
        } else {
            textCount.setTextColor(context.getResources().getColor(R.color.G3));
        }

    }


    public static void updateLimitColorsByLength(Context context, EditText editText, TextView textCount, int upperLimit,
                                                 int lowerLimit, TextView textHint) {
        // length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as 2.
        int len = editText.getText().length();
        textCount.setText(len + "");

        if (len > upperLimit) {

            textCount.setTextColor(context.getResources().getColor(R.color.R1));
            textHint.setTextColor(context.getResources().getColor(R.color.G4));
        } else if (len < lowerLimit) {
            textHint.setTextColor(context.getResources().getColor(R.color.G4));
        } else {
            textCount.setTextColor(context.getResources().getColor(R.color.G4));
            textHint.setTextColor(context.getResources().getColor(R.color.R1));

        }

    }


}

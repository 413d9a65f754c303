/*
 * TextWatcher for an EditText that caps its content at a UTF-8 byte budget and toggles a clear
 * button. On each change it shows the clear view when the text is not blank, cuts oversize text
 * with truncateToBytes while keeping the cursor in range, and then forwards the callback to an
 * optional delegate watcher. The delegate therefore sees each change after limiting.
 */
package com.sohu.sohulive.customviews;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;

public class ByteLimitWatcher implements TextWatcher {

    private EditText editText;
    private int maxBytes; // UTF-8字节数
    private TextView counter;
    /**
     * Optional watcher that receives all three callbacks; in onTextChanged it is called after any
     * truncation.
     */
    private TextWatcher delegate;
    private ImageView clearView;

    public ByteLimitWatcher(EditText editText, int maxBytes, ImageView clearView) {
        this.editText = editText;
        this.maxBytes = maxBytes;
        this.clearView = clearView;
    }

    /**
     * Returns the longest char prefix, never ending between the halves of a surrogate pair,
     * whose estimated UTF-8 size fits in bytes; null, or input
     * already within the limit, comes back unchanged. Example: "中中a" with bytes 5 gives "中" (3 + 3
     * = 6 > 5).
     */
    public static String truncateToBytes(String input, int bytes) {
        try {
            // The exact UTF-8 length decides whether to cut; the loop below only estimates the
            // size char by char.
            if (input != null && input.getBytes("utf-8").length > bytes) {
                int borderIndex = 0;
                int byteCount = 0;
                char[] chars = input.toCharArray();
                char aChar;
                int i = 0;
                for (int length = chars.length; i < length; i++) {
                    aChar = chars[i];
                    // Each half of a surrogate pair falls into the 3-byte branch, so a 4-byte
                    // character is counted as 6.
                    if ((aChar >= 0x0000) && (aChar <= 0x007F)) {
                        byteCount++;
                    } else if ((aChar >= 0x0080) && (aChar <= 0x07FF)) {
                        byteCount += 2;
                    } else
                        byteCount += 3;
                    if (byteCount <= bytes) {
                        borderIndex++;
                    } else {
                        break;
                    }
                }
                // If the cut would keep a high surrogate without its low half, drop that char too.
                if (borderIndex > 0 && Character.isHighSurrogate(chars[borderIndex - 1])) {
                    borderIndex--;
                }
                return String.valueOf(chars, 0, borderIndex);
            }
            return input;
        } catch (UnsupportedEncodingException e) {
        }
        return input;
    }

    public void setDelegate(TextWatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (delegate != null) {
            delegate.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if("".equals(s.toString().trim())){
            clearView.setVisibility(View.GONE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
        Editable text = editText.getText();
        // getBytes() uses the default charset, which is UTF-8 on Android, so this matches the
        // estimate in truncateToBytes.
        if (text.toString().getBytes().length > maxBytes) {
            int selectionEnd = Selection.getSelectionEnd(text);
            String newString = truncateToBytes(text.toString(), maxBytes);
            // When this watcher is attached to the same EditText, setText calls onTextChanged
            // again; the new text is within the limit, so that nested pass does not cut again.
            editText.setText(newString);
            text = editText.getText();

            int newLength = text.length();
            // The old cursor may lie past the shortened text, so clamp it to the end; for example,
            // a cursor at 20 in a 15-char result lands at 15.
            if (selectionEnd > newLength) {
                selectionEnd = newLength;
            }
            Selection.setSelection(text, selectionEnd);
        }
        if (delegate != null) {
            delegate.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (delegate != null) {
            delegate.afterTextChanged(s);
        }
    }

    private void updateCounter() {
        int byteLength = editText.getText().toString().getBytes().length;
        // Shows the remaining bytes divided by 3; for example, maxBytes 30 with 12 bytes used
        // shows 6.
        counter.setText(""+(maxBytes - byteLength)/3);
    }
}

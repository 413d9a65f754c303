/*
 * An EditText configured by XML attributes. It can drop emoji or whitespace through extra input
 * filters, show a right-hand icon that empties the field on tap, take a cursor drawable set by
 * reflection, move the cursor to the end on focus and force a Done action on the keyboard. Its
 * scroll-target id is exposed through CombinedViewIdProvider for InputScrollView. Two nested
 * helpers limit decimal input: DecimalInputFilter rejects keystrokes beyond the integer and
 * decimal limits, and DecimalTextWatcher trims text that already exceeds them. All setup happens
 * in readAttributes, which every constructor calls after the base constructor.
 */
package com.live.common.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.R;
import com.live.common.util.text.LocalizedText;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支持:
 * 1.屏蔽表情；2.屏蔽空格；3.右侧可清空；4.可配置安排输入视图
 */
public class LiveEditText extends EditText implements CombinedViewIdProvider {

    /**
     * 默认的小数位
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;

    private boolean allowEmoji = false;
    private boolean cleanable = false;
    private boolean allowBlank = true;
    private int cursorDrawableRes = R.drawable.little_shape_cursor;
    /**
     * Holds -1 when the scrollToWhenKeyboard attribute is absent.
     */
    private int scrollToViewId;

    public LiveEditText(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public LiveEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public LiveEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 显示软件盘的done action
     */
    public void setShouldShowDoneAction(boolean showDoneAction) {
        // Read only in onCreateInputConnection, so a change applies to the next input connection
        // the keyboard opens.
        this.showDoneAction = showDoneAction;
    }

    private boolean showDoneAction;

    //读取属性并初始化
    private void readAttributes(Context context, AttributeSet set, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.LiveEditText, defStyle, 0);
        scrollToViewId = a.getResourceId(R.styleable.LiveEditText_scrollToWhenKeyboard, -1);
        allowEmoji = a.getBoolean(R.styleable.LiveEditText_emoji, false);
        allowBlank = a.getBoolean(R.styleable.LiveEditText_blank, true);
        cleanable = a.getBoolean(R.styleable.LiveEditText_clean_able, false);
        cursorDrawableRes = a.getResourceId(R.styleable.LiveEditText_textCursorDrawable, R.drawable.little_shape_cursor);
        a.recycle();

        applyCursorDrawable();
        // The emoji and whitespace filters are appended after any filters already set, so XML
        // limits such as a maximum length keep working.
        if (!allowEmoji) {
            addEmojiFilter();
        }

        if (!allowBlank) {
            addBlankFilter();
        }

        if (cleanable) {
            if (getCompoundDrawablePadding() <= 0) {
                // With no padding set, 8 dp is used; the same value also widens the tap zone of
                // the clear icon to its left.
                setCompoundDrawablePadding(SmartUtil.dp2px(8.0F));
            }
            cleanDrawablePadding = getCompoundDrawablePadding();
            setupCleanIcon();
        }

        // moveCursorToEnd installs an OnFocusChangeListener; a later setOnFocusChangeListener call
        // replaces it, since a view keeps only one.
        moveCursorToEnd();
    }


    //通过反射设置光标样式
    private void applyCursorDrawable() {
        try {
            // mCursorDrawableRes is a private TextView field; if it is missing, the caught
            // exception leaves the default cursor in place.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(this, cursorDrawableRes);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }


    /**
     * Kept so setRightDrawableVisible can detach and reattach the same icon.
     */
    Drawable clearDrawable;

    //初始化右侧清空图标
    private void setupCleanIcon() {
        basePaddingLeft = getPaddingLeft();
        // Index 2 is the right drawable. One given in XML is reused; otherwise the built-in icon
        // gets its bounds set by hand, since setCompoundDrawables does not set them.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.icon_clean_edittext);
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }

        // Only centred text shifts: showing the icon adds its width to the left padding, which
        // balances the icon on the right so the text stays near the middle.
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            cleanIconWidth = clearDrawable.getIntrinsicWidth();
        }

        // Skipped in the layout editor, where the icon is left as set.
        if (!isInEditMode()) {
            if (getText().length() <= 0) {
                setRightDrawableVisible(false);
            } else {
                setRightDrawableVisible(true);
            }
        }

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText and clearText, so the icon tracks the
                // text even while the field is unfocused.
                if (s.toString().length() > 0) {
                    setRightDrawableVisible(true);
                } else {
                    setRightDrawableVisible(false);
                }
            }
        });

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!cleanable) {
            return;
        }
        // Losing focus always hides the icon; regaining focus shows it only if there is text.
        if (focused) {
            setRightDrawableVisible(getText().length() > 0);
        } else {
            setRightDrawableVisible(false);
        }
    }

    private int basePaddingLeft = 0;
    private int cleanDrawablePadding;
    private int cleanIconWidth = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!cleanable) {
                    break;
                }
                // The drawables are read on each event; index 2 is null while the icon is hidden,
                // so a hidden icon takes no taps.
                Drawable right = getCompoundDrawables()[2];
                if (right != null) {
                    // The comparison uses the view-local x (getX) against the view's own width,
                    // so it works wherever the view sits on screen.
                    // Example: width 1000, icon 48, paddingRight 20, padding 8 gives start 924.
                    int drawableBaseX = getWidth() - right.getBounds().width() - getPaddingRight();
                    int start = drawableBaseX - cleanDrawablePadding;
                    if (event.getX() >= start) {
                        // Returning true for ACTION_DOWN inside the zone claims the gesture, so
                        // the matching ACTION_UP is delivered here and the base class never sees
                        // the down.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!cleanable) {
                    break;
                }
                Drawable right2 = getCompoundDrawables()[2];
                if (right2 != null) {
                    int drawableBaseX = getWidth() - right2.getBounds().width() - getPaddingRight();
                    int start = drawableBaseX - cleanDrawablePadding;
                    if (event.getX() >= start) {
                        // Only an up inside the zone clears the text; a down inside followed by an
                        // up outside falls through to the base class.
                        clearText();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }


    //点击清空
    private void clearText() {
        setText("");
        setRightDrawableVisible(false);
    }

    private void setRightDrawableVisible(boolean visible) {
        // The left, top and bottom drawables are kept; only the right one changes. Example:
        // basePaddingLeft 16 and a centred icon width of 48 give a left padding of 64 while
        // visible and 16 while hidden.
        Drawable drawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                drawable, getCompoundDrawables()[3]);
        int paddingLeft = visible ? basePaddingLeft + cleanIconWidth : basePaddingLeft;
        setPadding(paddingLeft, getPaddingTop(),
                getPaddingRight(), getPaddingBottom());
    }

    private void moveCursorToEnd() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Posted 100 ms after focus arrives, so it runs after the current
                            // event and then puts the cursor after the last character, e.g.
                            // position 5 for "hello".
                            setSelection(getText().length());
                        }
                    }, 100);
                }
            }
        });
    }

    private void addEmojiFilter() {
        InputFilter[] superFilters = getFilters();
        // The new array is one longer than the current filters, so the added filter runs last.
        InputFilter[] normalFilters = new InputFilter[superFilters.length + 1];
        for (int i = 0; i < superFilters.length; i++) {
            normalFilters[i] = superFilters[i];
        }
        normalFilters[superFilters.length] = new EmojiFilter();
        setFilters(normalFilters);
    }

    private void addBlankFilter() {
        InputFilter[] superFilters = getFilters();
        InputFilter[] normalFilters = new InputFilter[superFilters.length + 1];
        for (int i = 0; i < superFilters.length; i++) {
            normalFilters[i] = superFilters[i];
        }
        normalFilters[superFilters.length] = new WhitespaceFilter();
        setFilters(normalFilters);
    }

    // 需要时把键盘的动作键换成完成，并允许回车动作
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection con = super.onCreateInputConnection(outAttrs);
        if (showDoneAction) {
            // imeActions keeps only the action bits. The test passes when they share a bit with
            // IME_ACTION_DONE (6): GO 2, SEARCH 3, SEND 4, NEXT 5, DONE 6 and PREVIOUS 7, but not
            // UNSPECIFIED 0 or NONE 1.
            int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
            if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
                // XOR with its own action bits clears them and leaves the flags. Example: SEARCH 3
                // with flag 0x10000000 becomes 0x10000000, then 0x10000006 once DONE is added.
                outAttrs.imeOptions = imeActions ^ outAttrs.imeOptions;
                outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
            }
            // TextView sets IME_FLAG_NO_ENTER_ACTION on multi-line fields; clearing it lets the
            // enter key carry the action.
            if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
            }
        }
        return con;
    }


    public class WhitespaceFilter implements InputFilter {

        /**
         * \s matches any whitespace character; if the inserted text contains one anywhere, the
         * whole insertion is dropped, so pasting "a b" adds nothing.
         */
        private Pattern whitespacePattern = Pattern.compile("\\s", Pattern.UNICODE_CASE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = whitespacePattern.matcher(source);
            if (matcher.find()) {
                return "";
            }
            return source;
        }
    }

    public class EmojiFilter implements InputFilter {
        /**
         * Matches two surrogate-pair ranges plus the U+2600 to U+27FF block; as with whitespace,
         * one match drops the whole inserted chunk.
         */
        private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }

    @Override
    public int getCombinedViewId() {
        // InputScrollView looks this id up inside itself when the keyboard opens.
        return scrollToViewId;
    }

    /**
     * Corrects text after it has changed, alongside DecimalInputFilter; callers attach it with
     * addTextChangedListener on the EditText passed in.
     */
    public static class DecimalTextWatcher implements TextWatcher {

        /**
         * 输入框指定
         */
        private EditText editText;


        /**
         * 支持的整数位数
         */
        private final int maxIntegerDigits;

        /**
         * 支持的小数位数
         */
        private final int maxDecimalDigits;

        public DecimalTextWatcher(int maxIntegerDigits, int maxDecimalDigits, EditText editText) {
            this.maxIntegerDigits = maxIntegerDigits;
            this.maxDecimalDigits = maxDecimalDigits;
            this.editText = editText;
        }

        /**
         * 文本框输入内容变化时
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The limits are the constructor's integer and decimal digits. setText inside
            // onTextChanged runs this watcher again on the corrected text.
            if (!s.toString().contains(".")) {
                // Without a dot, the text is cut to maxIntegerDigits with the cursor at the end:
                // with 6, "1234567" becomes "123456".
                if (s.length() > maxIntegerDigits) {
                    s = s.toString().subSequence(0, maxIntegerDigits);

                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            if (s.toString().contains(".")) {
                // More than maxDecimalDigits after the dot drops the last character: with 2,
                // "1.234" becomes "1.23".
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimalDigits) {
                    s = s.toString().subSequence(0, s.length() - 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // With more than maxIntegerDigits, the character just before the dot is removed:
                // with 6, "1234567.5" becomes "123456.5".
                if (s.toString().indexOf(".") > maxIntegerDigits) {
                    char[] sChar = s.toString().toCharArray();
                    String str = "";
                    for (int i = 0; i < sChar.length; i++) {
                        if (i != s.toString().indexOf(".") - 1) {
                            str += sChar[i];
                        }

                    }

                    editText.setText(str);
                    editText.setSelection(str.length());

                }
            }
            // A lone dot becomes "0." with the cursor after it, at position 2.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero followed by anything but a dot collapses the text to "0": "05" and
            // "0123" both become "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * An {@link InputFilter} implementation to filter entered decimal numerals up to specified limit.
     */
    public static class DecimalInputFilter implements InputFilter {

        /**
         * 支持的整数位数
         */
        private final int maxIntegerDigits;

        /**
         * 支持的小数位数
         */
        private final int maxDecimalDigits;


        public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
            this.maxIntegerDigits = maxIntegerDigits;
            this.maxDecimalDigits = maxDecimalDigits;
        }

        /**
         * @param source the new character
         * @param start  the begin index in the source
         * @param end    the end index in the source
         * @param dest   exists content
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null accepts the source unchanged; returning a string replaces the
            // inserted range with that string.
            String value = source.toString();
            String desValue = dest.toString();
            String substring = desValue.substring(dstart, dend);

            // Any edit away from the end is undone by returning the replaced text: with "12.5",
            // deleting the "2" returns "2", and inserting before it returns "".
            if (substring.contains(".") && dstart < desValue.length() - 1) {
                return desValue.substring(dstart, dend);
            }
            //除最后一位外，其他位数都是非法的 直接返回原值
            if (dstart < desValue.length() - 1) {
                return desValue.substring(dstart, dend);
            }


            // 不基于旧的内容考虑输入内容合理性，这里总是被回退删除
            if (value.equals("")) {
                // An empty source at the end is a deletion, which is always allowed.
                return null;
            }
            if (value.length() > 1) {
                // Pasted or replaced text longer than one character is rejected.
                return "";
            }

            //1.内容中不存在.
            if (!desValue.contains(".")) {
                //1.1没有内容时屏蔽.的输入
                if (desValue.length() == 0 && value.equals(".")) {
                    return "";
                }
                //1.2整数位数范围内可以继续
                if (desValue.length() < maxIntegerDigits) {
                    return null;
                }
                //1.3超出整数位数的，只允许输入小数点
                return value.equals(".") ? null : "";
            }

            //2.已经有.号了
            //2.1 已经有.号.的情况不允许再次输入点
            if (value.equals(".")) {
                return "";
            }

            // 输入内容完全合法的情况下，将小数位划分为单独的模块，进行限定
            // 处理后split的内容，1为小数部分
            ArrayList<String> split = LocalizedText.split(desValue, ".");

            // 如果小数部分达到设定精度，不再允许输入
            if (split.size() > 1) {
                // Example with 2 decimal digits: "3." and "3.1" accept one more character, while
                // "3.14" accepts none.
                if (!TextUtils.isEmpty(split.get(1)) && split.get(1).length() >= maxDecimalDigits) {
                    return "";
                }
            }
            return null;
        }

    }


}
